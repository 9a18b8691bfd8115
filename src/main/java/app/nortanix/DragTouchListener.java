/*
 * Drag callback for the overlay's OverlayTouchListener: onDown saves the window's position and the
 * raw touch point and raises the service's dragging flag, onMove shifts the window by the finger's
 * travel, and onUp lowers the flag, which the service's collapse timer checks before shrinking the
 * panel. The other callbacks do nothing, and every handler returns false.
 */
package app.nortanix;

import android.view.MotionEvent;
import android.view.WindowManager;

import audioCommand.AudioCommandService;

import app.overlay.OverlayTouchListener;

public class DragTouchListener implements OverlayTouchListener.Callback {
    public final AudioCommandService service;
    /**
     * The service's own layoutParams object, so moves written here are what the service's later
     * updateViewLayout calls use.
     */
    public final WindowManager.LayoutParams initialParams;
    public int startY;
    public int startX;
    public float startRawX;
    public float startRawY;
    public WindowManager.LayoutParams params;

    public DragTouchListener(AudioCommandService service, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.initialParams = layoutParams;
        params = initialParams;
    }

    @Override
    public boolean onToggle(int x, boolean isOn) {
        return false;
    }

    @Override
    public boolean onPinch(double value, String type) {
        switch (type) {
            case "pinch":
                break;
        }
        return false;
    }

    @Override
    public boolean onTimedEvent(int type, long timestamp, double light) {
        return false;
    }

    @Override
    public boolean onTimedUpdate(int x, long time, double light) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        service.dragging = true;
        System.currentTimeMillis();
        startX = initialParams.x;
        startY = initialParams.y;
        startRawX = event.getRawX();
        startRawY = event.getRawY();
        service.overlayView.getWidth();

        return false;
    }

    @Override
    public boolean onUp() {
        service.dragging = false;

        return false;
    }

    // Moves the overlay window along with a single-finger drag.
    @Override
    public boolean onMove(MotionEvent event) {
        if (event.getPointerCount() == 1) {
            // Press at raw x 300 with window x 100 and the finger now at 340 gives x = 100 + 40 =
            // 140; the int cast drops fractions.
            initialParams.x = startX + (int) (event.getRawX() - startRawX);
            initialParams.y = startY + (int) (event.getRawY() - startRawY);
            service.windowManager.updateViewLayout(service.overlayView, initialParams);
        }
        return false;
    }
}
