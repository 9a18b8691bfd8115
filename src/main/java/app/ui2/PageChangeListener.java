package app.ui2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A page transformer that leaves each page as it is.
 */
public class PageChangeListener implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
