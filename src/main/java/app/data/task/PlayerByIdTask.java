/*
 * Looks up one saved player row by its primary key on a worker thread and passes the converted
 * model to the listener on the main thread.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

import app.callback.PlayerItemClickListener;

public class PlayerByIdTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private String playerId;
    private PlayerItemClickListener callback;
    Dao<PlayerModelNew_Save, String> playerDao;

    PlayerModelNew_Save playerSave;

    /**
     * Only id and callback are kept; fileAddress and pageId are accepted but not stored.
     */
    public PlayerByIdTask(String id, String fileAddress, String pageId, PlayerItemClickListener callback) {
        this.playerId = id;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {
            playerDao = (Dao<PlayerModelNew_Save, String>) dbHelper.getPlayerModelNewDao();
            // queryForId returns null when no row has this id, and playerSave also stays null if
            // the lookup throws.
            playerSave = playerDao.queryForId(playerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void x) {
        super.onPostExecute(x);
        // Conversion happens on the main thread, after the background work has finished.
        callback.onClick(PlayerModelNew_Save.reverseDatabaseRow(playerSave));
    }
}
