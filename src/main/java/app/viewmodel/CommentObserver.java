package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.CommentResponseModel;

import a.p.q_2;

/**
 * Writes the same commentResult as CommentReplyObserver, so comments and replies share one output
 * holder.
 */
public class CommentObserver implements q_2<CommentResponseModel>
{
    public final CommentViewModel owner;
    public final LiveData data;
    public CommentObserver(CommentViewModel owner, LiveData data)
    {
        this.owner = owner;
        this.data =data;
    }

    @Override
    public void onChanged(CommentResponseModel value)
    {
        owner.commentResult.i(value);
        owner.commentResult.k(this.data);
    }

}
