/*
 * Abstract binding for a playlist detail screen: back and menu images, a command text, a button,
 * two lists, title and description texts, and three click listener fields. The constructor stores
 * views into public final fields, and the three listener setters are left to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.Button;
import com.rey.material.widget.ImageView;

import app.callback.VoidClickListener;

public abstract class PlaylistDetailBinding extends ViewDataBinding {
  public PlaylistDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, TextView commandText, RecyclerView hRecycler,
      TextView itemTitle, View listMessage2, ImageView menuImage, Button playQueue,
      View searchBtn, android.widget.ImageView searchButton,
      LinearLayout playlistColorBtn, FrameLayout playlistTextItem,
      RecyclerView recycler, TextView titleText, TextView trackMessage2) {
    // Callers read the public fields, so the assignment list below decides which view each field
    // holds, not the parameter names. For example, the field recycler is filled from the parameter
    // hRecycler.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.commandText = commandText;
    this.recycler = hRecycler;
    this.titleText = itemTitle;
    this.menuImage = menuImage;
    this.searchButton = playQueue;
    this.divider = searchBtn;
    this.mainImage = searchButton;
    this.rootFrame = playlistTextItem;
    this.hRecycler = recycler;
    this.itemTitle = titleText;
    this.itemDesc = trackMessage2;
  }

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView commandText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final View divider;

  @NonNull
  public final android.widget.ImageView mainImage;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView hRecycler;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemDesc;

  /**
   * None of the three listener fields is assigned in this class; they stay null until set from
   * outside.
   */
  public VoidClickListener mListB;

  public VoidClickListener mListA;

  public VoidClickListener mListC;

  /**
   * Abstract setters; no listener wiring happens in this class.
   */
  public abstract void setListB(@Nullable VoidClickListener listB);

  public abstract void setListA(@Nullable VoidClickListener listA);

  public abstract void setListC(@Nullable VoidClickListener listC);
}
