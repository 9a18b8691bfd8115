package app.inject.provider;

import javax.inject.Provider;

/**
 * A wrapper around a {@link Provider} which memoizes the value returned from a {@link
 * Provider#get()} invocation.
 * <p>
 * Calling {@link #checkResult(Object previous, Object current)} will result in an exception
 * being thrown if a previous result was already cached and the current result doesn't match it.
 *
 * @param <T> The type of object being provided.
 */
public final class ScopedProvider<T> implements Provider<T> {

  /**
   * Constructs a new scoped provider wrapping the given delegate. If the provider is already
   * scoped, rather than wrapping again it will simply be returned.
   *
   * @param provider the provider to wrap
   * @return a ScopedProvider wrapping the given delegate provider
   */
  public static <P extends Provider<T>, T> Provider<T> scoped(P provider) {
    // Null is rejected here so the failure shows at wrapping time, not on the first get().
    if (provider == null) {
      throw new NullPointerException();
    }
    // Re-wrapping is skipped, so scoping twice still gives one cache and one delegate call.
    return (provider instanceof ScopedProvider) ? provider : new ScopedProvider<T>(provider);
  }


  /** The current cached value. */
  public volatile Object instance;
  /** The delegate to memoize. */
  public volatile Provider<T> delegate;

  public ScopedProvider(Provider<T> delegate) {
    instance = UNINITIALIZED;
    this.delegate = delegate;
  }

  @Override /* inherit docs */
  public T get() {
    Object result = instance;
    // Double-checked locking: the volatile read skips the lock once a value is cached.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // The delegate may re-enter get() on this thread, since the lock is reentrant; if that
          // inner call caches a value, checkResult compares it with this one.
          result = delegate.get();
          checkResult(instance, result);
          instance = result;
          // Dropping the delegate lets it be collected; later calls read only the cached value.
          delegate = null;
        }
      }
    }
    //noinspection unchecked
    return (T) result;
  }

  /**
   * An absent earlier value or the identical object passes; any other pair throws.
   */
  public static Object checkResult(Object oldResult, Object newResult) {
    if (oldResult != UNINITIALIZED && oldResult != newResult) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + oldResult + " & " + newResult + ". This is likely "
          + "due to a circular dependency.");
    }
    return newResult;
  }

  /**
   * Sentinel distinct from every value a delegate can return, including null, so a cached null
   * still counts as initialized.
   */
  public static final Object UNINITIALIZED = new Object();
}
