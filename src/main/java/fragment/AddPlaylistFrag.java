/*
 * Shows the user's saved playlists in one of two modes chosen by fromPlayer. In player mode,
 * tapping a playlist or creating one saves the player item at pPos into it through
 * SavePlaylistTask and goes back on success. Otherwise a created playlist reloads the list, and
 * tapping a group opens PlaylistDialogFrag, whose item click sends the group through
 * PlaylistPlayersTask to the host's playWithResumeDialog. onViewCreated restores the arguments,
 * sets the footer, loads the list via PlaylistTask and wires the listeners; the host activity is
 * cast to ChannelPage, so it has to be one.
 */
package fragment;

import adapter.AddPlaylistAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import database.model.PlaylistItem_Save;

import app.data.task.SavePlaylistTask;
import app.data.task.PlaylistTask;
import app.data.task.PlaylistPlayersTask;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.List;

import app.ui.binding.RecyclerScreenBinding;

import app.ui.BaseViewModelFragment;
import app.viewmodel.BaseAppViewModel;
import app.callback.PlaylistItemClickListener;
import app.callback.PlayerItemClickListener;
import app.callback.PlaylistItemNestedListClickListener;
import app.callback.PlaylistItemListClickListener;
import app.callback.BaseResponseClickListener;

import restOptions.BaseResponseModel;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;

/**
 * Implements the dialog's listener so PlaylistDialogFrag, shown through the child fragment
 * manager, reports item clicks and deletions back here.
 */
public class AddPlaylistFrag extends BaseViewModelFragment<RecyclerScreenBinding, BaseAppViewModel> implements PlaylistDialogFrag.Listener {

    public RecyclerScreenBinding addPlaylistBinding;
    public BaseAppViewModel addPlaylistViewModel;
    public AddPlaylistAdapter adapter;
    public PlayerModelNew playerModel;
    /**
     * Index into playerModel's items of the entry being added; read only in player mode.
     */
    public int pPos = 0;
    /**
     * Defaults to true; newInstance sets it and onViewCreated overwrites it from the arguments.
     */
    public boolean fromPlayer = true;
    public SharedPreferences sharedPreferences;
    public String plName = "";

    public PlaylistDialogFrag playlistDialogFrag;
    /**
     * The group last opened in the dialog; onPlaylistItemClicked searches and marks it, then hands
     * it to PlaylistPlayersTask.
     */
    public List<PlaylistItem_Save> playlistItems;
    /**
     * Index in playlistItems of the last clicked row; the play callback passes playItemPos - 1, so
     * clicking the third row (index 2) plays with 1.
     */
    public int playItemPos = 0;


    private void initialParams() {

        sharedPreferences = mActivity.getSharedPreferences("savePlaylistKey", Context.MODE_PRIVATE);


        // The footer text is chosen once from the mode; getIsBackPossible can replace it later.
        if (fromPlayer) {
            addPlaylistBinding.footerText.setText("انتخاب مجموعه مورد نظر");
        } else {
            addPlaylistBinding.footerText.setText("لیست شخصی");
        }


    }

    private void initialPlaylist() {
    }

    /**
     * Receives the model built by PlaylistPlayersTask; a null model starts no playback.
     */
    public PlayerItemClickListener playItemCallback = new PlayerItemClickListener() {
        @Override
        public void onClick(PlayerModelNew model) {
            if (model != null) {
                ((ChannelPage) mActivity).playWithResumeDialog(model, playItemPos - 1, "", false, true);
            }
        }
    };

    private void itemListener() {

        // The header image acts as the back button.
        addPlaylistBinding.image.setOnClickListener(view -> {
            mActivity.onBackPressed();
        });


        // Tapping the title opens a name dialog for a new playlist, the same flow in both modes.
        addPlaylistBinding.titleText.setOnClickListener(view -> {

            View editTextViewDialog = LayoutInflater.from(mActivity).inflate(R.layout.edittext_layout, null, false);
            final TextInputEditText editText = editTextViewDialog.findViewById(R.id.edit);


            Dialog dialog = new AlertDialog.Builder(mActivity, R.style.AlertDialogTheme)
                    .setView(editTextViewDialog)
                    .setPositiveButton("ایجاد", (dialogInterface, i) -> {

                        // An empty name only shows a toast and saves nothing; hideKeyboard below
                        // runs either way.
                        if (!editText.getText().toString().isEmpty()) {

                            // Playlist header row: isTitle true with only the name and time, saved
                            // without a player model.
                            PlaylistItem_Save playlistItem = new PlaylistItem_Save();
                            playlistItem.setPlTitle(editText.getText().toString());
                            playlistItem.setIsTitle(true);
                            playlistItem.setAdded_time(System.currentTimeMillis());

                            new SavePlaylistTask(playlistItem, null, new BaseResponseClickListener() {
                                @Override
                                public void onClick(BaseResponseModel model) {


                                    // Non-player mode checks the header save and either reloads
                                    // the list or shows the message; fromPlayer is false here, so
                                    // the reload does no first-item click. Player mode does not
                                    // inspect the header result and saves the item row next.
                                    if (!fromPlayer) {

                                        if (model.getStatus()) {
                                            refreshRecycler(fromPlayer);
                                        } else {
                                            Toast.makeText(mActivity, model.getMessage(), Toast.LENGTH_LONG).show();
                                        }

                                    } else {

                                        // Item row for the new playlist: item fields come from the
                                        // entry at pPos, list image and title from the model, and
                                        // the count starts at 2, while adding to an existing
                                        // playlist stores its count plus 1.
                                        PlaylistItem_Save save = new PlaylistItem_Save();
                                        save.setIsTitle(false);
                                        save.setPlImgUrl(playerModel.getImage());
                                        save.setPlItemCount(2);
                                        save.setPlTitle(editText.getText().toString());
                                        save.setAdded_time(System.currentTimeMillis());
                                        save.setCenterName(playerModel.getPageType());

                                        save.setFileId(((PlayerModelItemsNew) playerModel.getItems().get(pPos)).getFileKey());
                                        save.setFileTitle(playerModel.getTitle());
                                        save.setFileDesc(((PlayerModelItemsNew) playerModel.getItems().get(pPos)).getName());
                                        save.setFileImgUrl(playerModel.getImage());
                                        save.setFileImageSave(((PlayerModelItemsNew) playerModel.getItems().get(pPos)).getDownloadImage());
                                        save.setFileDuration(((PlayerModelItemsNew) playerModel.getItems().get(pPos)).getDuration());

                                        new SavePlaylistTask(save, playerModel, new BaseResponseClickListener() {
                                            @Override
                                            public void onClick(BaseResponseModel model) {

                                                // Only success is acted on: toast, hide the keyboard
                                                // and leave the screen; a failed save shows nothing.
                                                if (model.status) {

                                                    Toast.makeText(mActivity, "صدا با موفقیت به لیست شخصی اضافه شد", Toast.LENGTH_LONG).show();
                                                    hideKeyboard();
                                                    mActivity.onBackPressed();

                                                }
                                            }
                                        }).execute();


                                    }

                                }
                            }).execute();

                        } else {
                            Toast.makeText(mActivity, "عنوان نمی تواند خالی باشد", Toast.LENGTH_LONG).show();
                        }

                        hideKeyboard();

                    }).setNegativeButton("انصراف", (dialogInterface, i) -> {
                        hideKeyboard();
                        dialogInterface.dismiss();
                    }).create();

            // Back or a tap outside closes the dialog without the negative button's handler, so
            // hideKeyboard is not called then.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        });


        // The empty-state text reuses the title's click, so it opens the same create dialog.
        addPlaylistBinding.emptyText.setOnClickListener(view -> {
            addPlaylistBinding.titleText.performClick();

        });


    }

    /**
     * Used for player mode, where the item at pPos of model is the one added to a playlist. The
     * values are also kept in the arguments, so a fragment the system recreates restores them.
     */
    public static AddPlaylistFrag newInstance(PlayerModelNew model, int pPos, boolean fromPlayer) {
        AddPlaylistFrag baseFrag = new AddPlaylistFrag();
        baseFrag.playerModel = model;
        baseFrag.pPos = pPos;
        baseFrag.fromPlayer = fromPlayer;
        Bundle args = new Bundle();
        args.putSerializable("playerModel", model);
        args.putInt("pPos", pPos);
        args.putBoolean("fromPlayer", fromPlayer);
        baseFrag.setArguments(args);
        return baseFrag;
    }

    /**
     * Stores only the mode; playerModel stays null and pPos stays 0.
     */
    public static AddPlaylistFrag newInstance(boolean fromPlayer) {
        AddPlaylistFrag baseFrag = new AddPlaylistFrag();
        baseFrag.fromPlayer = fromPlayer;
        Bundle args = new Bundle();
        args.putBoolean("fromPlayer", fromPlayer);
        baseFrag.setArguments(args);
        return baseFrag;
    }


    /**
     * Loads playlists as a list of groups. A null or empty result clears the previous adapter.
     * When state is true, the first item is clicked once the adapter is bound.
     */
    private void refreshRecycler(boolean state) {

        // Each result replaces the adapter and layout manager; the task delivers the playlists as
        // groups of rows.
        new PlaylistTask(new PlaylistItemNestedListClickListener() {
            @Override
            public void onClick(List<List<PlaylistItem_Save>> list) {

                if (list != null && list.size() > 0) {

                    adapter = new AddPlaylistAdapter(list, fromPlayer, new PlaylistItemClickListener() {
                        @Override
                        public void onClick(PlaylistItem_Save data) {

                            // Only player mode acts on a playlist tap here, adding the pPos entry
                            // to it; in the other mode this listener does nothing.
                            if (fromPlayer) {

                                PlaylistItem_Save save = new PlaylistItem_Save();
                                save.setIsTitle(false);
                                save.setPlImgUrl(data.getPlImgUrl());
                                // One more than the tapped row's count: a playlist at 3 is saved
                                // with 4.
                                save.setPlItemCount(data.getPlItemCount() + 1);
                                save.setPlTitle(data.getPlTitle());
                                save.setAdded_time(System.currentTimeMillis());
                                save.setCenterName(playerModel.getPageType());

                                save.setFileId(((PlayerModelItemsNew) playerModel.getItems().get(pPos)).getFileKey());
                                save.setFileTitle(playerModel.getTitle());
                                save.setFileDesc(((PlayerModelItemsNew) playerModel.getItems().get(pPos)).getName());
                                save.setFileImgUrl(playerModel.getImage());
                                save.setFileImageSave(((PlayerModelItemsNew) playerModel.getItems().get(pPos)).getDownloadImage());
                                save.setFileDuration(((PlayerModelItemsNew) playerModel.getItems().get(pPos)).getDuration());

                                new SavePlaylistTask(save, playerModel, new BaseResponseClickListener() {
                                    @Override
                                    public void onClick(BaseResponseModel model) {

                                        if (model.status) {

                                            Toast.makeText(mActivity, "صدا با موفقیت به لیست شخصی اضافه شد", Toast.LENGTH_LONG).show();
                                            hideKeyboard();
                                            mActivity.onBackPressed();

                                        }
                                    }
                                }).execute();

                            }


                        }
                    }, new PlaylistItemListClickListener() {
                        @Override
                        public void onClick(List<PlaylistItem_Save> list) {


                            // A non-empty group is kept in playlistItems before the dialog opens,
                            // because onPlaylistItemClicked later works on that field; the host's
                            // over-lock-screen flag is switched off first.
                            if ( list!= null && list.size() > 0) {


                                playlistItems = list;

                                ((ChannelPage) mActivity).setShowOverLockScreen(false);
                                playlistDialogFrag = PlaylistDialogFrag.newInstance(list);
                                playlistDialogFrag.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SheetDialog);
                                playlistDialogFrag.show(getChildFragmentManager(), "dialog");

                            }

                        }
                    });
                    addPlaylistBinding.gridRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                    addPlaylistBinding.gridRecyclerView.setAdapter(adapter);
                    if (state) {
                        adapter.performClickFirstItem();
                    }

                } else {
                    // Clearing the adapter empties the list when the task returns no playlists.
                    adapter = null;
                    addPlaylistBinding.gridRecyclerView.setAdapter(null);
                }

            }
        }).execute();



    }

    /**
     * Returns false when it used the back step to hide the open recyclerView, restoring the close
     * icon and footer; true lets back proceed.
     */
    public boolean getIsBackPossible() {

        if (addPlaylistBinding.recyclerView.getVisibility() == View.VISIBLE) {
            addPlaylistBinding.recyclerView.setVisibility(View.GONE);
            addPlaylistBinding.image.setImageResource(R.drawable.ic_action_navigation_close);
            addPlaylistBinding.footerText.setText("لیست پخش");
            return false;
        }
        return true;
    }

    @Override
    public void onPlaylistItemClicked(PlaylistItem_Save item) {

        // Dismissing with state loss allowed avoids the exception a plain dismiss throws once the
        // fragment state is saved.
        if (playlistDialogFrag != null && playlistDialogFrag.isVisible()) {
            playlistDialogFrag.dismissAllowingStateLoss();
        }

        item.setClick(true);
        // Every row whose id matches is marked and playItemPos ends at the last match; with no
        // match playItemPos keeps its previous value.
        for (int i = 0; i < playlistItems.size(); i++) {

            if (playlistItems.get(i).getId() == item.getId()) {
                playlistItems.get(i).setClick(true);
                playItemPos = i;
            }


        }

        // The whole group goes to the task together with playItemCallback, which starts playback.
        new PlaylistPlayersTask(playlistItems,playItemCallback).execute();

    }

    @Override
    public void onPlaylistItemDeleted(PlaylistItem_Save item) {

        if (playlistDialogFrag != null && playlistDialogFrag.isVisible()) {
            playlistDialogFrag.dismissAllowingStateLoss();
        }

        // A deletion reloads the list without the first-item click.
        refreshRecycler(false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            // The binding comes from the base class and must be set before initialParams,
            // refreshRecycler and itemListener use its views.
            addPlaylistBinding = getViewDataBinding();
            // Argument values replace the fields newInstance set; a missing int or boolean key
            // keeps the current field value, and a missing model leaves playerModel null.
            if (getArguments() != null) {
                playerModel = (PlayerModelNew) getArguments().getSerializable("playerModel");
                pPos = getArguments().getInt("pPos", pPos);
                fromPlayer = getArguments().getBoolean("fromPlayer", fromPlayer);
            }

            initialParams();
            initialPlaylist();
            refreshRecycler(false);
            itemListener();


        } catch (Exception e) {
            // Any setup failure is recorded to Crashlytics and printed, and the steps after the
            // failing one do not run.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    @Override
    public int getBindingVariables() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_playlist_frag;
    }

    @Override
    public BaseAppViewModel getViewModel() {
        // A ViewModelProvider scoped to this fragment returns the same instance on repeated calls
        // while the fragment lives.
        addPlaylistViewModel = new ViewModelProvider(this).get(BaseAppViewModel.class);
        return addPlaylistViewModel;
    }

    @Override
    public String getPageTitle() {
        return "لیست پخش";
    }
}
