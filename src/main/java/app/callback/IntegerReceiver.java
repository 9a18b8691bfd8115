/*
 * onReceive gets a boxed Integer result, which unlike int may be null.
 */
package app.callback;

public interface IntegerReceiver {
    void onReceive(Integer res);
}
