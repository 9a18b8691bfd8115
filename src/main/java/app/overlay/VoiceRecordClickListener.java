/*
 * Toggles speech recognition from an overlay button: each click flips service.recognizing, starts
 * or stops the recognizer, sets the stop or voice icon, and then wakes one thread waiting on
 * service.windowManager.
 */
package app.overlay;

import android.view.View;

import ir.garvimex.braravex3.R;

import playBackground.VoiceRecomService;

public class VoiceRecordClickListener implements View.OnClickListener {
    public final VoiceRecomService service;

    public VoiceRecordClickListener(VoiceRecomService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!service.recognizing) {
                service.itemButton.setImageResource(R.drawable.ic_stop);
                service.speechRecognizer.startListening(service.speechIntent);
                service.recognizing = true;
            } else {
                service.itemButton.setImageResource(R.drawable.ic_voice);
                service.speechRecognizer.stopListening();
                service.recognizing = false;
            }

            // Object.notify must be called while holding the object's monitor, which this block
            // takes; otherwise it throws IllegalMonitorStateException.
            synchronized (service.windowManager) {
                service.windowManager.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
