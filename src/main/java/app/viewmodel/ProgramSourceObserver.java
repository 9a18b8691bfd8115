/*
 * One-shot observer writing the first list from source into owner.programs, then removing source.
 */
package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

public class ProgramSourceObserver implements Observer {
    public final ProgramViewModel owner;
    public final LiveData source;

    public ProgramSourceObserver(ProgramViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // The raw List cast checks no element types, so a wrong element only fails where the list
        // is read.
        List result = (List)o;
        owner.programs.setValue(result);
        owner.programs.removeSource(source);
    }
}
