package utils.curveRecycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list whose children bend away along a half curve: a child's sideways shift grows with
 * the square of its distance from the list's middle, divided by curveFactor (larger is flatter).
 * centerPosition is the adapter position of the child nearest the middle after each layout or scroll.
 */
public class HalfCurveLayoutManager extends LinearLayoutManager {

    public final float curveFactor;
    public int centerPosition;

    public HalfCurveLayoutManager(Context context, float curveFactor) {
        super(context, VERTICAL, false);
        this.curveFactor = curveFactor;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        curveChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        curveChildren();
        return scrolled;
    }

    private void curveChildren() {
        float middle = getHeight() / 2f;
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float offset = (child.getTop() + child.getBottom()) / 2f - middle;
            float ratio = middle > 0 ? Math.min(Math.abs(offset) / middle, 1f) : 0f;
            child.setTranslationX(ratio * ratio * getWidth() / curveFactor);
            if (Math.abs(offset) < nearest) {
                nearest = Math.abs(offset);
                centerPosition = getPosition(child);
            }
        }
    }
}
