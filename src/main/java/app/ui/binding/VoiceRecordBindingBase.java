/*
 * Holds references to the views of a voice record screen: a content layout with a back image and
 * title, two lists, a scrollable record layout, record controls with a ripple start area, stop and
 * back buttons, and a radio title. The constructor stores these views in twelve final public
 * fields, and a subclass must pass them in the parameter order.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VoiceRecordBindingBase extends ViewDataBinding {
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.ImageView backImage;
    public final android.widget.TextView title;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final android.widget.ImageView showRecords;
    public final androidx.core.widget.NestedScrollView recordLayout;
    public final android.widget.ImageView record;
    public final androidx.recyclerview.widget.RecyclerView reminderRecyclerView;
    public final com.skyfishjy.library.RippleBackground startRecord;
    public final com.google.android.material.button.MaterialButton stopBtn;
    public final com.google.android.material.button.MaterialButton backBtn;
    public final android.widget.TextView radioTitle;

    public VoiceRecordBindingBase(Object bindingComponent, View root, int index, android.view.View blankView, android.widget.LinearLayout contentLayout, android.widget.ImageView backImage, android.widget.TextView title, androidx.recyclerview.widget.RecyclerView recycler, android.widget.ImageView addImage, androidx.core.widget.NestedScrollView recordLayout, android.widget.ImageView record, androidx.recyclerview.widget.RecyclerView reminderRecyclerView, android.widget.ImageView recordImg, com.skyfishjy.library.RippleBackground startRecord, com.google.android.material.button.MaterialButton stopBtn, com.google.android.material.button.MaterialButton backBtn, android.widget.TextView radioTitle) {
        super(bindingComponent, root, index);
        this.contentLayout = contentLayout;
        this.backImage = backImage;
        this.title = title;
        this.recycler = recycler;
        // showRecords takes the addImage argument, so the field name and the parameter name
        // differ.
        this.showRecords = addImage;
        this.recordLayout = recordLayout;
        this.record = record;
        this.reminderRecyclerView = reminderRecyclerView;
        this.startRecord = startRecord;
        this.stopBtn = stopBtn;
        this.backBtn = backBtn;
        this.radioTitle = radioTitle;
    }
}
