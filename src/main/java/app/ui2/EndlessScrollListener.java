package app.ui2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page through onLoadMore once the last visible item is within visibleThreshold
 * items of the end, and again only after the list has grown; onStopScroll runs when scrolling ends.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotalItemCount = 0;
    public boolean loading = true;
    public LinearLayoutManager mLayoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && mLayoutManager.findLastVisibleItemPosition() + visibleThreshold >= totalItemCount) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) onStopScroll();
    }

    public abstract void onLoadMore(int current_page);

    public abstract void onStopScroll();
}
