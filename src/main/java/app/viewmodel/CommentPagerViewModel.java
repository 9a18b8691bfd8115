/*
 * Loads comments a page at a time through a ProgramApi taken from the application component in the
 * constructor, so repository is set before loadComments can run. Each load hangs a one-shot source
 * on commentResult.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.api.ProgramApi;
import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import restOptions.restModel.CommentResponseModel;

/**
 * Paged comments reach commentResult through loadComments; replies reach commentAddResult through
 * ReplySourceObserver.
 */
public class CommentPagerViewModel extends AndroidViewModel implements Serializable {

    @Inject
    public ProgramApi repository;
    public final MediatorLiveData<CommentResponseModel> commentResult = new MediatorLiveData<>();
    public final MediatorLiveData<CommentResponseModel> commentAddResult = new MediatorLiveData<>();

    public CommentPagerViewModel(@NonNull Application application) {
        super(application);
        AppComponentImpl component = (AppComponentImpl) ((MainApp) application).client;
        repository = component.interactorProvider.get();
        component.getRepository();
    }

    /**
     * Each call adds a separate source, so two quick calls deliver two pages to commentResult in
     * the order their sources emit, not the order they were requested.
     */
    public void loadComments(@NonNull String programId, int pageId) {
        LiveData source = repository.getComments(programId, pageId);
        commentResult.addSource(source, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                CommentResponseModel result = (CommentResponseModel)o;
                commentResult.setValue(result);
                // Removing the source after its first value stops it from overwriting a later
                // page; a null result is still set, since the cast passes null.
                commentResult.removeSource(source);
            }
        });
    }

}
