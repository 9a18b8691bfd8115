/*
 * Gives access to one Dagger injector that accepts any object.
 */
package app.inject.holder;

import dagger.android.AndroidInjector;

public interface ProviderHolder {

  AndroidInjector<Object> getProvider();

}
