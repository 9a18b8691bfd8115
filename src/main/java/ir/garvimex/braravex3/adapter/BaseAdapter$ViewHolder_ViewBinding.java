/*
 * Looks up the three row views of a BaseAdapter.ViewHolder in its item view by id and stores them
 * in the holder's fields, then drops those references in unbind. The holder's constructor starts
 * the lookup through ButterKnife.bind, so a missing id or a wrong view class fails when the holder
 * is created, not at first use.
 */
package ir.garvimex.braravex3.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.garvimex.braravex3.R;

public class BaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseAdapter.ViewHolder target;

  @UiThread
  public BaseAdapter$ViewHolder_ViewBinding(BaseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.logoImage = Utils.findRequiredViewAsType(source, R.id.item_base_logo, "field 'logoImage'", ImageView.class);
    target.checkedImage = Utils.findRequiredViewAsType(source, R.id.item_base_checked, "field 'checkedImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_base_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImage = null;
    target.checkedImage = null;
    target.name = null;
  }
}
