/*
 * Single-method callback; onClick receives one String item, which may be null.
 */
package app.callback;

public interface StringClickListener {
    void onClick(String item);
}
