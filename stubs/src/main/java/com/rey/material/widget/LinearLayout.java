// Stand-in for com.rey.material's LinearLayout (its AAR is built on android.support, which clashes with androidx): the members the app uses.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for com.github.rey5137:material's LinearLayout (not served from Maven Central): a plain LinearLayout (the 1.2.5 AAR on Central needs android.support appcompat-v7). */
public class LinearLayout extends android.widget.LinearLayout {
    public LinearLayout(Context context) {
        super(context);
    }

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
