package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {

  /**
   * The shared no-op resetter is typed for Object, so it has to be cast to Resetter<T>. It ignores
   * its argument, so this holds for any T.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Poolable> Pools.Pool<T> threadSafe(
          int size, Factory<T> factory) {
    return new FactoryPool<T>(
            new Pools.SynchronizedPool<T>(size), factory, (Resetter<T>) (Resetter) EMPTY_RESETTER);
  }

  public static final class FactoryPool<T> implements Pools.Pool<T> {
    public final Factory<T> factory;
    public final Resetter<T> resetter;
    public final Pools.Pool<T> pool;

    public FactoryPool(
            Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // An empty pool gives null, and only then does the factory build a new instance.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();

        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Instances handed out have isReleased on their verifier cleared. release sets it again, so
      // the flag is true exactly while the instance sits in the pool.
      if (result instanceof Poolable) {
        ((StateVerifier.DefaultStateVerifier) ((Poolable) result).getVerifier()).isReleased = false;
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((StateVerifier.DefaultStateVerifier) ((Poolable) instance).getVerifier()).isReleased = true;
      }
      // The resetter runs before the instance goes back into the pool. The pool's own result is
      // returned unchanged.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }
  public interface Poolable {
    StateVerifier getVerifier();
  }
  public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object object) {
      // Do nothing.
    }
  };

  public interface Factory<T> {
    T create();
  }
  public interface Resetter<T> {

    public void reset(T object);
  }
}
