// Stand-in for Glide's Target (compiled name i.d.a.p.h.h_2): only passed to listeners.
package i.d.a.p.h;

public class h_2 {
}
