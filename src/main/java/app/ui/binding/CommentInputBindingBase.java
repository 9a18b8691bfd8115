/*
 * Holds direct references to the views of a comment input screen: the text field with its attach,
 * voice and send buttons, three progress views, a list, a message layout and the rows for sending
 * a file, an image, a voice or a recorded voice. The constructor stores every view argument in a
 * final public field, so a subclass must pass the views in exactly the parameter order.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CommentInputBindingBase extends ViewDataBinding {
    public final android.widget.ImageView attachBtn;
    public final androidx.appcompat.widget.AppCompatEditText commentEditText;
    public final android.widget.LinearLayout commentFrame;
    public final android.widget.LinearLayout fileLinear;
    public final com.rey.material.widget.ProgressView loader;
    public final com.rey.material.widget.ProgressView loaderProgress;
    public final android.view.View messageLayout;
    public final com.rey.material.widget.ProgressView progress;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final android.widget.ImageView sendBtn;
    public final android.widget.LinearLayout sendFileLinear;
    public final android.widget.LinearLayout sendImageLinear;
    public final android.widget.LinearLayout sendRecordVoiceLinear;
    public final android.widget.LinearLayout sendVoiceLinear;
    public final android.widget.ImageView voiceBtn;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout order.
     * CommentFragmentBinding therefore supplies them from slots 5, 3, 2, 11 and onward, picking
     * each slot by its id table entry rather than by position.
     */
    public CommentInputBindingBase(Object bindingComponent, View root, int index, android.widget.ImageView attachBtn, androidx.appcompat.widget.AppCompatEditText commentEditText, android.widget.LinearLayout commentFrame, android.widget.LinearLayout fileLinear, com.rey.material.widget.ProgressView loader, com.rey.material.widget.ProgressView loaderProgress, android.view.View messageLayout, com.rey.material.widget.ProgressView progress, androidx.recyclerview.widget.RecyclerView recycler, android.widget.ImageView sendBtn, android.widget.LinearLayout sendFileLinear, android.widget.LinearLayout sendImageLinear, android.widget.LinearLayout sendRecordVoiceLinear, android.widget.LinearLayout sendVoiceLinear, android.widget.ImageView voiceBtn) {
        super(bindingComponent, root, index);
        this.attachBtn = attachBtn;
        this.commentEditText = commentEditText;
        this.commentFrame = commentFrame;
        this.fileLinear = fileLinear;
        this.loader = loader;
        this.loaderProgress = loaderProgress;
        this.messageLayout = messageLayout;
        this.progress = progress;
        this.recycler = recycler;
        this.sendBtn = sendBtn;
        this.sendFileLinear = sendFileLinear;
        this.sendImageLinear = sendImageLinear;
        this.sendRecordVoiceLinear = sendRecordVoiceLinear;
        this.sendVoiceLinear = sendVoiceLinear;
        this.voiceBtn = voiceBtn;
    }
}
