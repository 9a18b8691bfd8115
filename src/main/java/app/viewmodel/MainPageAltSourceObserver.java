/*
 * Stores the first MainPageModels from source in owner.mainPage and detaches source; its behaviour
 * matches MainPageSourceObserver exactly.
 */
package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import restOptions.restModel.MainPageModels;

public class MainPageAltSourceObserver implements Observer {
    public final MainPageViewModel owner;
    public final LiveData source;

    public MainPageAltSourceObserver(MainPageViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        MainPageModels response = (MainPageModels)o;
        owner.mainPage.setValue(response);
        // Both observers target mainPage, so whichever source emits last decides its value.
        owner.mainPage.removeSource(source);
    }
}
