/*
 * Declares the binding for the row_message_adapter layout: one final text view, plus a message
 * model and a click listener supplied through abstract setters. Two inflate() overloads build the
 * binding, one detached and one under a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import restOptions.restModel.MessageDetailResponseModel;

import app.callback.MessageDetailClickListener;

public abstract class RowMessageAdapterBinding extends ViewDataBinding {
  public final TextView textView;

  public MessageDetailResponseModel mMessage;

  public MessageDetailClickListener mMessageItem;

  public RowMessageAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * Nothing in this class reads mMessage or mMessageItem; a concrete binding decides how they
   * reach textView.
   */
  public abstract void setMessage(MessageDetailResponseModel message);

  public abstract void setMessageItem(MessageDetailClickListener messageItem);

  /**
   * With a null parent and no attach, the layout's root parameters from XML are not applied, and
   * the caller must add the view itself.
   */
  public static RowMessageAdapterBinding inflate(LayoutInflater inflater) {
    return (RowMessageAdapterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_message_adapter, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static RowMessageAdapterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The cast requires row_message_adapter to map to this binding type; root supplies layout
    // parameters and, when attachToRoot is true, receives the view.
    return (RowMessageAdapterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_message_adapter, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
