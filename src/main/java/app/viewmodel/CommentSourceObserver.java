package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import restOptions.restModel.CommentResponseModel;

/**
 * One-shot bridge: copies the first value from source into owner.replyResult, then detaches, so
 * later emissions are ignored.
 */
public class CommentSourceObserver implements Observer {
    public final CommentViewModel owner;
    public final LiveData source;

    public CommentSourceObserver(CommentViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // Null passes this cast and is stored as is; a value of any other type throws
        // ClassCastException.
        CommentResponseModel response = (CommentResponseModel)o;
        owner.replyResult.setValue(response);
        owner.replyResult.removeSource(source);
    }
}
