/*
 * Rebuilds a single player model from every saved row that shares an item id and page id. The rows
 * are merged on a worker thread, and onPostExecute delivers either the merged player or null. The
 * first row, taken in playlist_pos order, provides the base model, and each later row adds only
 * its first item.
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

import app.callback.PlayerModelClickListener;
import restOptions.restModel.PlayerModelNew;

public class PlayerByItemTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private String pageId;
    private String itemId;
    private PlayerModelClickListener callback;
    Dao<PlayerModelNew_Save, String> playerDao;

    /**
     * Starts empty, so if the query throws before assigning it, onPostExecute sees no rows and
     * reports null.
     */
    List<PlayerModelNew_Save> playerSaves = new ArrayList<>();
    PlayerModelNew player = new PlayerModelNew();

    public PlayerByItemTask(String itemId, String fileAddress, String pageId, PlayerModelClickListener callback) {
        this.pageId = pageId;
        this.itemId = itemId;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {
            playerDao = (Dao<PlayerModelNew_Save, String>) dbHelper.getPlayerModelNewDao();

            QueryBuilder<PlayerModelNew_Save, String> queryBuilder = playerDao.queryBuilder();
            queryBuilder.where().eq("itemid", itemId).and().eq("page_id", pageId);
            // Ascending playlist_pos, so the merged items list follows playlist order. For
            // example, rows at positions 0, 1 and 2 yield a base from row 0 with the items of rows
            // 1 and 2 appended in that order.
            queryBuilder.orderBy("playlist_pos", true);
            PreparedQuery<PlayerModelNew_Save> preparedQuery = queryBuilder.prepare();
            playerSaves = playerDao.query(preparedQuery);
            if (playerSaves != null && playerSaves.size() > 0) {
                player = PlayerModelNew_Save.reverseDatabaseRow(playerSaves.get(0));

                // Starts at 1 because row 0 is already the base; each converted row is expected to
                // hold at least one item.
                for (int i = 1; i < playerSaves.size(); i++) {
                    PlayerModelNew m = PlayerModelNew_Save.reverseDatabaseRow(playerSaves.get(i));
                    player.items.add(m.items.get(0));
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
        // If an exception occurs after rows were loaded, the listener receives whatever player had
        // been assembled up to that point.
        if (playerSaves != null && playerSaves.size() > 0)
            callback.onClick(player);
        else callback.onClick(null);
    }
}
