/*
 * Saves every file of a player model that has a non-empty file key as a row keyed by that key.
 * Each row is tagged with page type, page id, channel title, the file's playlist index and an
 * attachment position. New keys are inserted. For a key already stored, a freshly built row
 * replaces the stored one but inherits its playback progress, download state and listen counters,
 * and the incoming item can then override these. All work happens in doInBackground and nothing is
 * reported back.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

import restOptions.restModel.PlayerModelNew;

public class SaveFileAttachmentsTask extends AsyncTask<Void, Void, Void> {

    public Orm_Helper dbHelper = null;
    public PlayerModelNew playerModel;
    public String pageType;
    public String pageId;
    public String channelTitle;
    /**
     * attachPos is written into both attach_pos and attach_part of every row saved by this task.
     */
    public int attachPos;
    public Dao<PlayerModelNew_Save, String> saveDao;


    public SaveFileAttachmentsTask(PlayerModelNew model, int attachPos, String pageType, String pageId, String channel) {
        this.playerModel = model;
        this.attachPos = attachPos;
        this.pageType = pageType;
        this.channelTitle = channel;
        this.pageId = pageId;
    }

    @Override
    public Void doInBackground(Void... params) {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        }
        try {
            saveDao = dbHelper.getPlayerModelNewDao();
            int size = playerModel.items.size();
            for (int i = 0; i < size; i++) {
                // Items with an empty key are skipped entirely, neither created nor updated. A
                // null key would throw here and end the whole loop through the catch below.
                if (!playerModel.items.get(i).getFileKey().isEmpty()) {
                    /* Check for dupliated */
                    PlayerModelNew_Save findId = saveDao.queryForId(playerModel.items.get(i).getFileKey());

                    // On update this fresh row takes the stored row's progress, download state
                    // and listen counts below, so they survive unless the item carries its own.
                    PlayerModelNew_Save model = new PlayerModelNew_Save();
                    model.createDatabaseRow(playerModel, i);
                    model.setAttach_id(playerModel.items.get(i).getFileKey());
                    model.setPageType(pageType);
                    model.setPageId(pageId);
                    model.setFile_id(playerModel.items.get(i).getFileID());
                    model.setChannelTitle(channelTitle);
                    // playlist_pos is the item's index in this model; ReadPlaylistTask sorts the
                    // files of an item by it.
                    model.setPlaylist_pos(i);
                    model.setAttach_pos(attachPos);
                    model.setAttach_part(attachPos);
                    model.setAdded_time(System.currentTimeMillis());


                    if (findId == null) {
                        saveDao.create(model);
                    } else {
                        model.setPlayPosition(findId.getPlayPosition());
                        model.setPlayPercent(findId.getPlayPercent());
                        model.setIs_downloaded(findId.getIs_downloaded());
                        model.setDownload_path(findId.getDownload_path());
                        model.setDownload_image_path(findId.getDownload_image_path());
                        model.setListen_time_second(findId.getListen_time_second());
                        model.setDiff_listen_second(findId.getDiff_listen_second());
                        // A stored play position is replaced only when the item carries a
                        // non-null, non-zero one. For example, an item position of 0 keeps the
                        // stored value, while 42000 replaces it together with the item's percent.
                        if (playerModel.items.get(i).getPlayPosition() != null && playerModel.items.get(i).getPlayPosition() != 0) {
                            model.setPlayPosition(playerModel.items.get(i).getPlayPosition());
                            model.setPlayPercent(playerModel.items.get(i).getPlayPercent());
                        }
                        // Download state only moves towards downloaded here. An item marked
                        // downloaded brings its own paths, while an item marked false or null
                        // keeps the stored state.
                        if (playerModel.items.get(i).getIs_downloaded() != null && playerModel.items.get(i).getIs_downloaded()) {
                            model.setIs_downloaded(true);
                            model.setDownload_path(playerModel.items.get(i).getDownloadPath());
                            model.setDownload_image_path(playerModel.items.get(i).getDownloadImage());
                        }
                        // The in-progress flag is not copied from the stored row, so it keeps
                        // whatever createDatabaseRow gave the new row unless the item says true.
                        if (playerModel.items.get(i).getIs_in_download_progress() != null && playerModel.items.get(i).getIs_in_download_progress()) {
                            model.setIs_in_download_progress(true);
                        }

                        saveDao.update(model);
                    }
                }
            }
        } catch (Exception ex) {
            // An error stops the loop; files saved before it stay saved.
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
