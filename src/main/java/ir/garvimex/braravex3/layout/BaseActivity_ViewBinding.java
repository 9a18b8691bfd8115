/*
 * Looks up each annotated view and assigns it to the matching field, throwing an exception that
 * names the field when a required view is missing or of the wrong type. The one-argument
 * constructor searches from the window's decor view, so it must run after setContentView;
 * ButterKnife.bind in onCreate creates it. unbind clears every assigned field and the stored
 * target, and a second unbind call throws.
 */
package ir.garvimex.braravex3.layout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import ir.garvimex.braravex3.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The decor view is the window's root, so any view in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_base_list, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_base_progressBar, "field 'progressBar'", ProgressBar.class);
    // noConnectivityLayout and blackMenuView are plain View fields, so they need no type check.
    target.noConnectivityLayout = Utils.findRequiredView(source, R.id.noConnectivityLayout, "field 'noConnectivityLayout'");
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btnTryAgain, "field 'btnTryAgain'", Button.class);
    target.btnOffline = Utils.findRequiredViewAsType(source, R.id.btnOffline, "field 'btnOffline'", Button.class);
    target.minimizeFab = Utils.findRequiredViewAsType(source, R.id.fab_minimize, "field 'minimizeFab'", FloatingActionButton.class);
    target.downloadFab = Utils.findRequiredViewAsType(source, R.id.fab_download, "field 'downloadFab'", FloatingActionButton.class);
    target.messageFab = Utils.findRequiredViewAsType(source, R.id.fab_messages, "field 'messageFab'", FloatingActionButton.class);
    target.settingFab = Utils.findRequiredViewAsType(source, R.id.fab_setting, "field 'settingFab'", FloatingActionButton.class);
    target.exitFab = Utils.findRequiredViewAsType(source, R.id.fab_exit, "field 'exitFab'", FloatingActionButton.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", FloatingActionMenu.class);
    target.blackMenuView = Utils.findRequiredView(source, R.id.blackMenuView, "field 'blackMenuView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.noConnectivityLayout = null;
    target.btnTryAgain = null;
    target.btnOffline = null;
    target.minimizeFab = null;
    target.downloadFab = null;
    target.messageFab = null;
    target.settingFab = null;
    target.exitFab = null;
    target.menu = null;
    target.blackMenuView = null;
  }
}
