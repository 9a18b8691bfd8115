/*
 * Click handler that opens the page's search view, passing true to openSearch, and then switches
 * the search view's progress indicator off.
 */
package app.channel;

import android.view.View;

import ir.braravex.ChannelPage;

public class SearchClickListener implements View.OnClickListener {

    public final ChannelPage page;

    public SearchClickListener(ChannelPage page) {

        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.binding2.searchView.openSearch(true);

        // Runs after openSearch, so the search view opens with no progress indicator shown.
        page.binding2.searchView.setProgress(false);

    }
}
