/*
 * Shows one row per saved playlist, where each inner list holds a playlist's entries and the entry
 * flagged as title supplies the row's data binding. Binding also sums the entries' durations for
 * the subtitle and wires three actions: a row tap that goes to one of two callbacks depending on
 * fromPlayer, and a delete and a rename offered by a popup menu. Delete and rename start
 * background tasks, change itemList in place, then call notifyDataSetChanged so every row is
 * rebound with new listeners.
 */
package adapter;

import app.util.AppUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import database.model.PlaylistItem_Save;

import app.data.task.UpdatePlaylistTitleTask;
import app.data.task.DeletePlaylistItemTask;

import ir.garvimex.braravex3.R;

import java.util.List;

import app.ui.binding.AddPlaylistRowBinding;

import app.callback.PlaylistItemClickListener;
import app.callback.PlaylistItemListClickListener;

public class AddPlaylistAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The outer index is the adapter position; each inner list is one playlist's entries, and
     * onBind searches it for the title entry.
     */
    public List<List<PlaylistItem_Save>> itemList;
    public PlaylistItemClickListener plCallback;
    public PlaylistItemListClickListener playlistItemCallback;
    /**
     * Selects the row-tap behaviour in onBind: false hands the whole playlist to
     * playlistItemCallback, true hands its first entry to plCallback.
     */
    public boolean fromPlayer;

    public AddPlaylistAdapter(List<List<PlaylistItem_Save>> itemList, boolean fromPlayer, PlaylistItemClickListener plCallback, PlaylistItemListClickListener playlistItemCallback) {
        this.itemList = itemList;
        this.plCallback = plCallback;
        this.fromPlayer = fromPlayer;
        this.playlistItemCallback = playlistItemCallback;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Precondition: there is at least one playlist and it has at least one entry, since get(0) on
     * an empty list throws IndexOutOfBoundsException.
     */
    public void performClickFirstItem() {
        plCallback.onClick(itemList.get(0).get(0));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.onBind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every position gets the same row layout and holder type; the view type argument is not
        // consulted.
        AddPlaylistRowBinding mBinding = AddPlaylistRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ItemViewHolder(mBinding);
    }

    public class ItemViewHolder extends BaseViewHolder implements View.OnClickListener {
        public AddPlaylistRowBinding mBinding;

        public ItemViewHolder(AddPlaylistRowBinding binding) {
            super((binding.getRoot()));
            this.mBinding = binding;
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void onBind(final int position) {
            // Only the first entry whose getIsTitle is true is bound; if there is none, the
            // binding and titleText keep whatever an earlier bind left in this recycled view.
            for (int j = 0; j < itemList.get(position).size(); j++) {
                if (itemList.get(position).get(j).getIsTitle()) {
                    mBinding.setPlaylistItem(itemList.get(position).get(j));
                    // The count leaves out one entry; for a playlist of 5 entries the text is 4
                    // followed by the fixed suffix.
                    String pageTitle = (itemList.get(position).size() - 1) + " قطعه";
                    mBinding.titleText.setText(pageTitle);
                    // Applies the pending binding changes immediately rather than on the next
                    // frame, so the row holds the new playlist before it is drawn.
                    mBinding.executePendingBindings();
                    break;
                }
            }
            mBinding.frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With fromPlayer false, a playlist holding only one entry ignores the tap.
                    if (!fromPlayer) {
                        if (itemList.get(position).size() > 1)
                            playlistItemCallback.onClick(itemList.get(position));
                    } else {
                        plCallback.onClick(itemList.get(position).get(0));
                    }
                }
            });
            // Durations are stored as strings; null or empty ones are skipped, and any other value
            // must parse as a long or Long.valueOf throws NumberFormatException.
            long duration = 0;
            for (int p = 0; p < itemList.get(position).size(); p++) {
                if (itemList.get(position).get(p).getFileDuration() != null && !itemList.get(position).get(p).getFileDuration().isEmpty()) {
                    duration = duration + Long.valueOf(itemList.get(position).get(p).getFileDuration());
                }
            }
            // Integer division by 1000 happens before formatting: entries of 185500 and 60000 sum
            // to 245500, so 245 is passed to AppUtils.formatDuration.
            mBinding.subtitleText.setText(AppUtils.formatDuration(duration / 1000));
            mBinding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    PopupMenu popupMenu;
                    // The themed wrapper applies the PopupMenu style to the menu without changing
                    // the row's own context.
                    ContextThemeWrapper ctw = new ContextThemeWrapper(mBinding.getRoot().getContext(), R.style.PopupMenu);
                    popupMenu = new PopupMenu(ctw, mBinding.icon);
                    popupMenu.setGravity(Gravity.CENTER);
                    // The item ids drive the handler below: id 1 deletes, and any other id, here
                    // only 2, renames.
                    popupMenu.getMenu().add(0, 1, 1, "حذف");
                    popupMenu.getMenu().add(0, 2, 2, "تغییر نام");
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if(item.getItemId()==1){
                                /*delete list*/
                                new DeletePlaylistItemTask(itemList.get(position), 0, true).execute();
                                // The deletion task is given the inner list before it is removed
                                // here; notifyDataSetChanged then rebinds every row, replacing
                                // listeners whose captured positions have shifted because of the
                                // removal.
                                itemList.remove(position);
                                notifyDataSetChanged();
                            }
                            else {
                                View dialogView = LayoutInflater.from(mBinding.getRoot().getContext()).inflate(R.layout.edittext_layout, null, false);
                                TextInputEditText editText = (TextInputEditText) dialogView.findViewById(R.id.edit);
                                AlertDialog alert = new AlertDialog.Builder(mBinding.getRoot().getContext(), R.style.AlertDialogTheme)
                                        .setView(dialogView)
                                        .setPositiveButton("تغییر نام", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // Input that is empty after trimming is rejected
                                                // with a toast, and the dialog closes without
                                                // renaming.
                                                if (!AppUtils.toTrimmedString(editText.getText()).isEmpty()) {
                                                    // The old title is read from the first entry before
                                                    // the loop below overwrites it, so the task gets
                                                    // both the old title and the new trimmed one.
                                                    new UpdatePlaylistTitleTask(itemList.get(position).get(0).getPlTitle(), AppUtils.toTrimmedString(editText.getText())).execute();
                                                    // Updates every in-memory entry of the playlist so
                                                    // the rebound row shows the new title.
                                                    for(int i=0;i<itemList.get(position).size();i++){
                                                        itemList.get(position).get(i).setPlTitle(AppUtils.toTrimmedString(editText.getText()));
                                                    }
                                                    notifyDataSetChanged();
                                                } else {
                                                    Toast.makeText(mBinding.getRoot().getContext(), "عنوان نمی تواند خالی باشد", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }).setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).create();
                                // A back press or an outside tap closes the dialog with no change.
                                alert.setCancelable(true);
                                alert.setCanceledOnTouchOutside(true);
                                alert.show();
                                // Prefills the field with the current title once the dialog is
                                // showing.
                                editText.setText(itemList.get(position).get(0).getPlTitle());
                            }
                            // Returning false reports the menu click as not consumed; the chosen
                            // action has already run.
                            return false;
                        }
                    });
                }
            });
        }
    }
}
