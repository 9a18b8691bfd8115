/*
 * Holds the views of a list screen with loading states: a RecyclerView, a message area typed as a
 * plain View, and two ProgressView indicators, loaderProgress and progress. A subclass maps the
 * inflated tree and passes each view to the constructor, which stores them in final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class ProgressListBindingBase extends ViewDataBinding {
        public ProgressListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.rey.material.widget.ProgressView loaderProgress, android.view.View messageLayout, com.rey.material.widget.ProgressView progress, androidx.recyclerview.widget.RecyclerView recycler) {
            super(_bindingComponent, _root, _localFieldCount);
                    this.loaderProgress = loaderProgress;
                    this.messageLayout = messageLayout;
                    this.progress = progress;
                    this.recycler = recycler;

        }
    public final com.rey.material.widget.ProgressView loaderProgress;
    public final android.view.View messageLayout;
    public final com.rey.material.widget.ProgressView progress;
    public final androidx.recyclerview.widget.RecyclerView recycler;
}
