package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.CommentResponseModel;

import a.p.q_2;

/**
 * Shares owner.commentResult with CommentObserver. data must be the LiveData this observer
 * watches.
 */
public class CommentReplyObserver implements q_2<CommentResponseModel>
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
        owner.commentResult.i(value);
        owner.commentResult.k(data);
    }

}
