/*
 * Assigns DownloadActivity's six view fields from the layout by id, and nulls them again on
 * unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set. Each lookup throws if the id is missing or the view is of another type, naming
 * the field in the message. All six are required views, including the two size labels, even though
 * DownloadActivity does not read them.
 */
package ir.garvimex.braravex3.layout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.garvimex.braravex3.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_base_list, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.appFolderSize = Utils.findRequiredViewAsType(source, R.id.fragment_download_list_appFolderSize, "field 'appFolderSize'", TextView.class);
    target.freeSize = Utils.findRequiredViewAsType(source, R.id.fragment_download_list_freeSize, "field 'freeSize'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_download_list_progressBar, "field 'progressBar'", ProgressBar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at once instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty = null;
    target.appFolderSize = null;
    target.freeSize = null;
    target.progressBar = null;
    target.back = null;
  }
}
