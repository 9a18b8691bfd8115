/*
 * Query listener for the page's search view that runs the page's search when a query is submitted
 * and ignores text changes.
 */
package app.channel;

import br.com.mauker.materialsearchview.MaterialSearchView;

import ir.braravex.ChannelPage;

public class SearchQueryListener implements MaterialSearchView.OnQueryTextListener {
    public final ChannelPage page;

    public SearchQueryListener(ChannelPage page) {

        this.page = page;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        try {

            page.search(query);

        } catch (Exception e) {

            // An exception from search is logged here rather than thrown back into the search
            // view's callback.
            d.b.a.a.TextBuilder.logError(e, e);
        }
        // Returning true reports the submit as handled, including when the search failed.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {


        // Returning false leaves typing to the search view's default handling.
        return false;
    }
}
