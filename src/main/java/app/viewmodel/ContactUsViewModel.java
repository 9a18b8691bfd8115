/*
 * Exposes contactUs, a contact-us response stream, and the ProgramApi from the application
 * component; no request is issued here, and ContactSourceObserver is what writes contactUs.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.ContactUsResponseModel;

public class ContactUsViewModel extends AndroidViewModel implements Serializable {

    @Inject
    public ProgramApi repository;
    /**
     * Each attached ContactSourceObserver sets one value; a later one replaces the earlier
     * response.
     */
    public final MediatorLiveData<ContactUsResponseModel> contactUs = new MediatorLiveData<>();

    public ContactUsViewModel(@NonNull Application application) {
        super(application);
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        repository = component.interactorProvider.get();
        component.getRepository();
    }

}
