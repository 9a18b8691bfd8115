// Stand-in for chrisbanes PhotoView (JitPack only, not served): a plain ImageView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for chrisbanes PhotoView (not served from Maven Central): a plain ImageView without zoom. */
public class PhotoView extends android.widget.ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean allowParentInterceptOnEdge = true;

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }
}
