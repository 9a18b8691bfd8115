package app.inject.holder;

/**
 * Holder of a single Injector typed over Object rather than a concrete type.
 */
public interface ProviderHolder {

  Injector<Object> getProvider();

}
