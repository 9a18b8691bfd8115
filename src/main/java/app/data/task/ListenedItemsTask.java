/*
 * Collects the saved player rows that have been listened to for more than five seconds and passes
 * them to the listener on the main thread. The query runs in doInBackground, and listenedPlayers
 * carries the result to onPostExecute.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

import java.util.ArrayList;
import java.util.List;

import app.callback.PlayerSaveListClickListener;

public class ListenedItemsTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private PlayerSaveListClickListener callback;
    private Dao<PlayerModelNew_Save, String> playerDao;
    /**
     * Starts as an empty list, so after a failed query the listener gets an empty list, not null.
     */
    List<PlayerModelNew_Save> listenedPlayers = new ArrayList<>();

    public ListenedItemsTask(PlayerSaveListClickListener callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {
            playerDao = (Dao<PlayerModelNew_Save, String>) dbHelper.getPlayerModelNewDao();

            QueryBuilder<PlayerModelNew_Save, String> queryBuilder = playerDao.queryBuilder();
            // The test is strict: a row with diff_listen_second of 5 is excluded, and one with 6
            // is included. There is no ordering, so the rows come back in the database's default
            // order.
            queryBuilder.where().gt("diff_listen_second", 5);
            PreparedQuery<PlayerModelNew_Save> preparedQuery = queryBuilder.prepare();

            listenedPlayers = playerDao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void x) {
        super.onPostExecute(x);
        callback.onClick(listenedPlayers);
    }
}
