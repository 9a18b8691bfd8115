/*
 * Loads every saved player row of one page from the local database in the background and folds the
 * rows into player models, one per item id. Each model holds that item's files in playlist order,
 * and the models go to a listener on the main thread. The query order and the folding loop depend
 * on each other. The loop only merges a row into the last model built, so all rows of one item
 * must arrive next to each other.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import app.callback.PlayerListClickListener;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.PlayerModelNew;

public class ReadPlaylistTask extends AsyncTask<Void, Void, Void> {
    public Orm_Helper dbHelper = null;
    public List<PlayerModelNew_Save> savedRows = new ArrayList<PlayerModelNew_Save>();
    public PlayerListClickListener listener;
    public String pageId;
    public Dao<PlayerModelNew_Save, String> saveDao;
    public List<PlayerModelNew> models = new ArrayList<>();


    /**
     * The pageType argument is not stored; rows are filtered by pageId alone.
     */
    public ReadPlaylistTask(String pageType, String pageId, PlayerListClickListener callback) {
        this.listener = callback;
        this.pageId = pageId;
    }

    @Override
    public Void doInBackground(Void... params) {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        }
        try {
            saveDao = dbHelper.getPlayerModelNewDao();
            QueryBuilder<PlayerModelNew_Save, String> qb = saveDao.queryBuilder();
            Where<PlayerModelNew_Save, String> where = qb.where();
            where.eq("page_id", pageId);
            // Grouping below relies on this order: rows of one item must be adjacent, so items come
            // newest first by the latest added_time among their rows.
            qb.orderByRaw("(SELECT MAX(h.added_time) FROM History h WHERE h.itemid = History.itemid) DESC");
            // itemid breaks ties between items that share the same latest time, so their rows do
            // not interleave; playlist_pos then orders the files within one item.
            qb.orderBy("itemid", true);
            qb.orderBy("playlist_pos", true);
            PreparedQuery<PlayerModelNew_Save> preparedQuery = qb.prepare();


            savedRows = saveDao.query(preparedQuery);
            models = new ArrayList<>();


            // Example: rows with item ids A, A, B give two models. Row 0 starts model A. Row 1
            // matches A, so only the first entry of its converted items is appended to A. Row 2
            // differs and starts model B. An empty result leaves models empty.
            for (int i = 0; i < savedRows.size(); i++) {
                if (i == 0) {
                    models.add(PlayerModelNew_Save.reverseDatabaseRow(savedRows.get(0)));
                } else if (savedRows.get(i).getItemid().equals(models.get(models.size() - 1).getItemid())) {
                    models.get(models.size() - 1).items.add(PlayerModelNew_Save.reverseDatabaseRow(savedRows.get(i)).getItems().get(0));
                } else {
                    models.add(PlayerModelNew_Save.reverseDatabaseRow(savedRows.get(i)));
                }
            }


        } catch (Exception ex) {
            // A failure is only printed; the listener still receives whatever models were built
            // before it, which may be an empty list.
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        listener.onClick(models);
    }
}
