/*
 * onToggle receives a boxed Boolean status, which, being boxed, can be null.
 */
package app.callback;

public interface BooleanCallback {
    void onToggle(Boolean status);
}
