// Stand-in for com.rey.material's Button (its AAR is built on android.support, which clashes with androidx): the members the app uses.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for com.github.rey5137:material's Button (not served from Maven Central): a plain button. The 1.2.5 AAR on Central is built on android.support appcompat-v7, which cannot sit beside androidx here. */
public class Button extends android.widget.Button {
    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
