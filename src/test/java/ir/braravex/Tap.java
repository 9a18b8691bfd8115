package ir.braravex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's tap on a control: the screen is scrolled until the control shows, and a finger goes down and up at the
 * centre of its visible part, dispatched through its window as a touch. A control that is hidden, of zero size, or
 * under another view that takes the touch fails the test that taps it (View.performClick would pass it by).
 */
public final class Tap {

    private Tap() {
    }

    /** Taps the control, as a finger does, and lets the main looper run what the tap started. */
    public static void tap(View control) {
        tap(control, control);
    }

    /** Taps the control where part of it shows: a view inside it that takes no touch (or the control itself). */
    public static void tap(View control, View part) {
        String problem = touchDown(control, part);
        if (problem != null) fail(problem);
        touch(part, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What keeps a finger from reaching the control (null where nothing does). Leaves the finger down on success;
     * on failure the touch is cancelled.
     */
    static String touchDown(View control) {
        return touchDown(control, control);
    }

    private static String touchDown(View control, View part) {
        shadowOf(Looper.getMainLooper()).idle();
        part.requestRectangleOnScreen(new Rect(0, 0, part.getWidth(), part.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect visible = new Rect();
        String name = name(part);
        if (!part.isShown()) return name + " is not shown";
        if (part.getWidth() == 0 || part.getHeight() == 0)
            return name + " is " + part.getWidth() + "x" + part.getHeight();
        if (!part.getGlobalVisibleRect(visible) || visible.isEmpty()) return name + " is off the screen";
        touch(part, MotionEvent.ACTION_DOWN);
        View target = target(part.getRootView());
        if (target == control) return null;
        touch(part, MotionEvent.ACTION_CANCEL);
        return name + ": a tap at its centre reaches " + (target == null ? "nothing" : name(target));
    }

    /** Whether a finger can reach the control (the touch is cancelled again). */
    public static String problem(View control) {
        String problem = touchDown(control);
        if (problem == null) touch(control, MotionEvent.ACTION_CANCEL);
        return problem;
    }

    private static void touch(View control, int action) {
        Rect visible = new Rect();
        control.getGlobalVisibleRect(visible);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, visible.exactCenterX(), visible.exactCenterY(), 0);
        control.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The view that took the finger going down: the end of the chain of touch targets from the window's root. */
    private static View target(View root) {
        View view = root;
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            while (view instanceof ViewGroup) {
                Object next = first.get(view);
                if (next == null) break;
                Field child = next.getClass().getDeclaredField("child");
                child.setAccessible(true);
                view = (View) child.get(next);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return view == root ? null : view;
    }

    /**
     * What keeps a finger from each control shown under root: a view with a click listener, a compound button, a
     * text field or a seek bar. For checking a whole screen while writing its layout.
     */
    public static List<String> problems(View root) {
        List<String> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (root.hasOnClickListeners() || root instanceof CompoundButton || root instanceof EditText || root instanceof AbsSeekBar) {
            String problem = problem(root);
            if (problem != null) out.add(problem);
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(problems(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    static String name(View view) {
        String id = "";
        try {
            if (view.getId() != View.NO_ID) id = " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            id = " #" + view.getId();
        }
        return view.getClass().getSimpleName() + id + " [" + view.getWidth() + "x" + view.getHeight() + "]";
    }
}
