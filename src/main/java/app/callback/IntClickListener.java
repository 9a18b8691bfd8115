/*
 * onClick receives the position as a primitive int, so never null.
 */
package app.callback;

public interface IntClickListener {
    void onClick(int position);
}
