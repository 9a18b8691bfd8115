/*
 * After each layout, while centerEdgeItems is on, pads top and bottom by half the space the first
 * child leaves free, so the first and last items can be scrolled to the vertical middle.
 */
package app.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView that, with centerEdgeItems on, pads its top and bottom so the first and last items can reach the middle. */
public class CurveRecyclerView extends RecyclerView {

    /**
     * Writing the field directly skips requestLayout, so the padding updates only at the next
     * layout; the setter forces one.
     */
    public boolean centerEdgeItems;

    public CurveRecyclerView(Context context) {
        super(context);
    }

    public CurveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterEdgeItems(boolean centerEdgeItems) {
        this.centerEdgeItems = centerEdgeItems;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (centerEdgeItems && getChildCount() > 0) {
            // For example, a height of 1000 and a first child of 200 gives a pad of 400 on each
            // side.
            int pad = (getHeight() - getChildAt(0).getHeight()) / 2;
            // setPadding requests another layout, so padding is set only when it changes, which
            // keeps layouts from repeating forever.
            if (pad != getPaddingTop() || pad != getPaddingBottom()) {
                setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
            }
        }
    }
}
