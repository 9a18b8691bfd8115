/*
 * Looks up the eleven views of a DownloadAdapter.ViewHolder row by id and assigns them to the
 * holder's fields, then clears them on unbind. The lookup runs once per holder from its
 * constructor through ButterKnife.bind. Every id must exist in the inflated item layout with the
 * stated view class, or construction fails with an exception that names the field.
 */
package ir.garvimex.braravex3.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.garvimex.braravex3.R;

public class DownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadAdapter.ViewHolder target;

  @UiThread
  public DownloadAdapter$ViewHolder_ViewBinding(DownloadAdapter.ViewHolder target, View source) {
    this.target = target;

    // album is looked up under a fragment_player id, not an item_download one, so the item layout
    // must contain a view with that id.
    target.album = Utils.findRequiredViewAsType(source, R.id.fragment_player_album, "field 'album'", TextView.class);
    target.trackName = Utils.findRequiredViewAsType(source, R.id.item_download_trackName, "field 'trackName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_download_status, "field 'status'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.item_download_speed, "field 'speed'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_download_date, "field 'date'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_download_progressBar, "field 'progressBar'", ProgressBar.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.item_download_close, "field 'btnCancel'", ImageView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.item_download_action, "field 'btnAction'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_download_image, "field 'image'", ImageView.class);
    target.blurImage = Utils.findRequiredViewAsType(source, R.id.item_download_blurImage, "field 'blurImage'", ImageView.class);
    target.videoIcon = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so a repeated call
    // sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the holder first, and then each view field is nulled so the holder no
    // longer keeps the row's views alive.
    this.target = null;

    target.album = null;
    target.trackName = null;
    target.status = null;
    target.speed = null;
    target.date = null;
    target.progressBar = null;
    target.btnCancel = null;
    target.btnAction = null;
    target.image = null;
    target.blurImage = null;
    target.videoIcon = null;
  }
}
