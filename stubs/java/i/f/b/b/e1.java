// Stand-in for ExoPlayer's PlaybackParameters (compiled name i.f.b.b.e1): passed to listeners, holds nothing.
package i.f.b.b;

public final class e1 {
}
