/*
 * A started foreground service that shows one floating button over other apps and owns the speech
 * recognizer the button drives. onStartCommand makes the service foreground first, then builds the
 * overlay once, since overlayView stays set afterwards. If building fails, it leaves the
 * foreground and stops itself. showOverlay creates the recognizer and the recognition intent, then
 * adds the button window. Both listeners receive the service itself. stopRecognizing resets the
 * flag and the icon after a result or an error, and onDestroy releases the recognizer and removes
 * the window.
 */
package playBackground;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import app.overlay.VoiceRecordClickListener;
import app.overlay.VoiceRecordLongClickListener;

import ir.garvimex.braravex3.R;

/**
 * Foreground service behind the voice recommendation setting: a floating button that starts and
 * stops speech recognition (VoiceRecordClickListener) and is removed by a long press
 * (VoiceRecordLongClickListener).
 */
public class VoiceRecomService extends Service {
    /**
     * Set in showOverlay; onDestroy needs both the manager and the view to remove the window.
     */
    public WindowManager windowManager;
    public View overlayView;
    public ImageView itemButton;
    public SpeechRecognizer speechRecognizer;
    public Intent speechIntent;
    /**
     * Set back to false by stopRecognizing when recognition ends with a result or an error.
     */
    public boolean recognizing = false;
    /**
     * Returned from onBind, so a bound client reaches this instance through
     * LocalBinder.getService.
     */
    public final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public VoiceRecomService getService() {
            return VoiceRecomService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android O a foreground notification needs an existing channel. Creating it again on
        // each start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("voiceRecom", "voice", NotificationManager.IMPORTANCE_LOW);
            if (notificationManager != null) notificationManager.createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, "voiceRecom")
                .setSmallIcon(R.drawable.ic_voice)
                .setOngoing(true)
                .build();
        // Runs before the overlay is built, so the service is foreground even when showOverlay
        // fails. 2 is this notification's id.
        startForeground(2, notification);
        // A repeated start command keeps the existing button instead of adding another window.
        if (overlayView == null) {
            // addView can throw, for example without permission to draw over other apps. The
            // service then ends instead of running with no button.
            try {
                showOverlay();
            } catch (Exception e) {
                e.printStackTrace();
                stopForeground(true);
                stopSelf();
            }
        }
        // START_STICKY lets the system recreate the service after killing it. The new instance's
        // onStartCommand builds the overlay again.
        return START_STICKY;
    }

    public void showOverlay() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            // An error and a final result both end listening, so the button returns to its idle
            // icon either way.
            @Override
            public void onError(int error) {
                stopRecognizing();
            }

            @Override
            public void onResults(Bundle results) {
                stopRecognizing();
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        // Free-form dictation, with the language set to Persian (fa-IR).
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR");

        itemButton = new ImageView(this);
        itemButton.setImageResource(R.drawable.ic_voice);
        itemButton.setOnClickListener(new VoiceRecordClickListener(this));
        itemButton.setOnLongClickListener(new VoiceRecordLongClickListener(this));
        overlayView = itemButton;

        // The window wraps the button and never takes focus, so key input stays with the app
        // below. TYPE_APPLICATION_OVERLAY is required from O, and TYPE_PHONE is used before.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(overlayView, layoutParams);
    }

    /**
     * Uses itemButton, so it is valid only after showOverlay has created it.
     */
    public void stopRecognizing() {
        recognizing = false;
        itemButton.setImageResource(R.drawable.ic_voice);
    }

    @Override
    public void onDestroy() {
        // Each release is guarded because showOverlay may never have run or may have failed
        // partway. removeView also throws for a view that is not attached.
        if (speechRecognizer != null) speechRecognizer.destroy();
        if (windowManager != null && overlayView != null && overlayView.isAttachedToWindow()) windowManager.removeView(overlayView);
        super.onDestroy();
    }
}
