/*
 * Lays out a RecyclerView list like LinearLayoutManager, then pushes each visible child sideways
 * onto a circular arc. onLayoutChildren runs the linear layout, computes the circle's center from
 * gravity, orientation, radius and arcOffset, and stores it in center. The scroll overrides reuse
 * that stored center, so they depend on onLayoutChildren having run. Children can also be rotated
 * to follow the arc. In horizontal mode they are additionally scaled down toward the edges.
 */
package utils.curveRecycler;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TurnLayoutManager extends LinearLayoutManager {

    public Point center;
    public int gravity;
    public int radius;
    public int arcOffset;
    public boolean rotateChildren;

    public TurnLayoutManager(Context context, int gravity, int orientation,
                             int radius, int arcOffset, boolean rotateChildren) {
        super(context, orientation, false);
        new Path();
        new PathMeasure();

        this.gravity = gravity;
        this.radius = Math.max(radius, 0);

        // Keeps the arc offset between 0 and radius.
        this.arcOffset = Math.min(Math.max(arcOffset, 0), radius);

        this.rotateChildren = rotateChildren;

        center = new Point();
    }

    public final void layoutArcVertical(int gravity, int radius, Point center, int arcOffset) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Horizontal offset on a circle: sqrt(r² - dy²) - r + arcOffset, where dy is the child
            // center's distance from center.y. E.g. r 500, arcOffset 100: dy 0 gives 100, dy 300
            // gives 400 - 500 + 100 = 0. If dy exceeds r the root is NaN, which the int cast turns
            // into 0.
            double distanceFromCenter = Math.sqrt(Math.pow(radius, 2) - Math.pow(
                    Math.abs(center.y - (double) (child.getY() + child.getHeight() / 2.0f)), 2)) - radius + arcOffset;
            int startX;
            if (gravity == Gravity.START) {
                startX = (int) distanceFromCenter + params.getMarginStart();
            } else {
                // For END the same offset is measured from the right edge, mirroring the arc.
                startX = getWidth() - (int) distanceFromCenter -
                        child.getWidth() - params.getMarginStart();
            }
            // Only left and right change; top and bottom stay where the linear layout put them.
            child.layout(startX, child.getTop(), startX + child.getWidth(), child.getBottom());

            if (rotateChildren) {
                boolean isDown = child.getY() + child.getHeight() / 2 > center.y;
                float rotation = 1.0f;
                if (gravity == Gravity.END) {
                    if (isDown) rotation = -1.0f;
                } else {
                    if (!isDown) rotation = -1.0f;
                }
                float distFromCenter = Math.abs(child.getY() + child.getHeight() / 2.0f - center.y);
                float rad = distFromCenter / radius;
                // Tilt angle is asin(dy / r) in degrees, e.g. dy 250, r 500 gives 30°. The sign
                // flips by side of center and gravity so children lean along the arc.
                child.setRotation(rotation * (float) Math.toDegrees(Math.asin(rad)));
            } else {
                child.setRotation(0.0f);
            }
        }
    }

    public final void layoutArcHorizontal(int gravity, int radius, Point center, int arcOffset) {
        float d0 = 0.0f; //distorsion start
        // Scale falls linearly from s0 at the list's middle to s1 at d1, 90% of the half width.
        float d1 = 0.9f * (getWidth()/2f); //distorsion end
        float s0 = 1f; //scale start
        float s1 = 0.75f; //scale end

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            double distanceFromCenter = Math.sqrt(Math.pow(radius, 2) - Math.pow(
                    Math.abs(center.x - (double) (child.getX() + child.getWidth() / 2f)), 2)) - radius + arcOffset;
            int startY;
            if (gravity == Gravity.START) {
                startY = (int) distanceFromCenter + params.getMarginStart();
            } else {
                startY = getHeight() - (int) distanceFromCenter -
                        child.getHeight() - params.getMarginStart();
            }
            
            // Distance is capped at d1, so scale never drops below 0.75. E.g. width 1000: d1 is
            // 450, and a child 225 from the middle gets -0.25 * 225 / 450 + 1 = 0.875.
            float distanceToCenter = Math.min(d1, Math.abs(getWidth()/2f - (getDecoratedRight(child)+getDecoratedLeft(child))/2f));
            float a = (s1-s0) * (distanceToCenter-d0) / (d1-d0) + s0;
            child.setScaleX(a);
            child.setScaleY(a);
            // Here the arc moves children vertically; left and right stay from the linear layout.
            child.layout(child.getLeft(), startY, child.getRight(), startY + child.getHeight());

            if (rotateChildren) {
                float rotation = 1.0f;
                boolean isRight = (child.getX() + child.getWidth()/2) > center.x;
                if (gravity == Gravity.END) {
                    if (!isRight) rotation = -1.0f;
                } else {
                    if (isRight) rotation = -1.0f;
                }
                float distFromCenter = Math.abs(child.getX() + child.getWidth()/2f - center.x);
                float rad = distFromCenter / radius;
                child.setRotation(rotation * (float) Math.toDegrees(Math.asin(rad)));
            } else {
                child.setRotation(0.0f);
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // START puts the center |radius - arcOffset| outside the left or top edge; END puts it
        // that far beyond the right or bottom edge. E.g. radius 500, arcOffset 100, START
        // vertical: center.x = -400, so a child level with center.y sits arcOffset in from the
        // edge.
        int sign = gravity == Gravity.START ? -1 : 1;
        int t = gravity == Gravity.START ? 0 : 1;
        if (getOrientation() != RecyclerView.HORIZONTAL) {
            center.set(t * getWidth() + sign * Math.abs(radius - arcOffset),
                    getHeight() / 2);
        } else {
            center.set(getWidth() / 2,
                    t * getHeight() + sign * Math.abs(radius - arcOffset));
        }
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            layoutArcHorizontal(gravity, radius, center, arcOffset);
        } else if(getOrientation() == RecyclerView.VERTICAL){
            layoutArcVertical(gravity,radius,center,arcOffset);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The superclass moves, adds and recycles children first; the arc is then reapplied to the
        // children now on screen.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

        layoutArcHorizontal(gravity, radius, center, arcOffset);

        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);

        layoutArcVertical(gravity, radius, center, arcOffset);

        return scrolled;
    }

}
