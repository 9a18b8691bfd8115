/*
 * Copies the first list emitted by source into owner.questions, then removes source so later lists
 * are ignored.
 */
package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

public class QuestionSourceObserver implements Observer {
    public final QuestionViewModel owner;
    public final LiveData source;

    public QuestionSourceObserver(QuestionViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // Raw cast: element types are not checked here, and null passes through.
        List result = (List)o;
        owner.questions.setValue(result);
        owner.questions.removeSource(source);
    }
}
