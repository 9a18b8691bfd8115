package ir.talletix.ui.remind

/**
 * Does nothing. It is used wherever a callback is required but no action should follow.
 */
class EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
