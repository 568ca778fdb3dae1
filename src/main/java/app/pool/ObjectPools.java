package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class ObjectPools {
  private static final String TAG = "FactoryPools";

  /**
   * One shared instance serves every element type, because reset ignores its argument.
   */
  private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override public void reset(Object object) { }
  };

  /**
   * A factory for creating new objects when acquiring from a pool returns {@code null}.
   *
   * @param <T> The type of object that will be returned by the factory.
   */
  public interface Factory<T> {
    T create();
  }

  /**
   * Reset an object before it is returned to the pool to allow the object to be reused safely.
   */
  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * An object whose pool state is marked as recycled when it is released to a pool and marked as
   * not recycled when it is acquired again.
   */
  public interface Poolable {
    StateVerifier getPoolState();
  }

  /**
   * Poolable pools need no per-type reset, since ManagedPool toggles their recycled flag itself.
   */
  private static <T extends Poolable> Pools.Pool<T> wrapWithNoOpResetter(
          Pools.Pool<T> pool, Factory<T> factory) {
    return newManagedPool(pool, factory, ObjectPools.<T>noOpResetter());
  }

  private static <T> Pools.Pool<T> newManagedPool(
          Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new ManagedPool<>(pool, factory, resetter);
  }

  private static <T> Resetter<T> noOpResetter() {
    // The unchecked cast holds because NO_OP_RESETTER never touches the object it is given.
    return (Resetter<T>) NO_OP_RESETTER;
  }

  /**
   * Returns a pool of {@link Poolable} objects backed by a {@link Pools.SimplePool} of the given size.
   *
   * @param size The size passed to the backing pool.
   * @param factory The factory to use to create new instances when the pool is empty.
   * @param <T> The type of object to store in the pool.
   */
  public static <T extends Poolable> Pools.Pool<T> createSimplePool(
          int size, Factory<T> factory) {
    return wrapWithNoOpResetter(new Pools.SimplePool<T>(size), factory);
  }

  /**
   * Returns a pool of {@link Poolable} objects backed by a {@link Pools.SynchronizedPool} of the given size.
   *
   * @param size The size passed to the backing pool.
   * @param factory The factory to use to create new instances when the pool is empty.
   * @param <T> The type of object to store in the pool.
   */
  public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(
          int size, Factory<T> factory) {
    return wrapWithNoOpResetter(new Pools.SynchronizedPool<T>(size), factory);
  }

  /**
   * Returns a pool of {@link ArrayList}s backed by a {@link Pools.SynchronizedPool} of size 20.
   *
   * @param <T> The type of object being pooled.
   */
  public static <T> Pools.Pool<List<T>> createListPool() {
    return createSizedListPool(/* size */ 20);
  }

  /**
   * Returns a pool of {@link ArrayList}s backed by a {@link Pools.SynchronizedPool} of the given size. Lists
   * are cleared when they are released to the pool.
   *
   * @param size The size passed to the backing pool.
   * @param <T> The type of object being pooled.
   */
  public static <T> Pools.Pool<List<T>> createSizedListPool(
          int size) {
    return newManagedPool(
        new Pools.SynchronizedPool<List<T>>(size),
        new Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(List<T> object) {
            // Clearing on release means a list taken from this pool is always empty, and a
            // released list keeps no former elements reachable.
            object.clear();
          }
        });
  }

  /**
   * Wraps a backing pool. On release, Poolable elements are marked recycled and reset before being
   * passed on. On acquire, a new instance comes from the factory when the backing pool yields null.
   */
  private static final class ManagedPool<T> implements Pools.Pool<T> {
    private final Factory<T> factory;
    private final Resetter<T> resetter;
    private final Pools.Pool<T> pool;

    ManagedPool(Pools.Pool<T> pool, Factory<T> factory,
                Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public boolean release(T element) {
      if (element instanceof Poolable) {
        ((Poolable) element).getPoolState().setRecycled(true);
      }
      // The recycled flag is already set when the resetter runs.
      resetter.reset(element);
      return pool.release(element);
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      // This method can return null only if the factory does.
      if (result == null) {
        result = factory.create();
        // Checking isLoggable first avoids building the message string when verbose logging is
        // off.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // This runs for pooled and freshly created objects alike, so every returned Poolable reads
      // as not recycled.
      if (result instanceof Poolable) {
        ((Poolable) result).getPoolState().setRecycled(false);
      }
    return result;
  }
}
}
