// Stand-in for ExoPlayer's Timeline (compiled name i.f.b.b.c2): passed to listeners, holds nothing.
package i.f.b.b;

public final class c2 {
}
