/*
 * Records a player model's files in the local database if the file with the given key is not
 * stored yet; otherwise it only updates that key's row. On a first save, each file with a
 * non-empty key becomes a row, and the file at the chosen position is marked as downloading. On a
 * repeat call, the stored row is marked downloading unless it is already downloaded. The helper is
 * released in finally only if this call obtained it.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

import restOptions.restModel.PlayerModelNew;

public class SavePlayerModelsTask extends AsyncTask<Void, Void, Void> {
    public Orm_Helper dbHelper = null;
    public PlayerModelNew playerModel;
    public String pageType;
    public String pageId;
    /**
     * Only this key is checked for an existing row; the model's other files are not looked up
     * before the loop.
     */
    public String fileKey;

    public Dao<PlayerModelNew_Save, String> saveDao;


    public SavePlayerModelsTask(PlayerModelNew model, String fileKey, String pageType, String pageId) {
        this.playerModel = model;
        this.pageType = pageType;
        this.pageId = pageId;
        this.fileKey = fileKey;
    }

    @Override
    public Void doInBackground(Void... params) {
        // Records whether the helper was obtained here, so that finally releases only the
        // reference this call took and leaves a helper set from outside in place.
        boolean acquiredHelper = false;
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
            acquiredHelper = true;
        }
        try {
            saveDao = dbHelper.getPlayerModelNewDao();


            PlayerModelNew_Save findId = saveDao.queryForId(fileKey);
            if (findId == null) {
                int size = playerModel.items.size();
                for (int i = 0; i < size; i++) {
                    if (!playerModel.items.get(i).getFileKey().isEmpty()) {

                        PlayerModelNew_Save model = new PlayerModelNew_Save();
                        model.createDatabaseRow(playerModel, i);
                        model.setAttach_id(playerModel.items.get(i).getFileKey());
                        // An item's own page type and id win when its page id is non-empty;
                        // otherwise the task's pageType and pageId are used.
                        if (playerModel.getItems().get(i).getPageId() != null && !playerModel.getItems().get(i).getPageId().isEmpty()) {
                            model.setPageType(playerModel.getItems().get(i).getPageType());
                            model.setPageId(playerModel.getItems().get(i).getPageId());
                        } else {
                            model.setPageType(pageType);
                            model.setPageId(pageId);
                        }

                        // Item id, title, playlist name and image are copied from the item only
                        // when it names a playlist; otherwise they keep what createDatabaseRow
                        // set.
                        if (playerModel.getItems().get(i).getPlaylistName() != null && !playerModel.getItems().get(i).getPlaylistName().isEmpty()) {
                            model.setItemid(playerModel.getItems().get(i).getItem_id());
                            model.setTitle(playerModel.getItems().get(i).getTitle());
                            model.setPlaylistName(playerModel.getItems().get(i).getPlaylistName());
                            model.setImage(playerModel.getItems().get(i).getImage());
                        }

                        model.setFile_id(playerModel.items.get(i).getFileID());
                        model.setPlaylist_pos(i);
                        if (playerModel.getChooseItemPos () != null) {
                            model.setAttach_pos(playerModel.getChooseItemPos());
                        }
                        model.setAdded_time(System.currentTimeMillis());

                        /* the chosen item is marked as being downloaded */
                        if (playerModel.getChooseItemPos () != null && i == playerModel.getChooseItemPos ()) {
                            model.setIs_in_download_progress(true);
                       }

                        // createIfNotExists leaves any row already stored under the same key
                        // untouched, so files saved earlier keep their progress and download
                        // state.
                        saveDao.createIfNotExists(model);
                    }
                }
            } else {
                // is_downloaded true gives in-progress false, and false gives true. Null is
                // treated as not downloaded, so it also gives true.
                if (findId.getIs_downloaded() != null) {
                    findId.setIs_in_download_progress(!findId.getIs_downloaded());
                } else {
                    findId.setIs_in_download_progress(true);
                }
                saveDao.update(findId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (acquiredHelper) {
                OpenHelperManager.releaseHelper();
                dbHelper = null;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
