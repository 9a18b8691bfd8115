/*
 * Stores one downloaded file of a player model, picked by position, as a row marked downloaded
 * with the given file and image paths. The row is created when its key is new and updated
 * otherwise. On update, progress or download details carried by the in-memory item can replace
 * these values. The first playlist entry whose fileId matches the file's key also gets the
 * downloaded image path. The helper is released in finally only when this call obtained it.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;
import database.model.PlaylistItem_Save;

import ir.braravex.MainApp;

import java.util.List;

import restOptions.restModel.PlayerModelNew;

public class SavePlaylistItemsTask extends AsyncTask<Void, Void, Void> {
    public Orm_Helper dbHelper = null;
    public PlayerModelNew playerModel;
    /**
     * Index into the model's items; it picks the file to store and also becomes its playlist_pos.
     */
    public int position;
    public String downloadPath;
    public String downloadImagePath;

    public String pageType;
    public String pageId;

    public Dao<PlayerModelNew_Save, String> saveDao;
    public Dao<PlaylistItem_Save, Integer> playlistDao;


    public SavePlaylistItemsTask(PlayerModelNew model, int position, String downloadPath, String downloadImage, String pageType, String pageId) {
        this.playerModel = model;
        this.position = position;
        this.downloadPath = downloadPath;
        this.downloadImagePath = downloadImage;
        this.pageType = pageType;
        this.pageId = pageId;
    }

    @Override
    public Void doInBackground(Void... params) {
        boolean acquiredHelper = false;
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
            acquiredHelper = true;
        }
        try {
            saveDao = dbHelper.getPlayerModelNewDao();
            playlistDao = dbHelper.getPlaylistItemDao();

            int size = playerModel.items.size();
            /* Check for dupliated */
            PlayerModelNew_Save findId = saveDao.queryForId(playerModel.items.get(position).getFileKey());
            PlayerModelNew_Save model = new PlayerModelNew_Save();
            model.createDatabaseRow(playerModel, position);
            model.setAttach_id(playerModel.items.get(position).getFileKey());
            model.setItemid(playerModel.getItems().get(position).getItem_id());
            model.setTitle(playerModel.getItems().get(position).getTitle());
            model.setImage(playerModel.getItems().get(position).getImage());
            if (playerModel.getItems().get(position).getPageId() != null && !playerModel.getItems().get(position).getPageId().isEmpty()) {
                model.setPageType(playerModel.getItems().get(position).getPageType());
                model.setPageId(playerModel.getItems().get(position).getPageId());
            } else {
                model.setPageType(pageType);
                model.setPageId(pageId);
            }
            model.setFile_id(playerModel.items.get(position).getFileID());
            model.setPlaylist_pos(position);
            if (playerModel.getChooseItemPos () != null) {
                model.setAttach_pos(playerModel.getChooseItemPos());
            }
            model.setAdded_time(System.currentTimeMillis());
            model.setIs_downloaded(true);
            model.setDownload_path(downloadPath);
            model.setDownload_image_path(downloadImagePath);

            if (findId == null) {
                saveDao.create(model);
            } else {
                // A non-null, non-zero play position on the item replaces the row's default
                // progress.
                if (playerModel.items.get(position).getPlayPosition() != null && playerModel.items.get(position).getPlayPosition() != 0) {
                    model.setPlayPosition(playerModel.items.get(position).getPlayPosition());
                    model.setPlayPercent(playerModel.items.get(position).getPlayPercent());
                }
                // When the item is already downloaded and is not at the chosen position, progress
                // is reset to zero, and the item's own download path and image replace the task's
                // paths. For example, position 2 with chosen position 2 skips this block and keeps
                // downloadPath. Comparing through Integer.valueOf(position).equals treats a null
                // chosen position as not equal.
                if (playerModel.items.get(position).getIs_downloaded() != null && playerModel.items.get(position).getIs_downloaded() && !Integer.valueOf(position).equals(playerModel.getChooseItemPos())) {
                    model.setPlayPosition(0L);
                    model.setPlayPercent(0.0F);
                    model.setIs_in_download_progress(false);
                    model.setIs_downloaded(playerModel.items.get(position).getIs_downloaded());
                    model.setDownload_path(playerModel.items.get(position).getDownloadPath());
                    model.setDownload_image_path(playerModel.items.get(position).getDownloadImage());
                }


                /* query playlists */
                List<PlaylistItem_Save> list = playlistDao.queryForEq("fileId", model.getAttach_id());

                /*  ------ save playlist image file ---------- */
                if (list != null && list.size() > 0) {
                    list.get(0).setFileImageSave(downloadImagePath);
                    playlistDao.update(list.get(0));
                }
                saveDao.update(model);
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
