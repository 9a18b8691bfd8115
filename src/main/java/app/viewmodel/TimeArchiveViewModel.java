package app.viewmodel;

import android.app.Application;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.TimeArchiveListModel;
import restOptions.restModel.TimeArchiveModel;

import a.p.a_2;
import a.p.n_2;

public class TimeArchiveViewModel extends a_2 implements Serializable
{
    public final n_2<TimeArchiveModel> timeArchive = new n_2<>();
    public final n_2<TimeArchiveListModel> archiveList = new n_2<>();
    @Inject public ProgramApi service;


    /**
     * application must be a MainApp whose client is an AppComponentImpl, otherwise these casts
     * throw ClassCastException.
     */
    public TimeArchiveViewModel(Application application)
    {
         super(application);

         final AppComponentImpl component =(AppComponentImpl)((MainApp) application).client;
         // service is assigned here, so it is already set when the constructor returns.
         this.service = component.interactorProvider.get();
         component.getRepository();
    }

}
