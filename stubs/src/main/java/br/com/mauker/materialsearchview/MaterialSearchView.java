// Stand-in for MaterialSearchView (br.com.mauker, JitPack only, not served): the query, open state and listeners the app uses.
package br.com.mauker.materialsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for mauker MaterialSearchView (not served from Maven Central): a FrameLayout that keeps the
 * query and the open state and calls its listeners. Opened, it shows a text field (the search bar, with the
 * hint, colour and height the app sets); the keyboard's search key submits what was typed. The other look
 * setters do nothing.
 */
public class MaterialSearchView extends FrameLayout {
    private CharSequence query = "";
    private boolean open;
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;
    private OnVoiceClickedListener voiceClickedListener;
    private final EditText field = new EditText(getContext());

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        field.setSingleLine();
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        field.setOnEditorActionListener((v, action, event) -> {
            setQuery(v.getText(), true);
            return true;
        });
        field.setVisibility(GONE);
        addView(field, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void openSearch(boolean animate) {
        open = true;
        field.setVisibility(VISIBLE);
        field.requestFocus();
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
        field.setVisibility(GONE);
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
        closeSearch();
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

    /** The listener answers the search bar's own back arrow, which the stand-in does not draw; it is not kept. */
    public void setSearchBackListener(OnSearchBackListener listener) {
    }

    public void setOnVoiceClickedListener(OnVoiceClickedListener listener) {
        voiceClickedListener = listener;
    }

    public void setHint(CharSequence hint) {
        field.setHint(hint);
    }

    public void setCloseOnTintClick(boolean close) {
    }

    public void setSearchBarHeight(int height) {
        field.setMinHeight(height);
    }

    public void setShouldAnimate(boolean animate) {
    }

    public void setSuggestionBackground(int resource) {
    }

    public void setSearchBarColor(int color) {
        field.setBackgroundColor(color);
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
