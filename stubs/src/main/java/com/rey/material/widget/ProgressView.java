// Stand-in for com.rey.material's ProgressView (its AAR is built on android.support, which clashes with androidx): the members the app uses.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.github.rey5137:material's ProgressView (the 1.2.5 AAR on Central needs android.support
 * appcompat-v7): a view that is visible while started.
 */
public class ProgressView extends View {
    private float progress;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws nothing: takes only the size its layout gives it (none for wrap_content), not all the room there is. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(GONE);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
