package ir.talletix.ui.audioCommand

/** What the voice-command sheet has picked for the base items to open: param is the page id MainActivity opens. */
object quickActionStateSource {
    class Item(val param: String?)
}
