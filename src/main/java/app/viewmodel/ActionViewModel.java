/*
 * Exposes a sign-up result that register fills, and an avatar list that AvatarListObserver fills,
 * each forwarding one value and then detaching its source. The constructor takes the ProgramApi
 * from the application's component, so the view model works only when the Application is a MainApp
 * whose client is an AppComponentImpl.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import restOptions.restModel.AvatarResponseModel;
import restOptions.restModel.SimpleResponseModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class ActionViewModel extends AndroidViewModel implements Serializable
{
    public final MediatorLiveData<SimpleResponseModel> signUpLiveData = new MediatorLiveData<>();


    public String phoneOffButtonText = "ویرایش";
    public String phoneOnButtonText = "ذخیره";
    public String codeOffTitle = "شماره همراه خود را وارد کنید";
    public String codeOnTitle = "کد دریافتی را وارد کنید";
    /**
     * The constructor sets this from interactorProvider before any method can run.
     */
    @Inject public ProgramApi repository;
    public final MediatorLiveData<List<AvatarResponseModel>> avatarListLiveData = new MediatorLiveData<>();
    /**
     * verificationLiveData, profileLiveData and editProfileLiveData are filled by the Secondary, Tertiary and
     * Quaternary simple observers.
     */
    public final MediatorLiveData<SimpleResponseModel> verificationLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<SimpleResponseModel> profileLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<SimpleResponseModel> editProfileLiveData = new MediatorLiveData<>();


    public ActionViewModel(Application application)
    {
         super(application);
         new MediatorLiveData<>();


         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         this.repository = component.interactorProvider.get();
         component.getRepository();
    }

    public void register(String url, String fullName, String phoneNumber)
    {

        final LiveData<SimpleResponseModel> model = repository.registerUser(url, fullName, phoneNumber);

        // Each call adds a fresh source. Its observer copies the first value into signUpLiveData
        // and then removes the source, so later emissions from the same request are ignored and
        // repeated calls don't pile up sources.
        signUpLiveData.addSource(model, new Observer<SimpleResponseModel>()
        {
            @Override public void onChanged(SimpleResponseModel value)
            {
                signUpLiveData.setValue(value);
                signUpLiveData.removeSource(model);

            }
        });



    }

    }
