/*
 * Works through the raw Observer interface, so onChanged gets an Object and casts it; a value that
 * is not a CommentResponseModel throws ClassCastException, while null is stored.
 */
package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import restOptions.restModel.CommentResponseModel;

/**
 * Stores the first reply response from source in owner.commentAddResult, then detaches; it targets
 * CommentPagerViewModel.
 */
public class ReplySourceObserver implements Observer {
    public final CommentPagerViewModel owner;
    public final LiveData source;

    /**
     * owner must be the view model on whose commentAddResult this observer was added, or
     * removeSource will not find source.
     */
    public ReplySourceObserver(CommentPagerViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        CommentResponseModel response = (CommentResponseModel)o;
        owner.commentAddResult.setValue(response);
        owner.commentAddResult.removeSource(source);
    }
}
