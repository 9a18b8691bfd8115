// Stand-in for MaterialSearchView (br.com.mauker, JitPack only, not served): the query, open state and listeners the app uses.
package br.com.mauker.materialsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for mauker MaterialSearchView (not served from Maven Central): a FrameLayout that keeps the
 * query and the open state and calls its listeners; the look setters do nothing.
 */
public class MaterialSearchView extends FrameLayout {
    private CharSequence query = "";
    private boolean open;
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;
    private OnSearchBackListener searchBackListener;
    private OnVoiceClickedListener voiceClickedListener;

    public MaterialSearchView(Context context) {
        super(context);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openSearch(boolean animate) {
        open = true;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewOpened();
        }
    }

    public void closeSearch() {
        closeWithoutCallback();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    public void closeWithoutCallback() {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    public CharSequence getQuery() {
        return query;
    }

    public void setQuery(CharSequence query, boolean submit) {
        this.query = query == null ? "" : query;
        if (queryTextListener != null) {
            queryTextListener.onQueryTextChange(this.query.toString());
            if (submit) {
                queryTextListener.onQueryTextSubmit(this.query.toString());
            }
        }
    }

    public void performBackClick() {
        if (searchBackListener != null) {
            searchBackListener.onSearchBacked();
        } else {
            closeSearch();
        }
    }

    public void performVoiceClick() {
        if (voiceClickedListener != null) {
            voiceClickedListener.onVoiceClicked();
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void setSearchBackListener(OnSearchBackListener listener) {
        searchBackListener = listener;
    }

    public void setOnVoiceClickedListener(OnVoiceClickedListener listener) {
        voiceClickedListener = listener;
    }

    public void setHint(CharSequence hint) {
    }

    public void setCloseOnTintClick(boolean close) {
    }

    public void setSearchBarHeight(int height) {
    }

    public void setShouldAnimate(boolean animate) {
    }

    public void setSuggestionBackground(int resource) {
    }

    public void setSearchBarColor(int color) {
    }

    public void setTransparentBackgroundColor(int color) {
    }

    public void setBackNotClose(boolean backNotClose) {
    }

    public void setTintVisibility(boolean visible) {
    }

    public void setProgress(boolean visible) {
    }

    public void hideSuggestions() {
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewOpened();

        void onSearchViewClosed();
    }

    public interface OnSearchBackListener {
        void onSearchBacked();
    }

    public interface OnVoiceClickedListener {
        void onVoiceClicked();
    }
}
