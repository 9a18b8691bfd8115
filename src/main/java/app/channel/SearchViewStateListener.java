/*
 * Open and close listener for a search view whose callbacks do nothing. The constructor does not
 * keep the page it is given.
 */
package app.channel;

import br.com.mauker.materialsearchview.MaterialSearchView;

import ir.braravex.ChannelPage;

public class SearchViewStateListener implements MaterialSearchView.SearchViewListener {

    public SearchViewStateListener(ChannelPage page) {

    }

    @Override
    public void onSearchViewOpened() {

    }

    @Override
    public void onSearchViewClosed() {

    }
}
