/*
 * Loads the saved download rows for one page on a worker thread and hands them to the listener as
 * player models on the main thread. doInBackground fills playerModels and onPostExecute reads it,
 * so the list is the only state passed between the two threads. The itemId constructor argument is
 * not stored.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import database.Orm_Helper;
import database.model.DownloadItem_Save;

import ir.braravex.MainApp;

import java.util.ArrayList;
import java.util.List;

import app.callback.PlayerListClickListener;
import restOptions.restModel.PlayerModelNew;

public class DownloadItemsTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private String pageId;
    private PlayerListClickListener callback;
    private Dao<DownloadItem_Save, String> downloadDao;

    List<DownloadItem_Save> downloadItems = new ArrayList<>();
    List<PlayerModelNew> playerModels = new ArrayList<>();
    PlayerModelNew player = new PlayerModelNew();

    public DownloadItemsTask(String itemId, String pageId, PlayerListClickListener callback) {
        this.pageId = pageId;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The helper is fetched once per task instance; this task never releases it.
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {
            downloadDao = (Dao<DownloadItem_Save, String>) dbHelper.getDownloadItemDao();

            QueryBuilder<DownloadItem_Save, String> queryBuilder = downloadDao.queryBuilder();
            // Only rows whose page_id equals the given page are returned; ordering by added_time
            // descending puts the newest download first.
            queryBuilder.where().eq("page_id", pageId);
            queryBuilder.orderBy("added_time", false);
            PreparedQuery<DownloadItem_Save> preparedQuery = queryBuilder.prepare();
            downloadItems = downloadDao.query(preparedQuery);
            // Reset before conversion, so if conversion throws partway the listener receives only
            // the rows converted so far.
            playerModels = new ArrayList<>();

            if (downloadItems != null) {
                for (int i = 0; i < downloadItems.size(); i++) {
                    playerModels.add(DownloadItem_Save.reverseDatabaseRow(downloadItems.get(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void x) {
        super.onPostExecute(x);
        // Runs even after a caught failure, so the listener receives an empty or partial list
        // rather than null.
        callback.onClick(playerModels);
    }
}
