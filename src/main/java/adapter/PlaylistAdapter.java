/*
 * Backs a RecyclerView list of playable items held in one PlayerModelNew, binding each item into a
 * RowPlaylistBinding row through ItemsViewHolder. The adapter keeps shared state that the holders
 * read during binding and clicks: the highlighted index playItem, the equalizer flag, the page ids
 * and the last clicked index playlistPos. Callers trigger repaints through setChangePos,
 * refreshEqualizer and setProgress, which change that state or the model and then notify the
 * RecyclerView. Row taps go to the hosting ChannelPage, reached by casting the context, and
 * download taps start or cancel a download and persist the model through background tasks. Each
 * handled click is then passed to the optional MyClickListener.
 */
package adapter;

import app.util.AppUtils;

import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.rey.material.widget.ProgressView;

import d.b.a.a.TextBuilder;

import eu.gsottbauer.equalizerview.EqualizerView;

import app.data.task.SavePlayerModelsTask;
import app.data.task.ClearPlayerProgressTask;
import app.data.task.DeleteDownloadItemTask;
import app.channel.BindServiceRunnableTwo;
import app.config.UserPreferences;
import app.ui2.FontManager;
import app.ui.binding.RowPlaylistBinding;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.List;

import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;

public class PlaylistAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public MyClickListener myClickListener;
    /**
     * Replaced by the constructor argument. Every count, bind and click reads its items list, so
     * the model passed in needs a non-null items list.
     */
    public PlayerModelNew playerModelNew = new PlayerModelNew();
    public String pageType;
    public String pageId;
    /**
     * Text colour for descText on rows that are not highlighted when the list is shown from
     * detail.
     */
    public int mColor = 0;
    public String itemId;
    /**
     * is_live and is_fromAudio decide in onCreateViewHolder whether the player layout starts
     * visible. is_fromDetail picks the colour scheme in onBind and keeps row taps from reaching
     * ChannelPage.
     */
    public boolean is_live = false, is_fromAudio = true, is_fromDetail = false;
    /**
     * Index of the last clicked row, shared by all holders and handed to MyClickListener. Only the
     * click handlers write it; binding never does.
     */
    public int playlistPos = 0;
    /**
     * Index of the highlighted row, compared with each bound position in onBind. It has to be
     * non-null, because refreshEqualizer unboxes it and onBind calls equals on it.
     */
    public Integer playItem;
    /**
     * Decides whether the highlighted row's equalizer animates (true) or stops (false) on its next
     * bind.
     */
    public boolean is_eqaulize = true;
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first row is created.
     * onBind and the click handlers use it for colours, fonts, toasts and the ChannelPage cast.
     */
    public Context context;

    public PlaylistAdapter(PlayerModelNew playerModelNew, Integer playItem, boolean is_live, boolean is_fromAudio, boolean is_fromDetail, String pageType, String pageId, String itemId, int mColor) {
        this.playerModelNew = playerModelNew;
        this.playItem = playItem;
        this.is_live = is_live;
        this.is_fromAudio = is_fromAudio;
        this.is_fromDetail = is_fromDetail;
        this.pageType = pageType;
        this.pageId = pageId;
        this.itemId = itemId;
        this.mColor = mColor;
    }

    public List<PlayerModelItemsNew> getItems() {
        return playerModelNew.items;
    }

    /**
     * Only the highlighted row is rebound, because onBind reads is_eqaulize only inside the
     * playItem branch.
     */
    public void refreshEqualizer(boolean is_eqaulize) {
        this.is_eqaulize = is_eqaulize;
        notifyItemChanged(playItem);
    }

    /**
     * Rebinds every row instead of only the affected ones, so both the previous and the new
     * highlighted row are repainted. pos is not range-checked.
     */
    public void setChangePos(int pos) {
        playItem = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return playerModelNew.items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    public void setOnClickListener(MyClickListener listener) {
        this.myClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        RowPlaylistBinding mBinding = RowPlaylistBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // The player layout starts visible only for non-live audio lists. onBind then shows or
        // hides it per row, depending on whether the item has downloads.
        if (!is_live && is_fromAudio) {
            mBinding.playerLayout.setVisibility(View.VISIBLE);
        }
        // Each creation overwrites the shared context with the parent's context, which onBind and
        // the click handlers use later.
        context = viewGroup.getContext();
        return new ItemsViewHolder(mBinding);
    }

    /**
     * Despite its name, position is stored as the item's prog value, not as a row index. Every
     * item whose file key equals fileKey is updated and rebound, so duplicate keys each change.
     * For example, setProgress(40, key) with a match at index 3 sets that item's prog to 40 and
     * rebinds row 3, which shows 40% while the item is in download progress.
     */
    public void setProgress(int position, String fileKey) {
        for (int i = 0; i < playerModelNew.items.size(); i++) {
            // getFileKey() is called on every item, so an item with a null key throws, while a
            // null fileKey simply matches nothing.
            if (playerModelNew.items.get(i).getFileKey().equals(fileKey)) {
                playerModelNew.items.get(i).setProg(position);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Receives each click the holders handle, together with playlistPos.
     */
    public interface MyClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * A holder that looks its views up by id instead of through the binding. It registers itself
     * on downloadLinear and plLinear, but its click handler only acts on plLinear before
     * forwarding.
     */
    public class ObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout plLinear;
        public TextView subject;
        public TextView time;
        public TextView downloadBtn;
        public TextView downloadIcon;
        public ImageView playLogo;
        public ProgressView pv;
        public EqualizerView equalizer;
        public com.rey.material.widget.LinearLayout downloadLinear;
        public CardView mainCard;
        public ImageView moreBtn;
        public FrameLayout stFrame;
        public ProgressBar loaderProgress;

        public ObjectHolder(View itemView) {
            super(itemView);
            loaderProgress = (ProgressBar) itemView.findViewById(R.id.loaderProgress);
            subject = (TextView) itemView.findViewById(R.id.subject);
            time = (TextView) itemView.findViewById(R.id.time);
            downloadBtn = (TextView) itemView.findViewById(R.id.downloadBtn);
            plLinear = (LinearLayout) itemView.findViewById(R.id.plLinear);
            equalizer = (EqualizerView) itemView.findViewById(R.id.equalizer);
            // The equalizer bar colour is fixed once per holder here, not on each bind.
            equalizer.setBarColor(itemView.getContext().getResources().getColor(R.color.material_red_700));
            downloadLinear = (com.rey.material.widget.LinearLayout) itemView.findViewById(R.id.downloadLinear);
            downloadIcon = (TextView) itemView.findViewById(R.id.downloadIcon);
            playLogo = (ImageView) itemView.findViewById(R.id.playLogo);
            mainCard = (CardView) itemView.findViewById(R.id.mainCard);
            stFrame = (FrameLayout) itemView.findViewById(R.id.stFrame);
            moreBtn = (ImageView) itemView.findViewById(R.id.moreBtn);
            pv = (ProgressView) itemView.findViewById(R.id.loader);

            downloadLinear.setOnClickListener(this);
            plLinear.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A plLinear tap records the tapped row. Unless the list sits in a detail view, it
            // then asks ChannelPage either to resume audio at that index with -1 as the second
            // argument or to show the item. Any other view leaves playlistPos at its earlier
            // value, and that value is what the listener receives.
            if (v.getId() == R.id.plLinear) {
                    playlistPos = getAdapterPosition();
                    if (!is_fromDetail) {
                        if (is_fromAudio)
                            ((ChannelPage) itemView.getContext()).onResumeChoice(playlistPos, -1);
                        else
                            ((ChannelPage) itemView.getContext()).showItem(playlistPos);
                    }
            }

            if (myClickListener != null) {
                myClickListener.onItemClick(v, playlistPos);
            }
        }
    }

    /**
     * The holder that onCreateViewHolder creates. It binds one model item into the generated
     * binding and handles taps on the row content and the player layout.
     */
    public class ItemsViewHolder extends BaseViewHolder implements View.OnClickListener {
        public final RowPlaylistBinding mBinding;

        public ItemsViewHolder(RowPlaylistBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;

        }

        /**
         * Writes the row's position into the item, sets the binding variables, then paints
         * duration, download state, play progress and highlight colours. The outer catch logs any
         * failure. The inner catch reports painting failures to Crashlytics and still runs
         * executePendingBindings, unless reporting itself throws.
         */
        @Override
        public void onBind(final int position) {
            try {
                playerModelNew.getItems().get(position).itemPosition = position;
                mBinding.setItem(playerModelNew.getItems().get(position));
                mBinding.setPlaying(is_fromDetail);
                // The highlighted index reaches the layout through the binding's progress
                // variable.
                mBinding.setProgress(playItem);

                try {
                    // Duration is held as a millisecond string and formatted from seconds:
                    // "125000" becomes 125 before formatDuration. An empty string shows a single
                    // space. A non-numeric one throws NumberFormatException, and the inner catch
                    // then skips the rest of the painting.
                    mBinding.countText.setText(playerModelNew.items.get(position).getDuration().isEmpty() ? " " : AppUtils.formatDuration(Long.valueOf(playerModelNew.items.get(position).getDuration()) / 1000));

                    // Show the file size when the item has a download
                    if (playerModelNew.items.get(position).download != null && playerModelNew.items.get(position).download.size() > 0) {
                        // Shown again here because a recycled holder may have hidden it for an
                        // earlier item without downloads.
                        if (mBinding.playerLayout.getVisibility() == View.GONE)
                            mBinding.playerLayout.setVisibility(View.VISIBLE);
                        // Only the first download entry's size is shown, and a blank size shows a
                        // single space.
                        mBinding.titleText.setText((playerModelNew.items.get(position).download.get(0).getFileSize()).trim().isEmpty() ? " " : AppUtils.formatFileSize(Long.valueOf(playerModelNew.items.get(position).download.get(0).getFileSize())));

                        // A downloaded item shows the storage icon, clears the size text and
                        // disables the player layout, so that layout no longer fires clicks. Here
                        // and below, a null flag counts as false.
                        if (playerModelNew.items.get(position).getIs_downloaded() != null && playerModelNew.items.get(position).getIs_downloaded()) {
                            mBinding.progressView.setVisibility(View.GONE);
                            mBinding.descText.setTypeface(FontManager.getInstance(context).getIconFont());
                            mBinding.descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                            mBinding.descText.setText(R.string.sdCardIcon);
                            mBinding.titleText.setText("");
                            mBinding.playerLayout.setEnabled(false);
                        } else {
                            mBinding.playerLayout.setEnabled(true);
                            // While a download is in progress, a prog strictly between 0 and 100
                            // shows as a percentage in the 12sp body font and disables the layout;
                            // prog 40 reads 40%. A prog of 0, or 100 and above, shows the close
                            // icon and leaves the layout enabled, so a tap can cancel.
                            if (playerModelNew.items.get(position).getIs_in_download_progress() != null && playerModelNew.items.get(position).getIs_in_download_progress()) {
                                mBinding.progressView.setVisibility(View.VISIBLE);
                                if ((playerModelNew.getItems().get(position)).getProg() > 0 && (playerModelNew.getItems().get(position)).getProg() < 100) {
                                    mBinding.descText.setTypeface(FontManager.getInstance(context).getBodyFont());
                                    mBinding.descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    mBinding.descText.setText((playerModelNew.getItems().get(position)).getProg() + "%");
                                    mBinding.playerLayout.setEnabled(false);
                                } else {
                                    mBinding.descText.setTypeface(FontManager.getInstance(context).getIconFont());
                                    mBinding.descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                                    mBinding.playerLayout.setEnabled(true);
                                    mBinding.descText.setText(R.string.close);
                                }
                            } else {
                                // With no download running, the row shows the download icon and
                                // keeps the layout enabled, so a tap starts one.
                                mBinding.progressView.setVisibility(View.GONE);
                                mBinding.playerLayout.setEnabled(true);
                                mBinding.descText.setTypeface(FontManager.getInstance(context).getIconFont());
                                mBinding.descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                                mBinding.descText.setText(R.string.download);
                            }
                        }
                    } else
                        mBinding.playerLayout.setVisibility(View.GONE);
                    // playPercent is scaled by 100 and truncated by the int cast, so 0.375 gives
                    // 37. A null, zero or negative value resets the bar to 0. setProgress runs
                    // only when the new value differs from the bar's current one.
                    if ((playerModelNew.getItems().get(position)).getPlayPercent() != null && (playerModelNew.getItems().get(position)).getPlayPercent() > 0) {
                        if (mBinding.loadingBar.getProgress() != ((int) ((playerModelNew.getItems().get(position)).getPlayPercent() * 100))) {
                            mBinding.loadingBar.setProgress(((int) ((playerModelNew.getItems().get(position)).getPlayPercent() * 100)));
                        }
                    } else {
                        if (mBinding.loadingBar.getProgress() != 0)
                            mBinding.loadingBar.setProgress(0);
                    }

                    // Both listeners point at this holder, and onClick picks its action from the
                    // clicked view's id.
                    mBinding.linearContent.setOnClickListener(this);
                    mBinding.playerLayout.setOnClickListener(this);

                    // Highlight the item that is currently playing
                    if (playItem.equals(position)) {
                        // Integer.equals compares by value against the boxed position. Each of the
                        // four branches below sets the thumbnail filter, the text colours, the
                        // card background and the frame background, so a recycled holder never
                        // keeps the colours of its previous row.
                        mBinding.iconImage.setVisibility(View.GONE);
                        mBinding.equalizer.setVisibility(View.VISIBLE);

                        // Detail rows get a transparent frame and grey shades that depend on night
                        // mode. Other lists get a stroked frame over a translucent card.
                        if (is_fromDetail) {
                            if (is_eqaulize)
                                mBinding.equalizer.animateBars();
                            else
                                mBinding.equalizer.stopBars();
                            mBinding.frameLayout.setBackgroundColor(Color.TRANSPARENT);
                            if (UserPreferences.getNightModeState()) {
                                mBinding.thumbImage.setColorFilter(context.getResources().getColor(R.color.gray_5), PorterDuff.Mode.SRC_ATOP);
                                mBinding.iconImage.setColorFilter(context.getResources().getColor(R.color.gray_5), PorterDuff.Mode.SRC_ATOP);
                                mBinding.titleText.setTextColor(context.getResources().getColor(R.color.gray_5));
                                mBinding.countText.setTextColor(context.getResources().getColor(R.color.gray_5));
                                mBinding.durationText.setTextColor(context.getResources().getColor(R.color.gray_5));
                                mBinding.descText.setTextColor(context.getResources().getColor(R.color.gray_5));
                                mBinding.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.gray_60));
                            } else {
                                mBinding.thumbImage.setColorFilter(context.getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                                mBinding.iconImage.setColorFilter(context.getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                                mBinding.titleText.setTextColor(context.getResources().getColor(R.color.gray_80));
                                mBinding.countText.setTextColor(context.getResources().getColor(R.color.gray_90));
                                mBinding.durationText.setTextColor(context.getResources().getColor(R.color.gray_80));
                                mBinding.descText.setTextColor(context.getResources().getColor(R.color.gray_80));
                                mBinding.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                            }
                        } else {
                            mBinding.equalizer.setVisibility(View.VISIBLE);
                            if (is_eqaulize)
                                mBinding.equalizer.animateBars();
                            else
                                mBinding.equalizer.stopBars();
                            mBinding.thumbImage.setColorFilter(context.getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                            mBinding.titleText.setTextColor(context.getResources().getColor(R.color.gray_80));
                            mBinding.countText.setTextColor(context.getResources().getColor(R.color.gray_90));
                            mBinding.durationText.setTextColor(context.getResources().getColor(R.color.gray_80));
                            mBinding.descText.setTextColor(context.getResources().getColor(R.color.gray_80));
                            mBinding.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white_transparent_60));
                            mBinding.frameLayout.setBackgroundResource(R.drawable.stroke_frame);

                        }

                    } else {
                        // Rows that are not highlighted show the icon and stop the equalizer. They
                        // set it INVISIBLE rather than GONE, so it still takes its space in the
                        // layout.
                        mBinding.iconImage.setVisibility(View.VISIBLE);
                        if (is_fromDetail) {
                            mBinding.equalizer.setVisibility(View.INVISIBLE);
                            mBinding.equalizer.stopBars();
                            mBinding.frameLayout.setBackgroundColor(Color.TRANSPARENT);
                            if (UserPreferences.getNightModeState()) {
                                mBinding.thumbImage.setColorFilter(context.getResources().getColor(R.color.gray_5), PorterDuff.Mode.SRC_ATOP);
                                mBinding.iconImage.setColorFilter(context.getResources().getColor(R.color.gray_5), PorterDuff.Mode.SRC_ATOP);
                                mBinding.countText.setTextColor(context.getResources().getColor(R.color.gray_5));
                                mBinding.durationText.setTextColor(context.getResources().getColor(R.color.gray_5));
                                mBinding.titleText.setTextColor(context.getResources().getColor(R.color.gray_5));
                                mBinding.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.gray_80));
                                // descText takes the adapter's mColor instead of a grey shade.
                                mBinding.descText.setTextColor(mColor);
                            } else {
                                mBinding.thumbImage.setColorFilter(context.getResources().getColor(R.color.gray_50), PorterDuff.Mode.SRC_ATOP);
                                mBinding.iconImage.setColorFilter(context.getResources().getColor(R.color.gray_50), PorterDuff.Mode.SRC_ATOP);
                                mBinding.countText.setTextColor(context.getResources().getColor(R.color.gray_40));
                                mBinding.durationText.setTextColor(context.getResources().getColor(R.color.gray_40));
                                mBinding.titleText.setTextColor(context.getResources().getColor(R.color.gray_40));
                                mBinding.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                                mBinding.descText.setTextColor(mColor);
                            }
                        } else {
                            // On non-detail lists the icon is tinted white to sit on the
                            // translucent card.
                            mBinding.iconImage.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                            mBinding.equalizer.setVisibility(View.INVISIBLE);
                            mBinding.equalizer.stopBars();
                            mBinding.thumbImage.setColorFilter(context.getResources().getColor(R.color.white_transparent_80), PorterDuff.Mode.SRC_ATOP);
                            mBinding.titleText.setTextColor(context.getResources().getColor(R.color.white_transparent_80));
                            mBinding.countText.setTextColor(context.getResources().getColor(R.color.white_transparent_90));
                            mBinding.durationText.setTextColor(context.getResources().getColor(R.color.white_transparent_80));
                            mBinding.descText.setTextColor(context.getResources().getColor(R.color.white_transparent_90));
                            mBinding.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white_transparent_20));
                            mBinding.frameLayout.setBackgroundResource(R.drawable.stroke_frame);

                        }


                    }

                    // Popup menu on the thumbnail for adding the item to the personal list
                    mBinding.thumbImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The theme wrapper applies the PopupMenu style to the menu.
                            Context wrapper = new ContextThemeWrapper(mBinding.getRoot().getContext(), R.style.PopupMenu);

                            PopupMenu popup = new PopupMenu(wrapper, mBinding.thumbImage);
                            // The single entry has id 1, which onMenuItemClick checks for.
                            popup.getMenu().add(0, 1, 1, "اضافه به لیست شخصی");
                            popup.show();
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    // Uses the position captured at bind time, not
                                    // getAdapterPosition, and hands the whole model to
                                    // ChannelPage. Returning false reports the click as not
                                    // consumed.
                                    if (item.getItemId() == 1) {
                                        ((ChannelPage) context).showPlaylistFragment(playerModelNew, position);
                                    }
                                    return false;
                                }
                            });

                        }
                    });
                } catch (Exception e) {
                    try {
                        // If reporting also throws, the error is logged and the method returns
                        // before executePendingBindings.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception e1) {
                        TextBuilder.logError(e1, e1);
                        return;
                    }
                }
                // Applies pending binding changes at once, so the row is complete before the
                // RecyclerView measures and draws it.
                mBinding.executePendingBindings();
            } catch (Exception e) {
                TextBuilder.logError(e, e);
            }
        }

        @Override
        public void onClick(View v) {
            // The adapter position is read at tap time and stored in the shared playlistPos, which
            // both branches and the listener use.
            playlistPos = getAdapterPosition();
            // Same dispatch as ObjectHolder for plLinear taps: resume audio or show the item,
            // skipped for detail lists.
            if (v.getId() == R.id.plLinear) {
                    if (!is_fromDetail) {
                        if (is_fromAudio)
                            ((ChannelPage) itemView.getContext()).onResumeChoice(playlistPos, -1);
                        else
                            ((ChannelPage) itemView.getContext()).showItem(playlistPos);

                    }
            } else if (v.getId() == R.id.downloadLinear) {
                    // With no network, nothing changes except a toast.
                    if (AppUtils.isNetworkAvailable(context)) {
                        // The model keeps its own page type and id when its page id is non-empty.
                        // Otherwise the adapter's values are copied in, so the save task below
                        // always receives a page.
                        if (playerModelNew.getPageId() != null && !playerModelNew.getPageId().isEmpty()) {
                            playerModelNew.setPageType(playerModelNew.getPageType());
                            playerModelNew.setPageId(playerModelNew.getPageId());
                        } else {
                            playerModelNew.setPageType(pageType);
                            playerModelNew.setPageId(pageId);
                        }
                        // The icon text currently shown serves as the state. The close icon means
                        // a download is running and the tap cancels it; any other text starts a
                        // download.
                        if (mBinding.descText.getText().equals(context.getResources().getString(R.string.close))) {
                            playerModelNew.getItems().get(playlistPos).setIs_in_download_progress(false);
                            mBinding.descText.setText(R.string.download);
                            mBinding.progressView.setVisibility(View.GONE);

                            // Both tasks are keyed by the item's file key, which the code also
                            // passes to ChannelPage just below.
                            new ClearPlayerProgressTask(playerModelNew.getItems().get(playlistPos).getFileKey()).execute();
                            new DeleteDownloadItemTask(playerModelNew.getItems().get(playlistPos).getFileKey()).execute();
                            ChannelPage channelPage = (ChannelPage) context;
                            String fileKey = playerModelNew.getItems().get(playlistPos).getFileKey();
                            channelPage.channelImage = "cancelCheck";
                            channelPage.channelDescription = fileKey;
                            ServiceConnection connection = channelPage.serviceConnection;
                            if (connection != null) {
                                channelPage.unbindService(connection);
                                // channelImage and channelDescription are set before the service is
                                // unbound, and the rebind runs 100 ms later. With no current
                                // connection the fields are still set but nothing is unbound or
                                // rebound.
                                new Handler().postDelayed(new BindServiceRunnableTwo(channelPage), 100L);
                            }
                            // The cancel path changes the flag and the row directly, without
                            // rebinding through the adapter.
                            Toast.makeText(context, "دانلود متوقف شد", Toast.LENGTH_LONG).show();
                        } else {
                            ((ChannelPage) context).requestDownload(playerModelNew, playlistPos);
                            // ChannelPage is asked first. Then the item is flagged and the row
                            // switches to the close icon without a rebind, and the model is saved
                            // with the page id and type resolved above.
                            playerModelNew.getItems().get(playlistPos).setIs_in_download_progress(true);
                            mBinding.descText.setText(R.string.close);
                            mBinding.progressView.setVisibility(View.VISIBLE);
                            new SavePlayerModelsTask(playerModelNew, playerModelNew.getItems().get(playlistPos).getFileKey(), playerModelNew.getPageId(), playerModelNew.getPageType()).execute();
                        }
                    } else {
                        // The message comes from resources and the model is left untouched.
                        Toast.makeText(context, context.getResources().getString(R.string.forDownloadFileCheckInternetAccess), Toast.LENGTH_LONG).show();
                    }
            }

            // Runs after every click, whichever branch ran above, including taps made with no
            // network.
            if (myClickListener != null) {
                myClickListener.onItemClick(v, playlistPos);
            }

        }

    }

}
