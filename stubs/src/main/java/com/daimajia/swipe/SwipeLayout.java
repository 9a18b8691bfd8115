// Stand-in for daimajia SwipeLayout (not served): a FrameLayout that keeps its open/closed state.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for daimajia AndroidSwipeLayout's SwipeLayout (not served from Maven Central): a FrameLayout that opens and closes
 * on request and does not follow the finger. */
public class SwipeLayout extends android.widget.FrameLayout {
    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Status status = Status.Close;

    public enum Status {
        Middle, Open, Close
    }

    public Status getOpenStatus() {
        return status;
    }

    public void open() {
        status = Status.Open;
    }

    public void close() {
        status = Status.Close;
    }
}
