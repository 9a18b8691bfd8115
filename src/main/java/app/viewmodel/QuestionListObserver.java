/*
 * Sets owner.questions to one list of QuestionDetailsResponseModel, then detaches data from that
 * mediator. Because removal targets data, it must be the same LiveData this observer was added
 * with; otherwise relaying continues.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import java.util.List;

import restOptions.restModel.QuestionDetailsResponseModel;

import androidx.lifecycle.Observer;

public class QuestionListObserver implements Observer<List<QuestionDetailsResponseModel>>
{
    public final FavoritesViewModel owner;
    public final LiveData data;
    public QuestionListObserver(FavoritesViewModel owner, LiveData data)
    {
        this.owner = owner;
        this.data =data;
    }

    @Override
    public void onChanged(List<QuestionDetailsResponseModel> value)
    {
        owner.questions.setValue(value);
        owner.questions.removeSource(this.data);


    }

}
