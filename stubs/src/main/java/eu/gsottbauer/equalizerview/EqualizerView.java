// Stand-in for EqualizerView (eu.gsottbauer, not served): the members the app calls.
package eu.gsottbauer.equalizerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for gsottbauer EqualizerView (not served from Maven Central): a view that keeps its bar colour
 * and whether its bars are animating.
 */
public class EqualizerView extends View {
    private boolean animating;

    public EqualizerView(Context context) {
        super(context);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws nothing: takes only the size its layout gives it (none for wrap_content), not all the room there is. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void animateBars() {
        animating = true;
    }

    public void stopBars() {
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setBarColor(int color) {
        setBackgroundColor(color);
    }
}
