/*
 * Binds a video card that holds two TextViews. setVideo and setPresenter store their values and
 * mark dirty bits, and executeBindings later writes the video's text into the views and attaches
 * the card's click listener. Clicks pass through mCallback2 to onClick, which hands the current
 * video to the presenter. The bits are 0x1 for the video, 0x2 for the presenter and 0x4 for a full
 * refresh, and the constructor and invalidateAll set the last one.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import app.ui.callback.click.ClickDispatcher;

/**
 * Implementing ClickDispatcher.ClickHandler lets the card's click land in onClick below.
 */
public class VideoItemBinding extends RowVideoMainBinding implements ClickDispatcher.ClickHandler {
    // views
    public final androidx.cardview.widget.CardView cardView;
    // listeners
    public final View.OnClickListener mCallback2;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, the 3 slots hold only views the layout marks for binding: slot 0 becomes
        // cardView, and slots 1 and 2 go to the superclass's text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    // Takes the views already looked up under the root
    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.durationText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback2 = new ClickDispatcher(this, 1);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (48 == variableId) {
            // Ids 48 and 55 are the same ids that setVideo and setPresenter pass to
            // notifyPropertyChanged; a value of the wrong type throws a ClassCastException here.
            setVideo((restOptions.restModel.PlayerModelVideos) variable);
        }
        else if (55 == variableId) {
            setPresenter((app.callback.PlayerVideosClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(restOptions.restModel.PlayerModelVideos Video) {
        this.video = Video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setPresenter(app.callback.PlayerVideosClickListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // This bit triggers no work in executeBindings, because onClick reads presenter only
            // at click time; for example, flags of 0x2 alone match neither 0x5 nor 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under one lock means that a setter running
            // concurrently either lands in this pass or leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoDesc = null;
        restOptions.restModel.PlayerModelVideos video = this.video;
        java.lang.String videoTitle = null;

        // 0x5 covers both a new video (0x1) and a full refresh (0x4). After setVideo the flags are
        // 0x1, so the texts update but the listener is not attached again. A null video writes
        // null to both views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (video != null) {
                    // read video.desc
                    videoDesc = video.getDesc();
                    // read video.title
                    videoTitle = video.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, videoDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, videoTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // video
        restOptions.restModel.PlayerModelVideos video = this.video;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        app.callback.PlayerVideosClickListener presenter = this.presenter;



        // The video is passed on even when it is null, and with no presenter set the click is
        // dropped; sourceId is never checked.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onClick(video);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
