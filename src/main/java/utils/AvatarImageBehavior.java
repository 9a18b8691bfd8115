/*
 * Shrinks and slides an ImageView inside a CoordinatorLayout as an AppBarLayout it depends on
 * collapses. layoutDependsOn makes only AppBarLayout views dependencies, and each change of one
 * calls updateAvatarPosition. That method records the image's starting size and position and the
 * dependency's height on its first call, then on every call scales width, height, x and y linearly
 * by how far the app bar has collapsed. Collapsed targets come from XML attributes read in the
 * two-argument constructor.
 */
package utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import ir.garvimex.braravex3.R;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior {

    public boolean initialized = false;
    public int originX;
    public int originY;
    public float marginStartOffset;
    public float marginTopOffset;
    public float originXDelta;
    public float originYDelta;
    public int imageWidth;
    public int imageHeight;
    public float minWidthAttr;
    public float minHeightAttr;
    public float collapsedTop;
    public float widthDelta;
    public float heightDelta;
    public int dependentHeight;
    public float heightRange;

    public AvatarImageBehavior() {
        super();
    }

    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.AvatarImageBehavior);

            // Attributes are read by raw index, so each index must match that attribute's position
            // in R.styleable.AvatarImageBehavior; missing attributes default to 0.
            marginStartOffset = a.getDimension(3, 0f);
            marginTopOffset = a.getDimension(4, 0f);
            minHeightAttr = a.getDimension(0, 0f);
            minWidthAttr = a.getDimension(2, 0f);
            collapsedTop = a.getDimension(1, 0f);
            a.recycle();
        }
    }

    public boolean isAppBarLayout(View child) {
        if (child instanceof AppBarLayout)
            return true;
        else
            return false;
    }

    public boolean updateAvatarPosition(ImageView child, View dependency) {
        // Runs once: initialized is never reset, so later size changes of the image or dependency
        // are not picked up.
        if (!initialized){
            imageHeight = child.getHeight();
            imageWidth = child.getWidth();
            originX = (int) child.getX();
            originY = (int) child.getY();

            dependentHeight = dependency.getHeight();

            // Vertical distance the dependency's bottom edge travels from fully expanded to
            // collapsedTop, e.g. 600 - 100 = 500.
            heightRange = dependentHeight - collapsedTop;

            heightDelta = imageHeight - minHeightAttr;
            widthDelta = imageWidth - minWidthAttr;

            // At 100% collapse x becomes originX - originXDelta = marginStartOffset; y likewise
            // reaches marginTopOffset.
            originXDelta = originX - marginStartOffset;
            originYDelta = originY - marginTopOffset;
            initialized = true;
        }

        // Bottom edge of the dependency, never above the collapsed top
        float dependentYFromTop = dependentHeight + dependency.getY();
        if (dependentYFromTop < collapsedTop) {
            dependentYFromTop = collapsedTop;
        }

        // How far the dependency has collapsed, as a percentage of its range
        float currentHeightPercentageInCollapseRange = (dependentHeight - dependentYFromTop) * 100 / heightRange;

        // With imageHeight 200 and minHeightAttr 80, 50% gives 120 * 50 / 100 = 60, so the new
        // height is 140.
        float currentHeightDelta = heightDelta * currentHeightPercentageInCollapseRange / 100;
        float currentWidthDelta = widthDelta * currentHeightPercentageInCollapseRange / 100;


        CoordinatorLayout.LayoutParams layoutParams
                = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

        layoutParams.width = (int) (imageWidth - currentWidthDelta);
        layoutParams.height = (int) (imageHeight - currentHeightDelta);

        child.setLayoutParams(layoutParams);

        float currentXDelta = originXDelta * currentHeightPercentageInCollapseRange / 100;
        float currentYDelta = originYDelta * currentHeightPercentageInCollapseRange / 100;


        child.setX(originX - currentXDelta);


        child.setY(originY - currentYDelta);

        return true;
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isAppBarLayout(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateAvatarPosition((ImageView) child, dependency);
    }

}
