package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.CommentResponseModel;

import androidx.lifecycle.Observer;

/**
 * Hands a page of comments to owner.replyResult, which CommentFrag lists. data must be the
 * LiveData this observer watches.
 */
public class CommentReplyObserver implements Observer<CommentResponseModel>
{
    public final CommentViewModel owner;
    public final LiveData data;
    public CommentReplyObserver(CommentViewModel owner, LiveData data)
    {
        this.owner = owner;
        this.data =data;
    }

    @Override
    public void onChanged(CommentResponseModel value)
    {
        owner.replyResult.setValue(value);
        owner.replyResult.removeSource(data);
    }

}
