/*
 * Assigns CommentActivity's six view fields from the layout by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so it can only find views
 * after setContentView has run. Each lookup throws if the id is absent or the view has another
 * type, and the field-name string is used in that error message.
 */
package ir.garvimex.braravex3.layout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.garvimex.braravex3.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.comment_un, "field 'name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.comment_ue, "field 'email'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.comment_mo, "field 'mobile'", EditText.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'comment'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.comment_send, "field 'send'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // unbind nulls its own target reference first, so a second call throws IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.email = null;
    target.mobile = null;
    target.comment = null;
    target.send = null;
    target.progressBar = null;
  }
}
