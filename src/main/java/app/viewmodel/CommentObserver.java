/*
 * Copies one CommentResponseModel into owner.commentResult and then detaches data from that
 * mediator. data must be the LiveData being observed; a different one leaves the real source
 * attached.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.CommentResponseModel;

import androidx.lifecycle.Observer;

public class CommentObserver implements Observer<CommentResponseModel>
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
        owner.commentResult.setValue(value);
        owner.commentResult.removeSource(this.data);
    }

}
