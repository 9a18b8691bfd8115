/*
 * Loads and posts comments for an item. loadComments and postComment each call the API service and
 * feed the returned LiveData into commentsLiveData or postLiveData through their own observer.
 * Reads and writes therefore arrive on separate streams, exposed by getCommentsData and
 * getPostData. The ApiClient comes from the application's AppComponent at construction.
 */
package mvvm.viewModel;

import a.a.b.MediatorLiveData;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import ir.braravex.MainApp;

import java.io.Serializable;

import javax.inject.Inject;

import core.api.ApiClient;
import core.di.AppComponent;
import core.observer.CommentPageObserver;
import core.observer.CommentPostObserver;
import core.service.ApiService;

import model.entity.CommentItem;

public class CommentFragViewModel extends AndroidViewModel implements Serializable {

    public final MediatorLiveData<CommentItem> postLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<CommentItem> commentsLiveData = new MediatorLiveData<>();

    @Inject
    public ApiClient apiClient;

    public CommentFragViewModel(@NonNull Application application) {
        super(application);
        AppComponent component = (AppComponent) ((MainApp) application).getAppComponent();
        apiClient = component.apiClientProvider.get();
        component.completeInjection();
    }

    public void loadComments(String uri, String itemId, String mode, int type) {
        // apiClient is cast to ApiService on each call, so a client of another type throws
        // ClassCastException here.
        LiveData<CommentItem> source = ((ApiService) apiClient).fetchComments(uri, itemId, mode, type);
        commentsLiveData.addSource(source, new CommentPageObserver(this, source));
    }

    public MediatorLiveData<CommentItem> getCommentsData() {
        return commentsLiveData;
    }

    /**
     * All seven strings go to ApiService.postComment in the order they are received. The server's
     * reply, not the request, is what appears on postLiveData.
     */
    public void postComment(String mode, String objectId, String parentId
            , String userName, String userText, String userEmail, String url) {
        LiveData<CommentItem> source = ((ApiService) apiClient).postComment(mode, objectId, parentId, userName, userText, userEmail, url);
        postLiveData.addSource(source, new CommentPostObserver(this, source));
    }

    public MediatorLiveData<CommentItem> getPostData() {
        return postLiveData;
    }
}
