// Stand-in for Glide's DataSource (compiled name i.d.a.l.a).
package i.d.a.l;

public enum a {
    REMOTE
}
