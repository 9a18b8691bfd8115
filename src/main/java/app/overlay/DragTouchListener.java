/*
 * Moves an overlay window with a one-finger drag. onDown records the window's current position and
 * the raw screen coordinates of the touch. onMove adds the pointer's raw offset since then to that
 * position and pushes the new layout to the service's window manager, so onDown must run first for
 * the start values to be valid. Every callback returns false, and the callbacks other than onDown
 * and onMove do nothing.
 */
package app.overlay;

import android.view.MotionEvent;
import android.view.WindowManager;

import playBackground.VoiceRecomService;

public class DragTouchListener implements OverlayTouchListener.Callback {

    public final VoiceRecomService service;
    /**
     * Changed in place on each move, and this same object is passed to updateViewLayout.
     */
    public final WindowManager.LayoutParams layoutParams;
    public WindowManager.LayoutParams windowParams;

    /**
     * Window position at touch-down; for example, startX 100 with the finger going from raw x 300
     * to 350 gives x = 150.
     */
    public int startX, startY;
    /**
     * Raw coordinates are screen-relative, so they do not shift as the window under the finger
     * moves, which keeps the offset stable during the drag.
     */
    public float startRawX, startRawY;

    public DragTouchListener(VoiceRecomService service, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.layoutParams = layoutParams;
        windowParams = layoutParams;
    }

    @Override
    public boolean onTimedEvent(int pointerCount, long duration, double ratio) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        long eventTime = System.currentTimeMillis();
        startX = layoutParams.x;
        startY = layoutParams.y;
        startRawX = event.getRawX();
        startRawY = event.getRawY();
        return false;
    }

    @Override
    public boolean onMove(MotionEvent event) {
        // Single-finger drag moves the overlay window by the pointer's offset from the touch-down point
        if (event.getPointerCount() == 1 && service.windowManager != null) {
            layoutParams.x = startX + (int) (event.getRawX() - startRawX);
            layoutParams.y = startY + (int) (event.getRawY() - startRawY);
            service.windowManager.updateViewLayout(service.overlayView, layoutParams);
        }
        return false;
    }

    @Override
    public boolean onUp() {
        return false;
    }

    @Override
    public boolean onToggle(int x, boolean isOn) {
        return false;
    }

    @Override
    public boolean onPinch(double value, String type) {
        return false;
    }

    @Override
    public boolean onTimedUpdate(int x, long time, double light) {
        return false;
    }
}
