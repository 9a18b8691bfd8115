package eu.gsottbauer.equalizerview;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for gsottbauer EqualizerView (not served from Maven Central): a view that keeps its animating state. */
public class EqualizerView extends android.view.View {
    public EqualizerView(Context context) {
        super(context);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
