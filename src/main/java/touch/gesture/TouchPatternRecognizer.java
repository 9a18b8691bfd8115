/*
 * Classifies a touch gesture by comparing pointer positions saved at its start with those in a
 * later MotionEvent. savePointers must be called first: it records the starting positions, the
 * pointer count and the start time. recognize then computes per-pointer deltas, tests a fixed
 * chain of conditions and returns a GestureResult with a type code, elapsed time, mean movement
 * and the screen half of the first pointer. The up-time fields used for double-tap detection are
 * public and are set by the caller.
 */
package touch.gesture;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import d.b.a.a.a_2;

public class TouchPatternRecognizer {
    /**
     * Index i in these arrays is pointer i of the event. Each array holds five entries, so an
     * event with more pointers overflows them in savePointers.
     */
    public double[] prevX = new double[5];
    public double[] prevY = new double[5];
    public double[] currentX = new double[5];
    public double[] currentY = new double[5];
    public double[] deltaX = new double[5];
    public double[] deltaY = new double[5];
    public int pointerCount = 0;
    public long lastEventTime;
    public long lastDownTime;
    public long previousUpTime;
    public long lastUpTime;
    /**
     * Passed as the last four arguments of every a_2.a call in the direction tests.
     */
    public int tolerance = 3;
    /**
     * Millisecond limits for double-tap detection, measured against SystemClock.uptimeMillis()
     * values.
     */
    public long doubleTapWindow = 100;
    public long maxTapGap = 500;
    public Context context;

    public TouchPatternRecognizer(Context context) {
        this.context = context;
    }

    /**
     * Straight-line distance between pointers a and b in the latest event. previousDistance gives
     * the same at the saved start, and the pinch and spread tests compare the two.
     */
    public final double currentDistance(int a, int b)
    {
        return Math.sqrt(Math.pow(currentX[a] - currentX[b], 2) + Math.pow(currentY[a] - currentY[b], 2));
    }

    public final double previousDistance(int a, int b)
    {
        return Math.sqrt(Math.pow(prevX[a] - prevX[b], 2) + Math.pow(prevY[a] - prevY[b], 2));
    }

    public GestureResult recognize(MotionEvent event)
    {
        double averageDistanceDelta = 0;
        double dx = 0, dy = 0;
        // Uses pointerCount from savePointers, not the event's own count. With a count of zero the
        // loop does nothing and the division below yields NaN.
        for (int i = 0; i < pointerCount; i++)
        {
            currentX[i] = event.getX(i);
            currentY[i] = event.getY(i);
            deltaX[i] = currentX[i] - prevX[i];
            deltaY[i] = currentY[i] - prevY[i];
            averageDistanceDelta += Math.sqrt(Math.pow(currentX[i] - prevX[i], 2) + Math.pow(currentY[i] - prevY[i], 2));
            dx = currentX[i] - prevX[i];
            dy = currentY[i] - prevY[i];
        }
        averageDistanceDelta /= pointerCount;

        lastEventTime = SystemClock.uptimeMillis();

        GestureResult res = new GestureResult();

        // Type codes: tens digit is the pointer count; units 1-4 move up/down/left/right, 5 pinch in, 6 spread.
        int utype = 0;

        // All three conditions must hold. Example: previousUpTime 950 and lastUpTime 1000 (gap 50
        // < 100), lastDownTime 1200 (200 after the up, < 500) and an event at 1250 (50 < 100) give
        // 107, whatever the pointers did.
        boolean isDoubleTap = lastDownTime - lastUpTime < maxTapGap && (lastEventTime - lastDownTime) < doubleTapWindow && (lastUpTime - previousUpTime) < doubleTapWindow;

        // Branches are tried in order and the first match wins. A double tap outranks any
        // movement, and for a given count the direction tests outrank pinch and spread. If nothing
        // matches, the type stays 0.
        if (isDoubleTap)
        {
            utype = 107;
        }
        else if((pointerCount == 1) && (-deltaY[0] > a_2.a(deltaX[0], tolerance, tolerance, tolerance, tolerance)))
    {
        // Upward for one finger: the drop in y must exceed the value a_2.a returns for the x delta
        // and tolerance. The next three branches mirror this for down, left and right.
        utype = 11;
    }
        else if((pointerCount == 1) && (deltaY[0] > a_2.a(deltaX[0], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 12;
    }
        else if((pointerCount == 1) && (-deltaX[0] > a_2.a(deltaY[0], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 13;
    }
        else if((pointerCount == 1) && (deltaX[0] > a_2.a(deltaY[0], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 14;
    }
        else if((pointerCount == 2) && (-deltaY[0] > a_2.a(deltaX[0], tolerance, tolerance, tolerance, tolerance)) && (-deltaY[1] > a_2.a(deltaX[1], tolerance, tolerance, tolerance, tolerance)))
    {
        // With more fingers, every pointer must pass the same direction test, so one finger
        // lagging behind prevents a multi-finger swipe.
        utype = 21;
    }
        else if((pointerCount == 2) && (deltaY[0] > a_2.a(deltaX[0], tolerance, tolerance, tolerance, tolerance)) && (deltaY[1] > a_2.a(deltaX[1], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 22;
    }
        else if((pointerCount == 2) && (-deltaX[0] > a_2.a(deltaY[0], tolerance, tolerance, tolerance, tolerance)) && (-deltaX[1] > a_2.a(deltaY[1], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 23;
    }
        else if((pointerCount == 2) && (deltaX[0] > a_2.a(deltaY[0], tolerance, tolerance, tolerance, tolerance)) && (deltaX[1] > a_2.a(deltaY[1], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 24;
    }
        else if((pointerCount == 2) && currentDistance(0, 1) > previousDistance(0, 1) * 2.0)
    {
        // Spread needs the finger gap to more than double, and pinch needs it to fall below half.
        // Example: a start gap of 100 px ending at 250 gives 26, at 40 gives 25, and at 150
        // neither.
        utype = 26;
    }
        else if((pointerCount == 2) && currentDistance(0, 1) < previousDistance(0, 1) * 0.5)
    {
        utype = 25;
    }

    else if((pointerCount == 3) && (-deltaY[0] > a_2.a(deltaX[0], tolerance, tolerance, tolerance, tolerance)) && (-deltaY[1] > a_2.a(deltaX[1], tolerance, tolerance, tolerance, tolerance)) && (-deltaY[2] > a_2.a(deltaX[2], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 31;
    }
        else if((pointerCount == 3) && (deltaY[0] > a_2.a(deltaX[0], tolerance, tolerance, tolerance, tolerance)) && (deltaY[1] > a_2.a(deltaX[1], tolerance, tolerance, tolerance, tolerance)) && (deltaY[2] > a_2.a(deltaX[2], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 32;
    }
        else if((pointerCount == 3) && (-deltaX[0] > a_2.a(deltaY[0], tolerance, tolerance, tolerance, tolerance)) && (-deltaX[1] > a_2.a(deltaY[1], tolerance, tolerance, tolerance, tolerance)) && (-deltaX[2] > a_2.a(deltaY[2], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 33;
    }
        else if((pointerCount == 3) && (deltaX[0] > a_2.a(deltaY[0], tolerance, tolerance, tolerance, tolerance)) && (deltaX[1] > a_2.a(deltaY[1], tolerance, tolerance, tolerance, tolerance)) && (deltaX[2] > a_2.a(deltaY[2], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 34;
    }
        else if((pointerCount == 3) && currentDistance(0, 1) > previousDistance(0, 1) * 1.75 && currentDistance(1, 2) > previousDistance(1, 2) * 1.75 && currentDistance(2, 0) > previousDistance(2, 0) * 1.75)
    {
        // Three fingers check all three sides of their triangle against 1.75 and 0.66. Four
        // fingers check the four consecutive sides against 1.5 and 0.8, so the diagonals are not
        // tested.
        utype = 36;
    }
        else if((pointerCount == 3) && currentDistance(0, 1) < previousDistance(0, 1) * 0.66 && currentDistance(1, 2) < previousDistance(1, 2) * 0.66 && currentDistance(2, 0) < previousDistance(2, 0) * 0.66)
    {
        utype = 35;
    }

    else if((pointerCount == 4) && (-deltaY[0] > a_2.a(deltaX[0], tolerance, tolerance, tolerance, tolerance)) && (-deltaY[1] > a_2.a(deltaX[1], tolerance, tolerance, tolerance, tolerance)) && (-deltaY[2] > a_2.a(deltaX[2], tolerance, tolerance, tolerance, tolerance)) && (-deltaY[3] > a_2.a(deltaX[3], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 41;
    }
        else if((pointerCount == 4) && (deltaY[0] > a_2.a(deltaX[0], tolerance, tolerance, tolerance, tolerance)) && (deltaY[1] > a_2.a(deltaX[1], tolerance, tolerance, tolerance, tolerance)) && (deltaY[2] > a_2.a(deltaX[2], tolerance, tolerance, tolerance, tolerance)) && (deltaY[3] > a_2.a(deltaX[3], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 42;
    }
        else if((pointerCount == 4) && (-deltaX[0] > a_2.a(deltaY[0], tolerance, tolerance, tolerance, tolerance)) && (-deltaX[1] > a_2.a(deltaY[1], tolerance, tolerance, tolerance, tolerance)) && (-deltaX[2] > a_2.a(deltaY[2], tolerance, tolerance, tolerance, tolerance)) && (-deltaX[3] > a_2.a(deltaY[3], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 43;
    }
        else if((pointerCount == 4) && (deltaX[0] > a_2.a(deltaY[0], tolerance, tolerance, tolerance, tolerance)) && (deltaX[1] > a_2.a(deltaY[1], tolerance, tolerance, tolerance, tolerance)) && (deltaX[2] > a_2.a(deltaY[2], tolerance, tolerance, tolerance, tolerance)) && (deltaX[3] > a_2.a(deltaY[3], tolerance, tolerance, tolerance, tolerance)))
    {
        utype = 44;
    }
        else if((pointerCount == 4) && currentDistance(0, 1) > previousDistance(0, 1) * 1.5 && currentDistance(1, 2) > previousDistance(1, 2) * 1.5 && currentDistance(2, 3) > previousDistance(2, 3) * 1.5 && currentDistance(3, 0) > previousDistance(3, 0) * 1.5)
    {
        utype = 46;
    }
        else if((pointerCount == 4) && currentDistance(0, 1) < previousDistance(0, 1) * 0.8 && currentDistance(1, 2) < previousDistance(1, 2) * 0.8 && currentDistance(2, 3) < previousDistance(2, 3) * 0.8 && currentDistance(3, 0) < previousDistance(3, 0) * 0.8)
    {
        utype = 45;
    }

        res.type = utype;
        res.duration = lastEventTime - lastDownTime;
        // Mean straight-line movement per pointer: two pointers moving 3 and 5 px give a scale of
        // 4.
        res.scale = averageDistanceDelta;

        Math.abs(dx);
        Math.abs(dy);
        // getX() with no index reads the first pointer. The half-width uses integer division, so
        // on a 1080 px screen an x below 540 counts as left.
        res.leftSide = event.getX() < context.getResources().getDisplayMetrics().widthPixels / 2;

        double cycles = prevX[0];

        return res;
    }




    /**
     * Stores the baseline that recognize compares against and restarts the duration clock;
     * lastDownTime set here also feeds the double-tap test.
     */
    public void savePointers(MotionEvent event)
    {
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++)
        {
            prevX[i] = event.getX(i);
            prevY[i] = event.getY(i);
        }
        pointerCount = count;
        lastDownTime = SystemClock.uptimeMillis();
    }

    public class GestureResult
    {
        public int type;
        public long duration;
        public double scale;
        public boolean leftSide;
    }
}
