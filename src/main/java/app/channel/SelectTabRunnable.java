/*
 * Runnable that selects a tab and its pager page from a one-based tabIndex. On pre-Lollipop
 * devices it also starts loading the given OnAirFrag when that fragment is added and visible.
 */
package app.channel;

import android.os.Build;

import fragment.OnAirFrag;

import ir.braravex.ChannelPage;

public class SelectTabRunnable implements Runnable {

    public final ChannelPage page;
    public final int tabIndex;
    public final OnAirFrag onAirFrag;

    public SelectTabRunnable(ChannelPage page, int tabIndex, OnAirFrag onAirFrag) {
        this.page = page;
        this.tabIndex = tabIndex;
        this.onAirFrag = onAirFrag;
    }

    @Override
    public void run() {
        // Zero or a negative value skips selection; a tabIndex of 3 selects tab and page 2.
        if (tabIndex > 0) {
            page.binding2.tabLayout.getTabAt(tabIndex - 1).select();
            page.binding2.pager.setCurrentItem(tabIndex - 1);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && onAirFrag != null && onAirFrag.isAdded() && onAirFrag.isVisible()) {
            onAirFrag.startLoadPage();
        }
    }

}
