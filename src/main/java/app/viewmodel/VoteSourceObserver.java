/*
 * Puts the first VoteResponseModels emitted by source into owner.votes and detaches source, so
 * each observer delivers once.
 */
package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import restOptions.restModel.VoteResponseModels;

public class VoteSourceObserver implements Observer {
    public final VoteViewModel owner;
    public final LiveData source;

    public VoteSourceObserver(VoteViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // null passes the cast and is stored; any other type throws ClassCastException.
        VoteResponseModels result = (VoteResponseModels)o;
        owner.votes.setValue(result);
        owner.votes.removeSource(source);
    }
}
