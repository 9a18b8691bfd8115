/*
 * Delivers the first MessageResponseModel from source into owner.messages, then removes source
 * from that mediator so further emissions are ignored.
 */
package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import restOptions.restModel.MessageResponseModel;

public class MessageSourceObserver implements Observer {
    public final MessageViewModel owner;
    /**
     * Held so onChanged can remove exactly the LiveData it observes.
     */
    public final LiveData source;

    public MessageSourceObserver(MessageViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        MessageResponseModel response = (MessageResponseModel)o;
        owner.messages.setValue(response);
        owner.messages.removeSource(source);
    }
}
