/*
 * Holds typed references to the views of a comment screen: the message list, the text input, the
 * send, voice and attach controls, two progress views and the file-picking rows. A subclass maps
 * the inflated views and passes them in through the single constructor, which stores each one in a
 * public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.ProgressView;

/**
 * Abstract so that the concrete binding supplies the rebinding logic; this class only carries the
 * view references.
 */
public abstract class CommentScreenBinding extends ViewDataBinding {

    @NonNull
    public final ImageView attachButton;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView backDarkImage;

    @NonNull
    public final AppCompatEditText commentEditText;

    @NonNull
    public final RecyclerView commentRecycler;

    @NonNull
    public final TextView commentTitle;

    @NonNull
    public final LinearLayout fileLinear;

    @NonNull
    public final ProgressView loaderProgress;

    @NonNull
    public final RoundedImageView poieshImage;

    @NonNull
    public final TextView poieshText;

    @NonNull
    public final ProgressView progress;

    @NonNull
    public final ImageView sendButton;

    @NonNull
    public final LinearLayout sendFileLinear;

    @NonNull
    public final LinearLayout sendImageLinear;

    @NonNull
    public final LinearLayout sendRecordVoiceLinear;

    @NonNull
    public final LinearLayout sendVoiceLinear;

    @NonNull
    public final ImageView voiceButton;

    public CommentScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView attachButton, ImageView backButton, ImageView backDarkImage,
        AppCompatEditText commentEditText, RecyclerView commentRecycler, TextView commentTitle,
        LinearLayout fileLinear, ProgressView loaderProgress, RoundedImageView poieshImage,
        TextView poieshText, ProgressView progress, ImageView sendButton,
        LinearLayout sendFileLinear, LinearLayout sendImageLinear,
        LinearLayout sendRecordVoiceLinear, LinearLayout sendVoiceLinear, ImageView voiceButton) {
        // Views are matched by position. Ten of the arguments are ImageView or LinearLayout
        // siblings, so a subclass that passes two of them in the wrong order compiles and binds
        // the wrong view. loaderProgress and progress are both ProgressView and are likewise told
        // apart only by position.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are written after the base constructor has run, and each is written exactly
        // once.
        this.attachButton = attachButton;
        this.backButton = backButton;
        this.backDarkImage = backDarkImage;
        this.commentEditText = commentEditText;
        this.commentRecycler = commentRecycler;
        this.commentTitle = commentTitle;
        this.fileLinear = fileLinear;
        this.loaderProgress = loaderProgress;
        this.poieshImage = poieshImage;
        this.poieshText = poieshText;
        this.progress = progress;
        this.sendButton = sendButton;
        this.sendFileLinear = sendFileLinear;
        this.sendImageLinear = sendImageLinear;
        this.sendRecordVoiceLinear = sendRecordVoiceLinear;
        this.sendVoiceLinear = sendVoiceLinear;
        this.voiceButton = voiceButton;
    }

}
