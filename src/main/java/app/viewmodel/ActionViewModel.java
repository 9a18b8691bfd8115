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

import a.p.a_2;
import a.p.n_2;
import a.p.q_2;

public class ActionViewModel extends a_2 implements Serializable
{
    public final n_2<SimpleResponseModel> sendResult = new n_2<>();


    /**
     * Default texts: edit and save labels, plus hints asking for a mobile number and for the
     * received code.
     */
    public String titleText = "ویرایش";
    public String subtitleText = "ذخیره";
    public String emptyHint = "شماره همراه خود را وارد کنید";
    public String codeHint = "کد دریافتی را وارد کنید";
    @Inject public ProgramApi service;
    public final n_2<List<AvatarResponseModel>> avatarList = new n_2<>();
    /**
     * verifyResult, resendResult and cancelResult are filled by the Secondary, Tertiary and
     * Quaternary simple observers.
     */
    public final n_2<SimpleResponseModel> verifyResult = new n_2<>();
    public final n_2<SimpleResponseModel> resendResult = new n_2<>();
    public final n_2<SimpleResponseModel> cancelResult = new n_2<>();


    public ActionViewModel(Application application)
    {
         super(application);
         new n_2<>();


         // application must be a MainApp whose client is an AppComponentImpl, or these casts throw
         // ClassCastException.
         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         this.service = component.interactorProvider.get();
         component.getRepository();
    }

    public void register(String url, String fullName, String phoneNumber)
    {

        final LiveData<SimpleResponseModel> model = service.registerUser(url, fullName, phoneNumber);

        sendResult.j(model, new q_2<SimpleResponseModel>()
        {
            @Override public void onChanged(SimpleResponseModel value)
            {
                sendResult.i(value);
                sendResult.k(model);

            }
        });



    }

    }
