/*
 * Abstract singleton-scoped root of the dependency graph with no members; AppComponentImpl extends
 * it.
 */
package app.di;

import javax.inject.Singleton;

@Singleton
public abstract class AppComponent {
}
