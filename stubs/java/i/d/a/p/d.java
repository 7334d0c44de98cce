// Stand-in for Glide's RequestListener (compiled name i.d.a.p.d): a on success, b on failure.
package i.d.a.p;

import i.d.a.l.u.r;
import i.d.a.p.h.h_2;

public interface d {

    boolean b(r e, Object model, h_2 target, boolean isFirstResource);

    boolean a(Object resource, Object model, h_2 target, i.d.a.l.a dataSource, boolean isFirstResource);
}
