/*
 * Reads all playlist rows sorted by title and added time, and splits them into one list per title.
 * It sets each row's item count and copies its saved image path, if the player row has one.
 * Grouping relies on the sort order: a change of title between neighbouring rows closes the
 * current group. The grouped lists are delivered to the listener on the main thread, and the
 * helper is released in finally.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;
import database.model.PlaylistItem_Save;

import ir.braravex.MainApp;

import java.util.ArrayList;
import java.util.List;

import app.callback.PlaylistItemNestedListClickListener;

/**
 * Groups all playlist rows by title, one list per playlist. Each row gets its group's item count.
 * Each row also gets a saved image path.
 */
public class PlaylistTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private Dao<PlaylistItem_Save, Integer> playlistDao;
    private Dao<PlayerModelNew_Save, String> playerDao;
    private PlaylistItemNestedListClickListener callback;
    private List<List<PlaylistItem_Save>> playlists = new ArrayList<>();
    /**
     * Only currentGroup is initialised; playlistRows is assigned from the query. The currentGroup
     * object is added to playlists by reference, so it is replaced with a new list rather than
     * cleared.
     */
    private List<PlaylistItem_Save> playlistRows, currentGroup = new ArrayList<>();

    public PlaylistTask(PlaylistItemNestedListClickListener callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {
            playerDao = (Dao<PlayerModelNew_Save, String>) dbHelper.getPlayerModelNewDao();

            playlistDao = dbHelper.getPlaylistItemDao();
            QueryBuilder<PlaylistItem_Save, Integer> queryBuilder = playlistDao.queryBuilder();
            // Sorting by plTitle first makes rows with the same title adjacent, which the boundary
            // test below depends on. Within a title, rows are ordered oldest first by added_time.
            queryBuilder.orderBy("plTitle", true);
            queryBuilder.orderBy("added_time", true);
            PreparedQuery<PlaylistItem_Save> preparedQuery = queryBuilder.prepare();
            playlistRows = playlistDao.query(preparedQuery);
            for (int i = 0; i < playlistRows.size(); i++) {
                // A boundary is detected when the current row's title differs from the previous
                // row's. For titles A, A, B the group [A, A] is closed at index 2.
                if (i > 0 && !playlistRows.get(i).getPlTitle().equals(playlistRows.get(i - 1).getPlTitle())) {
                    //refrence to array
                    for (int j = 0; j < currentGroup.size(); j++) {
                        // The count is the group size minus one. For example, a group of 3 rows
                        // gets 2, which treats one row as not counted.
                        currentGroup.get(j).setPlItemCount(currentGroup.size() - 1);

                        if(currentGroup.get(j) != null && currentGroup.get(j).getFileId() != null) {
                            // Each row's fileId is used as the player row's primary key. The image
                            // path is copied only when it is non-empty, so otherwise the row keeps
                            // its existing value.
                            PlayerModelNew_Save player = playerDao.queryForId(currentGroup.get(j).getFileId());
                            if(player != null && player.getDownload_image_path() != null && !player.getDownload_image_path().isEmpty()){
                                currentGroup.get(j).setFileImageSave(player.getDownload_image_path());
                            }
                        }
                    }
                    // The finished group is added before the current row is placed in the new
                    // list, so the first row of each title starts the next group.
                    playlists.add(currentGroup);

                    currentGroup = new ArrayList<>();
                }

                currentGroup.add(playlistRows.get(i));
            }

            // The loop never closes the final group, so it is finished here, including the image
            // lookup.
            if(currentGroup!= null && currentGroup.size() > 0) {
                for (int i = 0; i < currentGroup.size(); i++) {
                    currentGroup.get(i).setPlItemCount(currentGroup.size() - 1);

                    if(currentGroup.get(i) != null && currentGroup.get(i).getFileId() != null) {
                        PlayerModelNew_Save player = playerDao.queryForId(currentGroup.get(i).getFileId());
                        if(player != null && player.getDownload_image_path() != null && !player.getDownload_image_path().isEmpty()){
                            currentGroup.get(i).setFileImageSave(player.getDownload_image_path());
                        }
                    }
                }
                playlists.add(currentGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void x) {
        super.onPostExecute(x);
        // After a caught failure the listener gets the groups completed before it, which may be an
        // empty list.
        callback.onClick(playlists);
    }
}
