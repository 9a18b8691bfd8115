// Stand-in for com.rey.material's ImageView (its AAR is built on android.support, which clashes with androidx): the members the app uses.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for com.github.rey5137:material's ImageView (not served from Maven Central): a plain ImageView (the 1.2.5 AAR on Central needs android.support appcompat-v7). */
public class ImageView extends android.widget.ImageView {
    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
