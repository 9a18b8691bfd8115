package app.ui2;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares no members of its own beyond the k_2 interface.
 */
public class PageChangeListener implements ViewPager.k_2 {
}
