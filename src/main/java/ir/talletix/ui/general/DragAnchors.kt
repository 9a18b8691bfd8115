package ir.talletix.ui.general

/** The player panel's two resting places. */
enum class DragAnchors {
    Expanded,
    Collapsed,
}
