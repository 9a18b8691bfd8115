package br.com.mauker.materialsearchview;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for mauker MaterialSearchView (not served from Maven Central): a FrameLayout holding the query and open state. */
public class MaterialSearchView extends android.widget.FrameLayout {
    public MaterialSearchView(Context context) {
        super(context);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
