/*
 * One-shot observer that puts the first MainPageModels from source into owner.mainPage and then
 * removes source.
 */
package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import restOptions.restModel.MainPageModels;

public class MainPageSourceObserver implements Observer {
    public final MainPageViewModel owner;
    public final LiveData source;

    public MainPageSourceObserver(MainPageViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // setValue needs the main thread; LiveData dispatches onChanged there, and this code
        // relies on that.
        MainPageModels response = (MainPageModels)o;
        owner.mainPage.setValue(response);
        owner.mainPage.removeSource(source);
    }
}
