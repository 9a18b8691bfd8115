/*
 * onClick takes no arguments; ArchiveFragmentBinding holds three of these, listA to listC.
 */
package app.callback;

public interface VoidClickListener {
    void onClick();
}
