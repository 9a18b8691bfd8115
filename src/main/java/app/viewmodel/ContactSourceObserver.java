/*
 * One-shot observer: the first value from source goes into owner.contactUs and source is then
 * removed, so later emissions are ignored.
 */
package app.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import restOptions.restModel.ContactUsResponseModel;

public class ContactSourceObserver implements Observer {
    public final ContactUsViewModel owner;
    /**
     * Kept so onChanged can detach exactly the LiveData it was attached to.
     */
    public final LiveData source;

    public ContactSourceObserver(ContactUsViewModel owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        ContactUsResponseModel response = (ContactUsResponseModel)o;
        owner.contactUs.setValue(response);
        owner.contactUs.removeSource(source);
    }
}
