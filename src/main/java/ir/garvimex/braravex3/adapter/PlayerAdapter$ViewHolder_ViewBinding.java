/*
 * Binds the views of one PlayerAdapter.ViewHolder. The constructor looks up each required view in
 * the row by id and stores it in the holder's fields. unbind later sets those same fields to null
 * so the holder drops its view references. The holder is kept in target between the two calls.
 */
package ir.garvimex.braravex3.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;

import ir.garvimex.braravex3.R;

public class PlayerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayerAdapter.ViewHolder target;

  @UiThread
  public PlayerAdapter$ViewHolder_ViewBinding(PlayerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so a layout
    // mismatch fails when the holder is built.
    target.equalizer = Utils.findRequiredViewAsType(source, R.id.gif_equalizer, "field 'equalizer'", GifView.class);
    target.downloadImage = Utils.findRequiredViewAsType(source, R.id.downloadImage, "field 'downloadImage'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.view_item_play_name, "field 'duration'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_player_album, "field 'title'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.streamText, "field 'size'", TextView.class);
    target.downloadLayout = Utils.findRequiredView(source, R.id.downloadLayout, "field 'downloadLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerAdapter.ViewHolder target = this.target;
    // target is cleared right after this check, so any second unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equalizer = null;
    target.downloadImage = null;
    target.duration = null;
    target.title = null;
    target.size = null;
    target.downloadLayout = null;
  }
}
