/*
 * Loads the saved player rows for a page and item id, then groups them into player models on the
 * main thread. doInBackground only runs the query; onPostExecute does the grouping, so playerSaves
 * is the state handed between them. A row that matches the item id of the most recently added
 * player contributes its first item to that player. Any other row starts a new player.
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

import app.callback.PlayerListClickListener;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;

public class PlayerPageTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private String itemId;
    private String pageId;
    private PlayerListClickListener callback;
    private Dao<PlayerModelNew_Save, String> playerDao;

    List<PlayerModelNew_Save> playerSaves = new ArrayList<>();
    List<PlayerModelNew> players = new ArrayList<>();

    public PlayerPageTask(String itemId, String fileAddress, PlayerListClickListener callback) {
        this.itemId = itemId;
        // The fileAddress argument is stored as pageId and used in the page_id filter.
        this.pageId = fileAddress;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {
            playerDao = (Dao<PlayerModelNew_Save, String>) dbHelper.getPlayerModelNewDao();

            QueryBuilder<PlayerModelNew_Save, String> queryBuilder = playerDao.queryBuilder();
            // There is no orderBy, so the grouping depends on the database's default row order.
            queryBuilder.where().eq("page_id", pageId).and().eq("itemid", itemId);
            PreparedQuery<PlayerModelNew_Save> preparedQuery = queryBuilder.prepare();

            // On failure playerSaves keeps its empty initial list, and the listener then receives
            // an empty list.
            playerSaves = playerDao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void x) {
        super.onPostExecute(x);
        players = new ArrayList<>();
        for (int i = 0; i < playerSaves.size(); i++) {
            PlayerModelNew player;
            // The first row always starts a player, which ensures players.get(players.size() - 1)
            // has an element for every later row.
            if (i == 0) {
                player = PlayerModelNew_Save.reverseDatabaseRow(playerSaves.get(0));
                players.add(player);
            } else {

                String ss = playerSaves.get(i).getItemid();

                // Only the previous group is compared. For item ids A, A, B, A this gives three
                // players, A with two items, then B, then A again.
                if (ss.equals(players.get(players.size() - 1).getItemid())) {
                    PlayerModelItemsNew player2 = (PlayerModelItemsNew)
                            PlayerModelNew_Save.reverseDatabaseRow(playerSaves.get(i)).getItems().get(0);

                    players.get(players.size() - 1).items.add(player2);
                } else {
                    player = PlayerModelNew_Save.reverseDatabaseRow(playerSaves.get(i));
                    players.add(player);
                }

            }
        }

        callback.onClick(players);
    }
}
