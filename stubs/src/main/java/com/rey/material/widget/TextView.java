// Stand-in for com.rey.material's TextView (its AAR is built on android.support, which clashes with androidx): the members the app uses.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for com.github.rey5137:material's TextView (not served from Maven Central): a plain TextView (the 1.2.5 AAR on Central needs android.support appcompat-v7). */
public class TextView extends android.widget.TextView {
    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
