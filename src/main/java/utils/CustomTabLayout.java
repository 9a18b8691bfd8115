/*
 * Tab bar that always lays out right-to-left and styles each tab's text as it is added. Both
 * constructors take the body font from FontManager; requireNonNull throws if getInstance returns
 * null. addTab lets TabLayout create the tab view, then finds its TextView children and applies
 * the font, a 16sp size and text passed through AppUtils.shapeText.
 */
package utils;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import app.ui2.FontManager;

public class CustomTabLayout extends TabLayout {

    public Typeface typeface;

    public CustomTabLayout(Context context) {
        super(context);
        Objects.requireNonNull(FontManager.getInstance(getContext()));
        typeface = FontManager.bodyFont;
    }

    public CustomTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Objects.requireNonNull(FontManager.getInstance(getContext()));
        typeface = FontManager.bodyFont;
    }

    @Override
    public void setTabTextColors(int normalColor, int selectedColor) {
        super.setTabTextColors(normalColor, selectedColor);
    }

    @Override
    public void setLayoutDirection(int layoutDirection) {
        // The requested direction is ignored; RTL is always passed on.
        super.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);
        // Relies on the first child holding one view per tab in position order, so
        // tab.getPosition() indexes the view just created by super.addTab.
        ViewGroup mainView = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());

        int tabChildCount = tabView.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(typeface);
                ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Tabs without text keep whatever the TextView already shows; only the font and
                // size are changed.
                if (tab.getText() != null) {
                    ((TextView) tabViewChild).setText(
                            AppUtils.shapeText(tab.getText().toString()));
                }
            }
        }
    }

    public void setRotateState(boolean rotateState) {

    }
}
