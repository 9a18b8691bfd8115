package ir.talletix.ui.remind

import unnamed.tz2

/**
 * a() does nothing. It is used wherever a tz2 is required but no action should follow.
 */
class EmptyCallback : tz2 {
    override fun a() {
    }
}
