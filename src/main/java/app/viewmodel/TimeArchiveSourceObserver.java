/*
 * One-shot observer that stores the first TimeArchiveModel from source in owner.timeArchive and
 * then removes source.
 */
package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import restOptions.restModel.TimeArchiveModel;

public class TimeArchiveSourceObserver implements Observer {
    public final TimeArchiveViewModel owner;
    public final LiveData source;

    public TimeArchiveSourceObserver(TimeArchiveViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        TimeArchiveModel response = (TimeArchiveModel)o;
        owner.timeArchive.setValue(response);
        // Removing inside onChanged stops any later emission of source from replacing the stored
        // archive.
        owner.timeArchive.removeSource(source);
    }
}
