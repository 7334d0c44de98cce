// Stand-in for ExoPlayer's MediaMetadata (compiled name i.f.b.b.m1): passed to listeners, holds nothing.
package i.f.b.b;

public final class m1 {
}
