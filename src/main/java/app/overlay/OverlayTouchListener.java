package app.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a floating overlay: hands touch-down, move and release to its callback, and a
 * two-finger move as a pinch with the distance between the fingers. It keeps the whole gesture,
 * so the overlay can be dragged.
 */
public class OverlayTouchListener implements View.OnTouchListener {
    public interface Callback {
        boolean onToggle(int x, boolean isOn);

        boolean onPinch(double value, String type);

        boolean onTimedEvent(int type, long timestamp, double light);

        boolean onTimedUpdate(int x, long time, double light);

        boolean onDown(MotionEvent event);

        boolean onUp();

        boolean onMove(MotionEvent event);
    }

    public final Context context;
    public Callback callback;

    public OverlayTouchListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (callback == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                callback.onDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    callback.onPinch(Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)), "pinch");
                }
                callback.onMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                callback.onUp();
                break;
        }
        return true;
    }
}
