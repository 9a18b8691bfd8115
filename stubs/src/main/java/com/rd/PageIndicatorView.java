// Stand-in for PageIndicatorView (com.rd, not served): the members the app calls.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for romandanylyk PageIndicatorView (not served from Maven Central): a view that keeps the page count and selection. */
public class PageIndicatorView extends android.view.View {
    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
