// Stand-in for ExoPlayer's TrackSelectionArray (compiled name i.f.b.b.q2.l_2): holds nothing.
package i.f.b.b.q2;

public final class l_2 {
}
