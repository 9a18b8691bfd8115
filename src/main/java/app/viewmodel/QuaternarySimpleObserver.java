package app.viewmodel;

import androidx.lifecycle.LiveData;

import restOptions.restModel.SimpleResponseModel;

import a.p.q_2;

/**
 * data must be the LiveData this observer watches, since onChanged passes it to
 * owner.cancelResult.k.
 */
public class QuaternarySimpleObserver implements q_2<SimpleResponseModel>
{
    public final ActionViewModel owner;
    public final LiveData data;
    public QuaternarySimpleObserver(ActionViewModel owner, LiveData data)
    {
        this.owner = owner;
        this.data =data;
    }

    @Override
    public void onChanged(SimpleResponseModel value)
    {
        owner.cancelResult.i(value);
        owner.cancelResult.k(this.data);
    }

}
