/*
 * Builds the downloaded playlists of one page for the callback. A first query collects the
 * distinct itemid values that have downloaded rows on pageId. A second query fetches every row
 * with one of those itemid values, without the page or download filter, and the loop folds each
 * run of rows sharing an itemid into one PlayerModelNew. The result lands in the playlists field,
 * which onPostExecute hands to the callback on the main thread.
 */
package app.data.task;

import android.os.AsyncTask;
import android.util.Log;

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

import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;

public class LoadPlaylistTask extends AsyncTask<Void, Integer, Void> {
    public Orm_Helper helper = null;
    public Dao<PlayerModelNew_Save, String> dao;
    public String pageId;
    public PlayerListClickListener callback;
    /**
     * These fields hold the results that pass between the two queries and the grouping loop; each
     * starts empty, so a failure before assignment leaves empty lists rather than null.
     */
    public List<PlayerModelNew_Save> downloaded = new ArrayList<>();

    public List<PlayerModelNew_Save> entries = new ArrayList<>();


    public List<PlayerModelNew> playlists = new ArrayList<>();


    public LoadPlaylistTask(String playlistId, String pageId, PlayerListClickListener callback) {
        this.pageId = pageId;
        this.callback = callback;
    }

    @Override

    public Void doInBackground(Void... voids) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getPlayerModelNewDao();
            QueryBuilder<PlayerModelNew_Save, String> builder = dao.queryBuilder();

            Where<PlayerModelNew_Save, String> where = builder.where();
            where.eq("page_id", pageId);
            where.and();
            where.eq("is_downloaded", true);

            builder.distinct().selectColumns("itemid");

            PreparedQuery<PlayerModelNew_Save> prepare = builder.prepare();

            downloaded = dao.query(prepare);

            Log.d("devQuery", "beforeQuery");

            QueryBuilder<PlayerModelNew_Save, String> builder2 = dao.queryBuilder();

            // With no downloaded rows the second query is skipped and playlists stays empty, so
            // the callback gets an empty list.
            if (downloaded!=null && downloaded.size()>0) {
                Where<PlayerModelNew_Save, String> inWhere = builder2.where();

                ArrayList<String> values = new ArrayList<>();

                for (PlayerModelNew_Save item : downloaded)
                    values.add(item.getItemid());
                inWhere.in("itemid", values);
                // The grouping loop below only merges adjacent rows. Rows sharing an itemid must
                // come out consecutively, ordered by playlist_pos; playlists come newest first, by
                // the latest added_time among their rows.
                builder2.orderByRaw("(SELECT MAX(h.added_time) FROM History h WHERE h.itemid = History.itemid) DESC");
                builder2.orderBy("itemid", true);
                builder2.orderBy("playlist_pos", true);
                PreparedQuery<PlayerModelNew_Save> prepare2 = builder2.prepare();

                entries = dao.query(prepare2);
                Log.d("devQuery", "afterQuery");

                playlists = new ArrayList<>();
                // Example: entries with itemid A, A, B give two playlists; the second A row adds
                // the first item converted from it to A's items, and B starts a new playlist.
                for (int i = 0; i < entries.size(); i++) {
                    if (i == 0) {
                        PlayerModelNew p = PlayerModelNew_Save.reverseDatabaseRow(entries.get(0));
                        playlists.add(p);
                        Log.d("devQuery", "step" + i);

                    } else {
                        if (entries.get(i).getItemid().equals(playlists.get(playlists.size() - 1).getItemid())) {
                            // Only the first item of each converted row is kept, so each later row
                            // in a run contributes exactly one item.
                            playlists.get(playlists.size() - 1).items.add((PlayerModelItemsNew) PlayerModelNew_Save.reverseDatabaseRow(entries.get(i)).getItems().get(0));
                            Log.d("devQuery", "step" + i);

                        } else {
                            PlayerModelNew p = PlayerModelNew_Save.reverseDatabaseRow(entries.get(i));
                            playlists.add(p);
                            Log.d("devQuery", "step" + i);

                        }
                    }
                }

            }
        } catch (Exception ex) {
            // An exception partway through the loop leaves the playlists built so far, and
            // onPostExecute still delivers that partial list.
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Log.d("devQuery", "endQuery");

        callback.onClick(playlists);
    }
}
