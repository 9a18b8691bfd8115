/*
 * Writes each item of a player model to the player table on a background thread, one row per item
 * keyed by its file key, creating missing rows and overwriting existing ones. The item at the
 * model's chosen position is marked downloaded with this task's paths, and on update the first
 * playlist row for that file gets the image path too. A preset helper is used as given, otherwise
 * one is obtained and released around the run.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;
import database.model.PlaylistItem_Save;

import ir.braravex.MainApp;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;

public class PlayerSaveTask extends AsyncTask<Void, Void, Void> {

    public Orm_Helper helper = null;
    public PlayerModelNew playerModel;
    public String downloadPath;
    public String downloadImagePath;
    public String pageType;
    public String pageId;

    public Dao<PlayerModelNew_Save, String> playerDao;
    public Dao<PlaylistItem_Save, Integer> playlistDao;

    public PlayerSaveTask(PlayerModelNew playerModel, String downloadPath, String downloadImagePath, String pageType, String pageId) {
        new ArrayList<>();
        this.playerModel = playerModel;
        this.downloadPath = downloadPath;
        this.downloadImagePath = downloadImagePath;
        this.pageType = pageType;
        this.pageId = pageId;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // Records whether this run obtained the helper, so the finally block releases only a
        // helper it opened and leaves a caller's helper open.
        boolean ownHelper = false;
        if (helper == null) {
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
            ownHelper = true;
        }

        try {

            playerDao = helper.getPlayerModelNewDao();
            playlistDao = helper.getPlaylistItemDao();


            int size = playerModel.items.size();
            for (int i = 0; i < size; i++) {

                if (!playerModel.items.get(i).getFileKey().isEmpty()) {

                    // This lookup only decides create versus update; the stored row's values are
                    // never read, so an update writes the freshly built save.
                    PlayerModelNew_Save rightItem = playerDao.queryForId(playerModel.items.get(i).getFileKey());

                    PlayerModelNew_Save save = new PlayerModelNew_Save();
                    save.createDatabaseRow(playerModel, i);

                    save.setAttach_id(playerModel.items.get(i).getFileKey());

                    if (((PlayerModelItemsNew) playerModel.getItems().get(i)).getIs_fromPlaylist()) {
                        save.setItemid(((PlayerModelItemsNew) playerModel.getItems().get(i)).getItem_id());
                        save.setTitle(((PlayerModelItemsNew) playerModel.getItems().get(i)).getTitle());
                        save.setImage(((PlayerModelItemsNew) playerModel.getItems().get(i)).getImage());
                    }
                    // An item's own page type and id win when its page id is non-empty; a null or
                    // empty id falls back to the task's pageType and pageId.
                    if (((PlayerModelItemsNew) playerModel.getItems().get(i)).getPageId() == null || ((PlayerModelItemsNew) playerModel.getItems().get(i)).getPageId().isEmpty()) {
                        save.setPageType(pageType);
                        save.setPageId(pageId);
                    } else {
                        save.setPageType(((PlayerModelItemsNew) playerModel.getItems().get(i)).getPageType());
                        save.setPageId(((PlayerModelItemsNew) playerModel.getItems().get(i)).getPageId());
                    }

                    save.setFile_id(playerModel.items.get(i).getFileID());
                    // playlist_pos is the item's index and attach_pos the chosen index, the same
                    // on every row: three items with chosen position 1 give playlist_pos 0, 1, 2
                    // and attach_pos 1 on each.
                    save.setPlaylist_pos(i);
                    save.setAttach_pos(playerModel.getChooseItemPos());
                    save.setAdded_time(System.currentTimeMillis());

                    if (i == playerModel.getChooseItemPos()) {
                        save.setIs_downloaded(true);
                        save.setDownload_path(downloadPath);
                        save.setDownload_image_path(downloadImagePath);
                    }

                    if (rightItem == null) {
                        playerDao.create(save);
                    } else {


                        // Existing rows keep playback progress only when the incoming position is
                        // non-null and not zero.
                        if (playerModel.items.get(i).getPlayPosition() != null && playerModel.items.get(i).getPlayPosition() != 0L) {
                            save.setPlayPosition(playerModel.items.get(i).getPlayPosition());
                            save.setPlayPercent(playerModel.items.get(i).getPlayPercent());
                        }


                        // Runs after the progress copy, so an already downloaded item that is not
                        // the chosen one gets its progress reset and keeps its own paths: a
                        // downloaded item 2 at position 5000, with chosen position 0, is stored at
                        // 0.
                        if (playerModel.items.get(i).getIs_downloaded() != null && playerModel.items.get(i).getIs_downloaded() && i != playerModel.getChooseItemPos()) {
                            save.setPlayPosition(0L);
                            save.setPlayPercent(0f);
                            save.setIs_in_download_progress(false);
                            save.setIs_downloaded(playerModel.items.get(i).getIs_downloaded());
                            save.setDownload_path(playerModel.items.get(i).getDownloadPath());
                            save.setDownload_image_path(playerModel.items.get(i).getDownloadImage());
                        }

                        // Only the first playlist row for the chosen item's file is touched. It
                        // receives this task's downloadImagePath.
                        List<PlaylistItem_Save> playlistList = playlistDao.queryForEq("fileId", save.getAttach_id());
                        // The query runs for every existing row, but its result is used only at
                        // the chosen index; a null or empty result leaves the playlist table
                        // unchanged.
                        if (i == playerModel.getChooseItemPos() && playlistList != null && playlistList.size() > 0) {
                            playlistList.get(0).setFileImageSave(downloadImagePath);
                            playlistDao.update(playlistList.get(0));
                        }
                        playerDao.update(save);

                    }

                }

            }


        } catch (Exception e) {
            // The try wraps the whole loop, so a failure on one item leaves the later items
            // unsaved and nothing reaches the caller.
            e.printStackTrace();
        } finally {
            if (ownHelper) {
                OpenHelperManager.releaseHelper();
                helper = null;
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
