// Stand-in for com.rey.material's FrameLayout (its AAR is built on android.support, which clashes with androidx): the members the app uses.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for com.github.rey5137:material's FrameLayout (not served from Maven Central): a plain FrameLayout (the 1.2.5 AAR on Central needs android.support appcompat-v7). */
public class FrameLayout extends android.widget.FrameLayout {
    public FrameLayout(Context context) {
        super(context);
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
