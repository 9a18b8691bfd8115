/*
 * Runnable that keeps a page and a query string and, when run, calls the page's search with that
 * query.
 */
package app.channel;

import ir.braravex.ChannelPage;

public class SearchQueryRunnable implements Runnable {

    public final String query;
    public final ChannelPage page;

    public SearchQueryRunnable(ChannelPage page, String query) {

        this.page = page;
        this.query = query;
    }

    @Override
    public void run() {

        page.search(query);
    }
}
