package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for daimajia AndroidSwipeLayout's SwipeLayout (not served from Maven Central): a FrameLayout that does not swipe. */
public class SwipeLayout extends android.widget.FrameLayout {
    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
