/*
 * Writes one download record for the chosen file of a player model into the local database on a
 * background thread. The record is stamped with the current time and with the given page type,
 * page id and in-progress flag. createOrUpdate overwrites a record already stored under the same
 * id instead of adding a second one. The task reports nothing back to the caller.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.DownloadItem_Save;

import ir.braravex.MainApp;

import restOptions.restModel.PlayerModelNew;

public class SaveDownloadItemTask extends AsyncTask<Void, Void, Void> {

    public Orm_Helper dbHelper = null;
    public PlayerModelNew playerModel;
    public String pageType;
    public String pageId;
    public Dao<DownloadItem_Save, String> downloadDao;
    public Boolean inProgress = false;

    public SaveDownloadItemTask(PlayerModelNew model, String pageType, String pageId, Boolean inProgress) {
        this.playerModel = model;
        this.pageType = pageType;
        this.pageId = pageId;
        this.inProgress = inProgress;

    }

    @Override
    public Void doInBackground(Void... params) {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        }
        try {
            downloadDao = dbHelper.getDownloadItemDao();
            DownloadItem_Save model = new DownloadItem_Save();
            // The chosen index from getChooseItemPos feeds the row contents, the attach id and the
            // file id, so all three describe the same file.
            model.createDatabaseRow(playerModel, playerModel.getChooseItemPos());
            model.setAttach_id(playerModel.items.get(playerModel.getChooseItemPos()).getFileKey());
            model.setPageType(pageType);
            model.setPageId(pageId);
            model.setFile_id(playerModel.items.get(playerModel.getChooseItemPos()).getFileID());
            model.setAdded_time(System.currentTimeMillis());
            model.setIs_in_download_progress(inProgress);


            downloadDao.createOrUpdate(model);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
