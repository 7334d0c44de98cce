package i.d.a.r.k;

import android.util.Log;

public final class a {

  /**
   * The shared no-op resetter is typed for Object, so it has to be cast to e<T>. It ignores its
   * argument, so this holds for any T.
   */
  @SuppressWarnings("unchecked")
  public static <T extends d> h.i.i.c<T> a(
          int size, b<T> factory) {
    return new c<T>(
            new h.i.i.e<T>(size), factory, (e<T>) (e) a_4);
  }

  public static final class c<T> implements h.i.i.c<T> {
    public final b<T> a_4;
    public final e<T> b;
    public final h.i.i.c<T> c;

    public c(
            h.i.i.c<T> pool, b<T> factory, e<T> resetter) {
      this.c = pool;
      this.a_4 = factory;
      this.b = resetter;
    }

    @Override
    public T b() {
      // An empty pool gives null, and only then does the factory build a new instance.
      T result = c.b();
      if (result == null) {
        result = a_4.a();

        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Instances handed out have the flag a on their f() object cleared. Release at 45 sets it
      // again, so the flag is true exactly while the instance sits in the pool.
      if (result instanceof d) {
        ((i.d.a.r.k.d.b) ((d) result).f()).a = false;
      }
      return result;
    }

    @Override
    public boolean a(T instance) {
      if (instance instanceof d) {
        ((i.d.a.r.k.d.b) ((d) instance).f()).a = true;
      }
      // The resetter runs before the instance goes back into the pool. The pool's own result is
      // returned unchanged.
      b.a(instance);
      return c.a(instance);
    }
  }
  public interface d {
    i.d.a.r.k.d f();
  }
  public static final e<Object> a_4 = new e<Object>() {
    @Override
    public void a(Object object) {
      // Do nothing.
    }
  };

  public interface b<T> {
    T a();
  }
  public interface e<T> {

    public void a(T object);
  }
}
