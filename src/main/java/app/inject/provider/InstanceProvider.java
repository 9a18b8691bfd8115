package app.inject.provider;

import javax.inject.Provider;

/**
 * Returns the same fixed value, possibly null, on every get() call.
 */
public final class InstanceProvider<T> implements Provider<T> {

  public final T value;

  /** Constucts a new provider backed by a value. */
  public InstanceProvider(T value) {
    this.value = value;
  }

  @Override public T get() {
    return value;
  }
}
