/*
 * Finds the six views of a MessageAdapter.ViewHolder row by their item_message ids, stores them in
 * the holder, and releases them in unbind. ButterKnife.bind in the holder's constructor runs this
 * lookup, so a missing id or a wrong view class fails when the holder is created.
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

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_message_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_message_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_message_desc, "field 'description'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.item_message_state, "field 'state'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_message_date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_message_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; it nulls target before clearing the six view fields, so any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
    target.state = null;
    target.date = null;
    target.time = null;
  }
}
