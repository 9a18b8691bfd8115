/*
 * Shows the answer choices of one question in a RecyclerView and records the user's choice in the
 * isCheck flag of each answer model. One row layout and holder class is picked from isMultiSelect
 * and the type string; check-box holders toggle only their own row, while radio holders also clear
 * the flag on every other row and repaint or rebind the rows that show it. Audio and video rows
 * build a new ExoPlayer on each click, pause every player already kept in playerHash, notify
 * callback with an empty string and release any player they replace under the same key.
 * getSelectAnswer reads the flags back as a comma-separated id list, and stopPlayer or detaching a
 * row or the adapter stops the kept players.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.card.MaterialCardView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ir.garvimex.braravex3.R;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.ui.binding.AnswerItemBaseBinding;
import app.ui.binding.AnswerVideoCheckBindingBase;
import app.ui.binding.RowAnswerAudioCheckBinding;
import app.ui.binding.RowAnswerAudioRadioBinding;
import app.ui.binding.RowAnswerImageCheckBinding;
import app.ui.binding.RowAnswerImageRadioBinding;
import app.ui.binding.RowAnswerTextCheckBinding;
import app.ui.binding.VideoAnswerRowBindingBase;

import app.callback.StringClickListener;
import app.config.UserPreferences;

import restOptions.restModel.QuestionAnswersResponseModel;

/**
 * All fields are public and the holders are non-static inner classes, so every holder reads and
 * writes the same answerList, callback, playerHash and recyclerView of the enclosing adapter.
 * Every holder extends BaseViewHolder and rebuilds its whole row from answerList in
 * onBind(position).
 */
public class AnswerAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    /**
     * Stored by reference, so the isCheck flags the holders write land on the caller's own model
     * objects. The selection therefore lives in the list, not in the views: onBind, the radio
     * clearing loops and getSelectAnswer all read it from here.
     */
    public List<QuestionAnswersResponseModel> answerList;
    /**
     * Invoked with an empty string at the start of every player creation in the four init methods,
     * before any existing player is paused. No other value is passed through it anywhere in this
     * adapter.
     */
    public StringClickListener callback;
    /**
     * Compared with equals in onCreateViewHolder, so it must be non-null by the time the first row
     * is created; only "image", "audio" and "video" get their own layouts.
     */
    public String type;
    /**
     * Maps an adapter position to the player made for that row. A put that replaces a different
     * player releases the old one, so each key holds one live player at a time. The pause and stop
     * sweeps look up only keys 0 to getItemCount() - 1.
     */
    public HashMap<Integer, ExoPlayer> playerHash = new HashMap<>();
    /**
     * True selects the check-box holders, which let any number of rows be checked; false selects
     * the radio holders, whose checkItemProcess clears every other row's flag.
     */
    public boolean isMultiSelect;

    /**
     * Null until onCreateViewHolder runs. The text, audio and video radio holders call
     * findViewHolderForAdapterPosition on it from their click handlers, which can only fire after
     * rows, and so this field, exist.
     */
    public RecyclerView recyclerView;

    /**
     * Nothing is validated here: a null list fails in getItemCount, and a null type fails later in
     * onCreateViewHolder.
     */
    public AnswerAdapter(List<QuestionAnswersResponseModel> answerList, String type, boolean isMultiSelect, StringClickListener callback) {
        this.answerList = answerList;
        this.type = type;
        this.callback = callback;
        this.isMultiSelect = isMultiSelect;
    }

    @Override
    public int getItemCount() {
        return answerList.size();
    }


    /**
     * Walks the list in order and joins the ids of checked answers with commas, so the order is
     * list order, not click order. Example: ids 7, 9 and 12 with 9 and 12 checked gives "9,12";
     * with none checked the fallback below gives "7"; an empty list gives "".
     */
    public String getSelectAnswer() {
        String SelectAnswerItem = "";

        for (int i = 0; i < answerList.size(); i++) {

            if (answerList.get(i).isCheck) {
                // The length test puts a comma only before the second and later ids, so no leading
                // or trailing comma appears.
                if (SelectAnswerItem.length() > 0)
                    SelectAnswerItem += ",";

                SelectAnswerItem += answerList.get(i).getId();
            }
        }

        // With no checked answer the first answer's id is returned, so while the list has items
        // the result is never empty and cannot tell "nothing chosen" apart from "first answer
        // chosen".
        if (SelectAnswerItem.length() == 0) {
            if (answerList.size() > 0) {
                SelectAnswerItem += answerList.get(0).getId();
            }
        }

        return SelectAnswerItem;
    }


    /**
     * Stops, but does not release or remove, every player stored under keys 0 to getItemCount() -
     * 1. A failure on one player is printed and the loop moves on to the next key.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        for (int i = 0; i < getItemCount(); i++) {
            try {
                if (playerHash.get(i) != null)
                    Objects.requireNonNull(playerHash.get(i)).stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Public form of the same stop sweep for callers outside the adapter. A stopped player stays
     * in playerHash; a later click on its row builds and prepares a fresh player rather than
     * reusing it.
     */
    public void stopPlayer() {
        for (int i = 0; i < getItemCount(); i++) {
            try {
                if (playerHash.get(i) != null)
                    Objects.requireNonNull(playerHash.get(i)).stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dispatch is left to each holder's onBind, which resets text, checked state and colours from
     * answerList, so a recycled holder never keeps the previous row's look.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is cached for the single-choice loops that reach sibling rows through
        // findViewHolderForAdapterPosition. viewType is ignored: every row of one adapter uses the
        // same layout, picked by isMultiSelect and type. Any type other than image, audio or video
        // gets a text layout, and a null type throws here.
        recyclerView = (RecyclerView) parent;
        if (isMultiSelect) {

            if (type.equals("image")) {
                RowAnswerImageCheckBinding itemBinding = RowAnswerImageCheckBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ObjectHolderImageCheck(itemBinding);
            } else if (type.equals("audio")) {
                RowAnswerAudioCheckBinding itemBinding = RowAnswerAudioCheckBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ObjectHolderAudioCheck(itemBinding);
            } else if (type.equals("video")) {
                AnswerVideoCheckBindingBase itemBinding = AnswerVideoCheckBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ObjectHolderVideoCheck(itemBinding);
            } else {
                RowAnswerTextCheckBinding itemBinding = RowAnswerTextCheckBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ObjectHolderTextCheck(itemBinding);
            }
        } else {

            if (type.equals("image")) {
                RowAnswerImageRadioBinding itemBinding = RowAnswerImageRadioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ObjectHolderImageRadio(itemBinding);
            } else if (type.equals("audio")) {
                RowAnswerAudioRadioBinding itemBinding = RowAnswerAudioRadioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ObjectHolderAudioRadio(itemBinding);
            } else if (type.equals("video")) {
                VideoAnswerRowBindingBase itemBinding = VideoAnswerRowBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ObjectHolderVideoRadio(itemBinding);
            } else {
                AnswerItemBaseBinding itemBinding = AnswerItemBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ObjectHolderTextRadio(itemBinding);
            }
        }
    }


    /**
     * Any row leaving the window stops every kept player, not just the one made for that row, so
     * scrolling one row away also stops playback started on another row.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        for (int i = 0; i < getItemCount(); i++) {
            try {
                if (playerHash.get(i) != null)
                    Objects.requireNonNull(playerHash.get(i)).stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single-choice row with plain text. Clicks on the card or the radio both go through
     * checkItemProcess, which keeps at most one answer flagged.
     */
    public class ObjectHolderTextRadio extends BaseViewHolder {
        public AnswerItemBaseBinding mBinding;

        public ObjectHolderTextRadio(AnswerItemBaseBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;

        }

        /**
         * Both listeners capture this bind-time position; they are replaced on each rebind, so a
         * later click acts on the index the row had when it was last bound.
         */
        @Override
        public void onBind(final int position) {
            mBinding.text.setText(answerList.get(position).getText());


            // Both branches set the radio, the card and the container, so nothing from an earlier
            // row shown in this holder survives.
            if (answerList.get(position).isCheck) {
                mBinding.radio.setChecked(true);

                mBinding.rootCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));

                mBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
            } else {
                mBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                mBinding.radio.setChecked(false);
                // Night mode is read on every bind, so a change of mode shows on rows as they are
                // rebound.
                if (UserPreferences.getNightModeState()) {
                    mBinding.rootCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                } else {
                    mBinding.rootCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                }
            }

            mBinding.rootCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);
                }
            });
            // The radio toggles its own checked state when tapped, but checkItemProcess then sets
            // it again from isCheck, so the model, not the widget, decides the final state.
            mBinding.radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);
                    mBinding.rootCard.requestLayout();
                }
            });

        }

        /**
         * Toggles this row, then clears every other row. Example: four rows with row 1 checked,
         * tap row 3: row 3 turns true and green, the loop finds row 1 checked, repaints its holder
         * if one is found, queues a rebind and sets it false. Tapping row 3 again unchecks it,
         * leaving no row checked.
         */
        public void checkItemProcess(int position) {
            // A tap on the already checked row unchecks it, so single choice here still allows an
            // empty selection.
            if (!answerList.get(position).isCheck) {
                mBinding.radio.setChecked(true);
                answerList.get(position).isCheck = true;

                mBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
                mBinding.rootCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));

            } else {
                mBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));

                mBinding.radio.setChecked(false);
                answerList.get(position).isCheck = false;
                if (UserPreferences.getNightModeState()) {
                    mBinding.rootCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));

                } else {
                    mBinding.rootCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                }
            }
            // Single choice: reset every other checked row on screen
            for (int i = 0; i < answerList.size(); i++) {
                if (position != i) {
                    if (answerList.get(i).isCheck) {

                        // The checked row at list index i is looked up by adapter position. A row
                        // that is not attached is repainted by the rebind queued below.
                        RecyclerView.ViewHolder otherHolder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (otherHolder instanceof ObjectHolderTextRadio) {
                            AnswerItemBaseBinding otherBinding = ((ObjectHolderTextRadio) otherHolder).mBinding;
                            otherBinding.radio.setChecked(false);
                            otherBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                            if (UserPreferences.getNightModeState()) {
                                otherBinding.rootCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                            } else {
                                otherBinding.rootCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                            }
                        }
                        // The rebind is only queued; it runs after this loop has set isCheck to
                        // false below, so onBind paints row i unchecked.
                        notifyItemChanged(i);

                    }
                    // Set for every other index, checked or not, so after the loop only this
                    // position can be true.
                    answerList.get(i).isCheck = false;
                }
            }

        }


    }

    /**
     * Single-choice row with a thumbnail. Unlike the other radio holders it does not look up
     * sibling holders; it clears the flags and rebinds the whole list.
     */
    public class ObjectHolderImageRadio extends BaseViewHolder {
        public RowAnswerImageRadioBinding mBinding;

        public ObjectHolderImageRadio(RowAnswerImageRadioBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;


        }

        @Override
        public void onBind(final int position) {

            // Image display options for the thumbnail
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.e_holder)
                    .showImageOnFail(R.drawable.e_holder)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .resetViewBeforeLoading(false)
                    .build();
            // The thumbnail address comes from getThumbnail. With a null or empty address, or a
            // failed load, the e_holder drawable is shown; cached results come from memory or
            // disk. Because the view is not reset before loading, a recycled holder can show its
            // previous image until the new one arrives.
            ImageLoader.getInstance().displayImage(answerList.get(position).getThumbnail(), mBinding.imageView, options);


            mBinding.answerText.setText(answerList.get(position).getText());


            if (answerList.get(position).isCheck) {
                mBinding.radioButton.setChecked(true);
                mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));
                mBinding.rootLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
            } else {
                mBinding.radioButton.setChecked(false);
                mBinding.rootLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                if (UserPreferences.getNightModeState()) {
                    mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                } else {
                    mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                }

            }

            mBinding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);
                }
            });


            mBinding.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);

                    mBinding.cardView.requestLayout();

                }
            });


            // Runs pending data binding work now instead of on the next frame, so the row is fully
            // bound before it is measured.
            mBinding.executePendingBindings();

        }

        /**
         * Paints this row directly from the new flag, clears all other flags, then rebinds every
         * row. The rebind repaints this row once more with the same state and repaints the others
         * from their cleared flags.
         */
        public void checkItemProcess(int position) {


            if (!answerList.get(position).isCheck) {
                mBinding.radioButton.setChecked(true);
                answerList.get(position).isCheck = true;

                mBinding.rootLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
                mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));
            } else {
                mBinding.rootLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));


                mBinding.radioButton.setChecked(false);
                answerList.get(position).isCheck = false;
                if (UserPreferences.getNightModeState()) {
                    mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                } else {
                    mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                }

            }
            // No isCheck test is needed here because notifyDataSetChanged below repaints every
            // bound row from the flags.
            for (int i = 0; i < answerList.size(); i++) {
                if (position != i) {

                    answerList.get(i).isCheck = false;

                }
            }
            AnswerAdapter.this.notifyDataSetChanged();

        }

    }


    /**
     * Single-choice row with an audio player. The audioCard both holds the player controls and
     * changes colour with the selection.
     */
    public class ObjectHolderAudioRadio extends BaseViewHolder {
        public RowAnswerAudioRadioBinding mBinding;

        public ObjectHolderAudioRadio(RowAnswerAudioRadioBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;

        }

        @Override
        public void onBind(final int position) {

            // The loader is started and stopped by player listeners; it is stopped here so a
            // rebound row starts without a running loader.
            mBinding.loader.stop();
            mBinding.textHint.setText(answerList.get(position).getText());

            // Checked rows use a white audio card; unchecked ones use gray_50 in night mode and
            // gray_10 otherwise, in both onBind and checkItemProcess.
            if (answerList.get(position).isCheck) {
                mBinding.radio.setChecked(true);
                mBinding.answerCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));

                mBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));

                mBinding.audioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
            } else {
                mBinding.radio.setChecked(false);
                mBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                if (UserPreferences.getNightModeState()) {
                    mBinding.answerCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                    mBinding.audioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                } else {
                    mBinding.answerCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                    mBinding.audioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_10));
                }
            }
            // Tapping the card or the radio both select the answer and start its audio, because
            // checkItemProcess first builds a player.
            mBinding.answerCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);
                }
            });


            mBinding.radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);

                    mBinding.answerCard.requestLayout();

                }
            });


        }


        /**
         * A new player is built on every tap, including a tap that unchecks the row, so each tap
         * restarts playback from the start. The toggle and the clearing of other rows follow the
         * same rules as in the text radio holder.
         */
        public void checkItemProcess(int position) {

            // The row's url is parsed into the media Uri, and getHlsVideo decides between an HLS
            // and a progressive source inside initialVoicePlayer.
            initialVoicePlayer(mBinding, Uri.parse(answerList.get(position).getUrl()), answerList.get(position).getHlsVideo(), mBinding.getRoot().getContext());

            if (!answerList.get(position).isCheck) {
                mBinding.radio.setChecked(true);
                answerList.get(position).isCheck = true;

                mBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
                mBinding.answerCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));
                mBinding.audioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));

            } else {
                mBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                mBinding.radio.setChecked(false);
                answerList.get(position).isCheck = false;
                if (UserPreferences.getNightModeState()) {
                    mBinding.answerCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                    mBinding.audioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                } else {
                    mBinding.answerCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                    mBinding.audioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_10));
                }
            }

            // Single choice: reset every other checked row on screen
            for (int i = 0; i < answerList.size(); i++) {
                if (position != i) {
                    if (answerList.get(i).isCheck) {
                        // The checked row is looked up by adapter position, and its views also
                        // include an audioCard view.
                        RecyclerView.ViewHolder otherHolder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (otherHolder != null) {
                            View recyclerViewItem = otherHolder.itemView;
                            // Views are found by id and cast, so the row layout must contain
                            // radio, answerContainer, answerCard and audioCard with these widget
                            // types, otherwise the cast or the next call throws. Only the colours
                            // are reset; the other row's player keeps its state and was already
                            // paused by initialVoicePlayer.
                            AppCompatRadioButton mRadio = (AppCompatRadioButton) recyclerViewItem.findViewById(R.id.radio);
                            ConstraintLayout mAnswerContainer = (ConstraintLayout) recyclerViewItem.findViewById(R.id.answerContainer);
                            MaterialCardView mRootCard = (MaterialCardView) recyclerViewItem.findViewById(R.id.answerCard);
                            MaterialCardView mAudioCard = (MaterialCardView) recyclerViewItem.findViewById(R.id.audioCard);
                            mRadio.setChecked(false);
                            mAnswerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                            if (UserPreferences.getNightModeState()) {
                                mRootCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                                mAudioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                            } else {
                                mRootCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                                mAudioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_10));
                            }
                        }
                    }
                    // Rows with no holder found only lose the flag here; onBind paints them
                    // unchecked when they are next bound.
                    answerList.get(i).isCheck = false;
                }
            }

        }

        /**
         * Order of steps: notify callback, build the controls, pause every kept player, build and
         * attach the new player, prepare and start it, hook the loader, then store it under this
         * row's key and release any player it replaces.
         */
        private void initialVoicePlayer(RowAnswerAudioRadioBinding binding, Uri playerUri, String hlsVideo, Context context) {
            callback.onClick("");


            // The layout is inflated with audioCard as parent only for layout parameters and is
            // not attached; the view with id player is then taken from it.
            View rootView = LayoutInflater.from(binding.getRoot().getContext()).inflate(
                    R.layout.player_view_voice_vote, binding.audioCard, false);
            PlayerControlView playerView = rootView.findViewById(R.id.player);


            // A timeout of 0 keeps the playback controls on screen instead of hiding them after a
            // delay.
            playerView.setShowTimeoutMs(0);
            // Every registered player is paused before the new one is created, including an
            // earlier player for this same row, so only the newest player plays. Paused players of
            // other rows stay in the map; an earlier player of this row is released when replaced.
            for (int i = 0; i < getItemCount(); i++) {
                try {
                    if (playerHash.get(i) != null)
                        Objects.requireNonNull(playerHash.get(i)).setPlayWhenReady(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);

            // 2. Create the player
            ExoPlayer player = new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(new DefaultTrackSelector(binding.getRoot().getContext())).setLoadControl(new DefaultLoadControl()).build();
            playerView.setPlayer(player);
            // Clearing the card first leaves exactly one control view in it, bound to the newest
            // player; the player behind an old control view is released below through playerHash.
            binding.audioCard.removeAllViews();
            binding.audioCard.addView(playerView);
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(context, Util.getUserAgent(context, "KyAndroidApp"), defaultBandwidthMeter);
            MediaSource mediaSource;
            // Only the exact string "1" selects an HLS source; null, "0" or any other value
            // selects a progressive source that reads the url as one file.
            if (hlsVideo != null && hlsVideo.equals("1")) {
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(playerUri);
            } else {
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(playerUri);
            }
            // prepare starts loading, and setPlayWhenReady(true) makes playback begin as soon as
            // enough data is buffered.
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
            player.addListener(new Player.EventListener() {

                @Override
                public void onPlayerStateChanged(boolean b, int i) {

                    // The loader spins only in STATE_BUFFERING; any other state, including ready,
                    // ended and idle, stops it.
                    if (i == Player.STATE_BUFFERING) {
                        binding.loader.start();
                    } else {
                        binding.loader.stop();
                    }

                    if (i == Player.STATE_READY) {

                        if (player.getPlayWhenReady()) {

                        }

                    }
                }
            });


            // The key is this holder's adapter position at the moment of the click. put returns
            // the player previously stored under it, which is released only when it is a different
            // object from the new one.
            ExoPlayer previousPlayer = playerHash.put(getAdapterPosition(), player);
            if (previousPlayer != null && previousPlayer != player) previousPlayer.release();

        }

    }

    /**
     * Multi-select row with a thumbnail. A tap flips only this row's flag and colours; other rows
     * are left alone and nothing is rebound.
     */
    public class ObjectHolderImageCheck extends BaseViewHolder {
        public RowAnswerImageCheckBinding mBinding;

        public ObjectHolderImageCheck(RowAnswerImageCheckBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;

        }

        @Override
        public void onBind(final int position) {
            // Image display options for the thumbnail
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.e_holder)
                    .showImageOnFail(R.drawable.e_holder)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .resetViewBeforeLoading(false)
                    .build();
            // Same loading rules as the image radio row: e_holder for a null, empty or failed
            // address, memory and disk caching, and no reset before loading.
            ImageLoader.getInstance().displayImage(answerList.get(position).getThumbnail(), mBinding.imageThumbnail, options);


            mBinding.labelText.setText(answerList.get(position).getText());

            if (answerList.get(position).isCheck) {
                mBinding.checkBox.setChecked(true);
                mBinding.contentLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
                mBinding.cardContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));
            } else {
                mBinding.checkBox.setChecked(false);
                mBinding.contentLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                if (UserPreferences.getNightModeState()) {
                    mBinding.cardContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));

                } else {
                    mBinding.cardContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));

                }
            }

            // Card and check box both lead to checkItemProcess, so the flag changes exactly once
            // per tap whichever one is hit.
            mBinding.cardContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);
                }
            });


            mBinding.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);
                    mBinding.cardContainer.requestLayout();
                }
            });


            mBinding.executePendingBindings();

        }

        /**
         * Flips isCheck and repaints this row to match; no notify call is needed since no other
         * row changes.
         */
        public void checkItemProcess(int position) {
            if (!answerList.get(position).isCheck) {
                mBinding.checkBox.setChecked(true);
                answerList.get(position).isCheck = true;
                mBinding.contentLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
                mBinding.cardContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));
            } else {
                mBinding.checkBox.setChecked(false);
                answerList.get(position).isCheck = false;
                mBinding.contentLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                if (UserPreferences.getNightModeState()) {
                    mBinding.cardContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                } else {
                    mBinding.cardContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                }
            }
        }

    }


    /**
     * Multi-select row with an audio player in audioCard. Any number of rows can be checked, but
     * starting one row's audio pauses every other kept player.
     */
    public class ObjectHolderAudioCheck extends BaseViewHolder {
        public RowAnswerAudioCheckBinding mBinding;

        public ObjectHolderAudioCheck(RowAnswerAudioCheckBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;

        }

        @Override
        public void onBind(final int position) {

            // Stops a loader that may still be running from a player listener before the row is
            // repainted.
            mBinding.loader.stop();
            mBinding.text.setText(answerList.get(position).getText());

            if (answerList.get(position).isCheck) {
                mBinding.radioCheck.setChecked(true);

                mBinding.radioLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
                mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));
                mBinding.audioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
            } else {
                mBinding.radioCheck.setChecked(false);
                mBinding.radioLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                if (UserPreferences.getNightModeState()) {
                    mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                    mBinding.audioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                } else {
                    mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                    mBinding.audioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_10));
                }
            }
            mBinding.answerContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);
                }
            });

            mBinding.radioCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);

                    mBinding.answerContainer.requestLayout();

                }
            });


        }

        /**
         * The player is built before the toggle and on every tap, so unchecking a row also
         * restarts its audio.
         */
        public void checkItemProcess(int position) {
            initialVoicePlayer(mBinding, Uri.parse(answerList.get(position).getUrl()), answerList.get(position).getHlsVideo(), mBinding.getRoot().getContext());

            if (!answerList.get(position).isCheck) {
                mBinding.radioCheck.setChecked(true);
                answerList.get(position).isCheck = true;
                mBinding.radioLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
                mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));
                mBinding.audioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
            } else {
                mBinding.radioCheck.setChecked(false);
                answerList.get(position).isCheck = false;
                mBinding.radioLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                if (UserPreferences.getNightModeState()) {
                    mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                    mBinding.audioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                } else {
                    mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                    mBinding.audioCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_10));
                }
            }


        }

        /**
         * Same order of steps as the radio holder's player setup, but the track selector is built
         * from an adaptive track selection factory. The new player is stored under this holder's
         * current adapter position.
         */
        private void initialVoicePlayer(RowAnswerAudioCheckBinding binding, Uri playerUri, String hlsVideo, Context context) {
            callback.onClick("");


            View rootView = LayoutInflater.from(binding.getRoot().getContext()).inflate(
                    R.layout.player_view_voice_vote, binding.audioCard, false);
            PlayerControlView playerView = rootView.findViewById(R.id.player);


            playerView.setShowTimeoutMs(0);
            // Every kept player, including one already made for this row, is paused before the new
            // one starts.
            for (int i = 0; i < getItemCount(); i++) {
                try {
                    if (playerHash.get(i) != null)
                        Objects.requireNonNull(playerHash.get(i)).setPlayWhenReady(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);

            // 2. Create the player
            new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DefaultLoadControl loadControl = new DefaultLoadControl();

            ExoPlayer player = new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            playerView.setPlayer(player);

            // Only the newest control view stays in the card; the replaced player is released at
            // the end of this method.
            binding.audioCard.removeAllViews();
            binding.audioCard.addView(playerView);

            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(context, Util.getUserAgent(context, "KyAndroidApp"), defaultBandwidthMeter);
            MediaSource mediaSource;
            // Only "1" selects HLS; null or any other value falls back to a progressive source.
            if (hlsVideo != null && hlsVideo.equals("1")) {
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(playerUri);
            } else {
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(playerUri);
            }


            player.prepare(mediaSource);

            // Playback starts as soon as the prepared source has buffered enough.
            player.setPlayWhenReady(true);

            player.addListener(new Player.EventListener() {

                @Override
                public void onPlayerStateChanged(boolean b, int i) {

                    // The loader reflects only buffering; every other state stops it.
                    if (i == Player.STATE_BUFFERING) {
                        binding.loader.start();
                    } else {
                        binding.loader.stop();
                    }

                    if (i == Player.STATE_READY) {

                        if (player.getPlayWhenReady()) {

                        }

                    }
                }
            });


            // A player replaced under the same key is released here, so repeated taps on one row
            // do not keep older players running.
            ExoPlayer previousPlayer = playerHash.put(getAdapterPosition(), player);
            if (previousPlayer != null && previousPlayer != player) previousPlayer.release();

        }

    }


    /**
     * Multi-select row with plain text; selection changes only this row and starts no media.
     */
    public class ObjectHolderTextCheck extends BaseViewHolder {
        public RowAnswerTextCheckBinding mBinding;

        public ObjectHolderTextCheck(RowAnswerTextCheckBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;

        }

        @Override
        public void onBind(final int position) {

            mBinding.text.setText(answerList.get(position).getText());

            // Each branch sets the radio, the card and the container, so a recycled holder keeps
            // nothing from its previous row.
            if (answerList.get(position).isCheck) {
                mBinding.radio.setChecked(true);

                mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));

                mBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
            } else {
                mBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                mBinding.radio.setChecked(false);
                if (UserPreferences.getNightModeState()) {
                    mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                } else {
                    mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                }
            }

            mBinding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);
                }
            });
            mBinding.radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);
                    mBinding.cardView.requestLayout();
                }
            });

            mBinding.executePendingBindings();

        }

        /**
         * Flips isCheck and repaints this row to match, leaving the other rows and their flags
         * untouched.
         */
        public void checkItemProcess(int position) {
            if (!answerList.get(position).isCheck) {
                mBinding.radio.setChecked(true);
                answerList.get(position).isCheck = true;

                mBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
                mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));
            } else {

                mBinding.radio.setChecked(false);
                answerList.get(position).isCheck = false;
                mBinding.answerContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                if (UserPreferences.getNightModeState()) {
                    mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                } else {
                    mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                }

            }
        }

    }


    /**
     * Multi-select row with a video player placed in videoCard; any number of rows can be checked
     * while only the newest player is left playing.
     */
    public class ObjectHolderVideoCheck extends BaseViewHolder {
        public AnswerVideoCheckBindingBase mBinding;

        public ObjectHolderVideoCheck(AnswerVideoCheckBindingBase binding) {
            super(binding.getRoot());
            this.mBinding = binding;

        }

        @Override
        public void onBind(final int position) {
            // Clears a loader that a player listener may have left running before the row is
            // repainted.
            mBinding.loader.stop();
            mBinding.titleText.setText(answerList.get(position).getText());


            if (answerList.get(position).isCheck) {
                mBinding.radio.setChecked(true);
                mBinding.contentLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
                mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));
            } else {
                mBinding.radio.setChecked(false);
                mBinding.contentLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                if (UserPreferences.getNightModeState()) {
                    mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                } else {
                    mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                }
            }

            mBinding.answerContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);
                }
            });
            mBinding.radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);
                    mBinding.answerContainer.requestLayout();
                }
            });

        }

        /**
         * The player key is passed in explicitly as this holder's current adapter position, while
         * the url is taken from the bind-time position.
         */
        public void checkItemProcess(int position) {
            initialVideoPlayer(mBinding, Uri.parse(answerList.get(position).getUrl()), answerList.get(position).getHlsVideo(), mBinding.getRoot().getContext(), getAdapterPosition());

            // A tap that checks the row paints the card material_green_800, while onBind paints a
            // checked row material_green_600, so the shade seen depends on whether the row was
            // rebound after the tap.
            if (!answerList.get(position).isCheck) {
                mBinding.radio.setChecked(true);
                answerList.get(position).isCheck = true;
                mBinding.contentLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
                mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_800));
            } else {
                mBinding.radio.setChecked(false);
                answerList.get(position).isCheck = false;
                mBinding.contentLayout.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                if (UserPreferences.getNightModeState()) {
                    mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                } else {
                    mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                }
            }


        }

        /**
         * Unlike the audio setup, the player is prepared and told to play before its PlayerView is
         * attached to videoCard. The inflated player_view_vote layout supplies a full PlayerView
         * rather than bare controls.
         */
        private void initialVideoPlayer(AnswerVideoCheckBindingBase binding, Uri playerUri, String hlsVideo, Context context, int position) {
            callback.onClick("");


            View rootView = LayoutInflater.from(binding.getRoot().getContext()).inflate(
                    R.layout.player_view_vote, binding.videoCard, false);
            PlayerView playerView = rootView.findViewById(R.id.player);

            // Pauses every kept player so only the one built below plays.
            for (int i = 0; i < getItemCount(); i++) {
                try {
                    if (playerHash.get(i) != null)
                        Objects.requireNonNull(playerHash.get(i)).setPlayWhenReady(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);

            // 2. Create the player
            new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DefaultLoadControl loadControl = new DefaultLoadControl();


            ExoPlayer player = new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(context, Util.getUserAgent(context, "KyAndroidApp"), defaultBandwidthMeter);
            MediaSource mediaSource;
            // The string "1" selects an HLS source; any other value, or null, plays the url as a
            // progressive file.
            if (hlsVideo != null && hlsVideo.equals("1")) {
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(playerUri);
            } else {
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(playerUri);
            }
            player.prepare(mediaSource);


            player.setPlayWhenReady(true);
            playerView.setPlayer(player);
            // Removing the old views first leaves only the newest PlayerView in the card.
            binding.videoCard.removeAllViews();
            binding.videoCard.addView(playerView);
            player.addListener(new Player.EventListener() {

                @Override
                public void onPlayerStateChanged(boolean b, int i) {
                    // Shows the loader only while the player is buffering.
                    if (i == Player.STATE_BUFFERING) {
                        binding.loader.start();
                    } else {
                        binding.loader.stop();
                    }

                    if (i == Player.STATE_READY) {

                        if (player.getPlayWhenReady()) {

                        }

                    }
                }
            });
            // Stores the new player under the given key and releases a different player it
            // replaces, keeping one live player per key.
            ExoPlayer previousPlayer = playerHash.put(position, player);
            if (previousPlayer != null && previousPlayer != player) previousPlayer.release();

        }

    }

    /**
     * Single-choice row with a video player. Its clearing loop repaints other attached rows
     * through their own bindings.
     */
    public class ObjectHolderVideoRadio extends BaseViewHolder {
        public VideoAnswerRowBindingBase mBinding;

        public ObjectHolderVideoRadio(VideoAnswerRowBindingBase binding) {
            super(binding.getRoot());
            this.mBinding = binding;

        }

        @Override
        public void onBind(final int position) {
            // A recycled holder may have a running loader from an earlier player listener, so it
            // is stopped before repainting.
            mBinding.loader.stop();
            mBinding.text.setText(answerList.get(position).getText());


            if (answerList.get(position).isCheck) {
                mBinding.radioButton.setChecked(true);
                mBinding.radioContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
                mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_600));
            } else {
                mBinding.radioButton.setChecked(false);
                mBinding.radioContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                if (UserPreferences.getNightModeState()) {
                    mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                } else {
                    mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                }
            }
            // Card and radio both call checkItemProcess, which starts this row's video and updates
            // the selection.
            mBinding.answerContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);
                }
            });
            mBinding.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItemProcess(position);

                    mBinding.answerContainer.requestLayout();
                }
            });

        }

        /**
         * Starts a fresh player on every tap, then toggles this row and clears every other row's
         * flag, repainting those whose holder is found by position. Example: with row 0 checked, a
         * tap on row 2 plays row 2's video, checks row 2, and resets row 0's radio, container and
         * card.
         */
        public void checkItemProcess(int position) {
            initialVideoPlayer(mBinding, Uri.parse(answerList.get(position).getUrl()), answerList.get(position).getHlsVideo(), mBinding.getRoot().getContext(), getAdapterPosition());

            // A tap on an already checked row unchecks it, so the question can end up with no row
            // chosen.
            if (!answerList.get(position).isCheck) {
                mBinding.radioButton.setChecked(true);
                answerList.get(position).isCheck = true;

                mBinding.radioContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_200_trans));
                mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_green_800));
            } else {
                mBinding.radioButton.setChecked(false);
                answerList.get(position).isCheck = false;
                mBinding.radioContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                if (UserPreferences.getNightModeState()) {
                    mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                } else {
                    mBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                }
            }
            // Single choice: reset every other checked row on screen
            for (int i = 0; i < answerList.size(); i++) {
                if (position != i) {
                    if (answerList.get(i).isCheck) {
                        // The checked row at index i is looked up by adapter position and repainted
                        // through its own video row binding.
                        RecyclerView.ViewHolder otherHolder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (otherHolder instanceof ObjectHolderVideoRadio) {
                            VideoAnswerRowBindingBase otherBinding = ((ObjectHolderVideoRadio) otherHolder).mBinding;
                            otherBinding.radioButton.setChecked(false);
                            otherBinding.radioContainer.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.full_transparent));
                            if (UserPreferences.getNightModeState()) {
                                otherBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                            } else {
                                otherBinding.answerContainer.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                            }
                        }
                    }
                    // Rows with no holder found keep their old colours until their next bind,
                    // which reads this cleared flag.
                    answerList.get(i).isCheck = false;
                }
            }


        }

        /**
         * Same steps as the multi-select video setup: notify callback, pause every kept player,
         * build, prepare and start the new player, attach its PlayerView to videoCard, hook the
         * loader, then store it and release any player it replaced.
         */
        private void initialVideoPlayer(VideoAnswerRowBindingBase binding, Uri playerUri, String hlsVideo, Context context, int position) {
            callback.onClick("");


            View rootView = LayoutInflater.from(binding.getRoot().getContext()).inflate(
                    R.layout.player_view_vote, binding.videoCard, false);
            PlayerView playerView = rootView.findViewById(R.id.player);

            // Pauses with setPlayWhenReady(false), keeping each player's position, rather than
            // stopping it.
            for (int i = 0; i < getItemCount(); i++) {
                try {
                    if (playerHash.get(i) != null)
                        Objects.requireNonNull(playerHash.get(i)).setPlayWhenReady(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);

            // 2. Create the player
            new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DefaultLoadControl loadControl = new DefaultLoadControl();


            ExoPlayer player = new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(context, Util.getUserAgent(context, "KyAndroidApp"), defaultBandwidthMeter);
            MediaSource mediaSource;
            // Only the exact string "1" means HLS; every other value or null uses a progressive
            // source.
            if (hlsVideo != null && hlsVideo.equals("1")) {
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(playerUri);
            } else {
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(playerUri);
            }
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
            playerView.setPlayer(player);
            // The card is cleared so the newest PlayerView is its only child.
            binding.videoCard.removeAllViews();
            binding.videoCard.addView(playerView);
            player.addListener(new Player.EventListener() {

                @Override
                public void onPlayerStateChanged(boolean b, int i) {


                    // Only buffering shows the loader; any other state hides it.
                    if (i == Player.STATE_BUFFERING) {
                        binding.loader.start();
                    } else {
                        binding.loader.stop();
                    }
                    if (i == Player.STATE_READY) {


                        if (player.getPlayWhenReady()) {
                        }

                    }
                }
            });
            // The key comes from the caller's getAdapterPosition(); a different player already
            // stored under it is released, so earlier taps on this row leave no live player
            // behind.
            ExoPlayer previousPlayer = playerHash.put(position, player);
            if (previousPlayer != null && previousPlayer != player) previousPlayer.release();

        }

    }
}
