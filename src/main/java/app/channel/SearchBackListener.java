/*
 * Back listener for the search view that passes the search view's back action to the page's
 * onBackPressed, so leaving search behaves like the system back key.
 */
package app.channel;

import br.com.mauker.materialsearchview.MaterialSearchView;

import ir.braravex.ChannelPage;

public class SearchBackListener implements MaterialSearchView.OnSearchBackListener {

    public final ChannelPage page;

    public SearchBackListener(ChannelPage page) {

        this.page = page;
    }

    @Override
    public void onSearchBacked() {


        page.onBackPressed();


    }

}
