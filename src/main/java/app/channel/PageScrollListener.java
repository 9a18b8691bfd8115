/*
 * Reacts when the channel pager settles on a page. It stops the previously tracked web fragment,
 * maps the pager index onto the reversed radioIcons.tabs list and starts loading the fragment that
 * matches that tab's type code. Fragments for types 1, 6 and -1 are fetched from
 * channelEventListener at the current item, while types 2, 3 and 4 use fragments held on the page.
 * The pager index ends up in lastTabPosition.
 */
package app.channel;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fragment.BaseFrag;
import fragment.MainWebFrag;
import fragment.OnAirFrag;

import ir.braravex.ChannelPage;

public class PageScrollListener implements ViewPager.OnPageChangeListener {

    public final ChannelPage page;

    public PageScrollListener(ChannelPage page) {
        this.page = page;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state acts, so dragging and settling trigger no loads, and nothing runs
        // before radioIcons is set.
        if(state==ViewPager.SCROLL_STATE_IDLE && page.radioIcons!=null) {
            final int lastPage=page.binding2.pager.getCurrentItem();
            try {
                // When the settled tab is itself the web tab, its fragment is stopped here and
                // then restarted by the -1 case below.
                if (page.mainWebFrag != null && page.mainWebFrag.isAdded()) {
                    page.mainWebFrag.stopLoadPage();
                    page.mainWebFrag.onDestroy();
                }
                // tabs are laid out in reverse order
                int scrollLastPage = page.radioIcons.tabs.size() - 1 - lastPage;
                // Example: with 4 tabs, pager item 0 maps to tabs index 3 and item 3 maps to index
                // 0.
                if(lastPage>=0) {
                    // Type codes not listed here leave the tab unloaded.
                    switch (page.radioIcons.tabs.get(scrollLastPage).getType()) {
                        case "1":
                            OnAirFrag onAirFrag = (OnAirFrag) page.channelEventListener.instantiateItem(page.binding2.pager, page.binding2.pager.getCurrentItem());
                            if (onAirFrag != null && onAirFrag.isAdded()) {
                                onAirFrag.startLoadPage();
                            }
                            break;
                        case "2":
                            if (page.scheduleFrag != null && page.scheduleFrag.isAdded()) {
                                page.scheduleFrag.startLoadPage();
                            }
                            break;
                        case "3":
                            if (page.programFrag != null && page.programFrag.isAdded()) {
                                page.programFrag.startLoadPage();
                            }
                            break;
                        case "6":
                            BaseFrag baseFrag = (BaseFrag) page.channelEventListener.instantiateItem(page.binding2.pager, page.binding2.pager.getCurrentItem());
                            if (baseFrag != null && baseFrag.isAdded()) {
                                baseFrag.startLoadPage();
                            }
                            break;
                        case "4":
                            if (page.timeArchiveFrag != null && page.timeArchiveFrag.isAdded()) {
                                page.timeArchiveFrag.startLoadPage();
                            }
                            break;
                        case "-1":
                            MainWebFrag mainWebFrag = (MainWebFrag) page.channelEventListener.instantiateItem(page.binding2.pager, page.binding2.pager.getCurrentItem());
                            if (mainWebFrag != null && mainWebFrag.isAdded()) {
                                mainWebFrag.startLoadPage();
                                // Kept so the next idle scroll can stop this fragment first.
                                page.mainWebFrag = mainWebFrag;
                            }
                            break;
                    }
                }
                // The raw pager index is stored, not the reversed tabs index.
                page.lastTabPosition = lastPage;
            } catch (Exception e) {
                // Exceptions, such as a failed cast of the instantiateItem result, are recorded to
                // Crashlytics rather than thrown from the callback.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

}
