/*
 * Implements MarkerListener with no members; the constructor ignores its dialog.
 */
package app.nortanix;

import app.callback.MarkerListener;

public class EmptyActionHandler implements MarkerListener {
    public EmptyActionHandler(VoiceSearchDialog dialog) {
    }

}
