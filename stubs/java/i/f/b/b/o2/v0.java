// Stand-in for ExoPlayer's TrackGroupArray (compiled name i.f.b.b.o2.v0): holds nothing.
package i.f.b.b.o2;

public final class v0 {
}
