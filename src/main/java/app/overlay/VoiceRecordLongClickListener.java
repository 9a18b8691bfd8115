/*
 * On long press, removes the voice overlay view from the window manager and leaves foreground
 * mode, removing its notification; returning false leaves the event unconsumed.
 */
package app.overlay;

import android.view.View;

import playBackground.VoiceRecomService;

public class VoiceRecordLongClickListener implements View.OnLongClickListener {
    public final VoiceRecomService service;

    public VoiceRecordLongClickListener(VoiceRecomService service) {
        this.service = service;
    }

    @Override
    public boolean onLongClick(View v) {
        if (service.windowManager != null && service.overlayView != null) {
            service.windowManager.removeView(service.overlayView);
            service.stopForeground(true);
        }
        return false;
    }
}
