package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import restOptions.restModel.TimeArchiveListModel;

/**
 * One-shot bridge into owner.singleArchivePart; a null emission is stored too, and source is removed
 * either way.
 */
public class TimeArchiveListSourceObserver implements Observer {
    public final TimeArchiveViewModel owner;
    public final LiveData source;

    public TimeArchiveListSourceObserver(TimeArchiveViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        TimeArchiveListModel response = (TimeArchiveListModel)o;
        owner.singleArchivePart.setValue(response);
        owner.singleArchivePart.removeSource(source);
    }
}
