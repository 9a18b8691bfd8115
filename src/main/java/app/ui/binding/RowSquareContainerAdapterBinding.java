/*
 * Declares the binding for the row_square_container_adapter layout: final references to six views,
 * a container model and a click listener set through abstract setters, and a static inflate() that
 * builds it under a parent. No logic runs here; moving the model into the views is left to a
 * concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

import restOptions.restModel.BaseContainersBoxModel;

import app.callback.ContainersBoxClickListener;

public abstract class RowSquareContainerAdapterBinding extends ViewDataBinding {
  public final TextView chezText;

  public final TextView desc;

  public final FrameLayout frame;

  public final RoundedImageView image;

  public final TextView textView;

  public final ImageView typeImg;

  /**
   * Nothing in this class reads mContainer or mContainerItem; the abstract setters below are how a
   * subclass receives them.
   */
  public BaseContainersBoxModel mContainer;

  public ContainersBoxClickListener mContainerItem;

  /**
   * Each view is assigned once here, in parameter order, and cannot be replaced later.
   */
  public RowSquareContainerAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView chezText, TextView desc, FrameLayout frame,
      RoundedImageView image, TextView textView, ImageView typeImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chezText = chezText;
    this.desc = desc;
    this.frame = frame;
    this.image = image;
    this.textView = textView;
    this.typeImg = typeImg;
  }

  public abstract void setContainer(BaseContainersBoxModel container);

  public abstract void setContainerItem(ContainersBoxClickListener containerItem);

  public static RowSquareContainerAdapterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Casts the inflated binding, so the layout must map to this type; with attachToRoot false,
    // root supplies layout parameters only.
    return (RowSquareContainerAdapterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_square_container_adapter, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
