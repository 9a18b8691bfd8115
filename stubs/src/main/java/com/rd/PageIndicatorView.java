// Stand-in for PageIndicatorView (com.rd, not served): the members the app calls.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;

import com.rd.animation.type.AnimationType;

/** Stand-in for romandanylyk PageIndicatorView (not served from Maven Central): a view that keeps the page count and selection. */
public class PageIndicatorView extends android.view.View {
    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws nothing: takes only the size its layout gives it (none for wrap_content), not all the room there is. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private int count, selection, radius, strokeWidth, selectedColor, unselectedColor;
    private AnimationType animationType = AnimationType.NONE;

    public void setAnimationType(AnimationType type) {
        animationType = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setRadius(int radiusDp) {
        radius = radiusDp;
    }

    public void setStrokeWidth(int strokeDp) {
        strokeWidth = strokeDp;
    }

    public void setSelected(int position) {
        selection = position;
        invalidate();
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
    }
}
