package app.channel;

import android.os.Handler;

import ir.braravex.ChannelPage;

public class TabSelectRunnable implements Runnable {

    public final ChannelPage page;

    public TabSelectRunnable(ChannelPage page) {

        this.page = page;
    }

    /**
     * Selects the tab titled "تاریخچه پخش"; the title must match that label exactly.
     */
    @Override
    public void run() {
        if (page.binding2.pager.getChildCount() > 0) {
            // The tab layout's tab count bounds the tab index, and every matching tab is
            // selected.
            for (int i = 0; i < page.binding2.tabLayout.getTabCount(); i++) {
                if ((page.binding2.tabLayout.getTabAt(i)).getText().equals("تاریخچه پخش")) {


                    (page.binding2.tabLayout.getTabAt(i)).select();

                }
            }
        } else {
            // Pages not ready yet: retry every second, at most 20 times
            page.cachedValue += 1;

            // cachedValue counts attempts across reposts and is never reset here, so the retries
            // end after about 20 seconds.
            if (page.cachedValue < 20) {

                // new Handler() uses the current thread's looper, so this must run on a looper
                // thread.
                new Handler().postDelayed(new TabSelectRunnable(page), 1000);

            }
        }
    }
}
