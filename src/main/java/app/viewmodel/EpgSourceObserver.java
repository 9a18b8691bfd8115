/*
 * Copies the first EPGMainModel emitted by source into owner.epg, then removes source so later
 * emissions are dropped.
 */
package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import restOptions.restModel.EPGMainModel;

public class EpgSourceObserver implements Observer {
    public final EpgViewModel owner;
    public final LiveData source;

    public EpgSourceObserver(EpgViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        EPGMainModel epg = (EPGMainModel)o;
        owner.epg.setValue(epg);
        // Removal takes effect only if this observer was added to owner.epg itself.
        owner.epg.removeSource(source);
    }
}
