// Stand-in for AndroidX Core's Pools.Pool (compiled name h.i.i.c).
package h.i.i;

public interface c<T> {

    /** Acquires an instance, or null when the pool is empty. */
    T b();

    /** Releases an instance; false when the pool is full. */
    boolean a(T instance);
}
