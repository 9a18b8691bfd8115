/*
 * Turns a list of playlist rows into one player model whose items are the playlist's tracks, each
 * marked as coming from a playlist. It runs on a worker thread and delivers the result on the main
 * thread. The first track found becomes the base player, and each later track adds its first item
 * to it. Rows whose file id has no saved player row are deleted from the playlist table.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;
import database.model.PlaylistItem_Save;

import ir.braravex.MainApp;

import java.util.List;

import app.callback.PlayerItemClickListener;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;

public class PlaylistPlayersTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private List<PlaylistItem_Save> playlistItems;
    private PlayerItemClickListener callback;
    private Dao<PlayerModelNew_Save, String> playerDao;
    private Dao<PlaylistItem_Save, Integer> playlistDao;
    PlayerModelNew_Save playerSave;
    PlayerModelNew player;

    public PlaylistPlayersTask(List<PlaylistItem_Save> playlistItems, PlayerItemClickListener callback) {
        this.playlistItems = playlistItems;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {
            playerDao = (Dao<PlayerModelNew_Save, String>) dbHelper.getPlayerModelNewDao();
            playlistDao = dbHelper.getPlaylistItemDao();

            for (int i = 0; i < playlistItems.size(); i++) {
                // Rows flagged as titles are headers, not tracks, so they are skipped and never
                // deleted.
                if (!playlistItems.get(i).getIsTitle()) {
                    // Each row's fileId is used as the player row's primary key.
                    playerSave = playerDao.queryForId(playlistItems.get(i).getFileId());
                    if (playerSave != null) {
                        // player is null until the first resolvable track, so that track supplies
                        // the base model, including its own first item.
                        if (player == null) {
                            player = PlayerModelNew_Save.reverseDatabaseRow(playerSave);
                            //get first item
                            PlayerModelItemsNew playerItem = (PlayerModelItemsNew) player.getItems().get(0);
                            playerItem.setIs_fromPlaylist(true);
                        } else {

                            PlayerModelNew model = PlayerModelNew_Save.reverseDatabaseRow(playerSave);

                            //get first item
                            PlayerModelItemsNew playerItem = (PlayerModelItemsNew) model.getItems().get(0);
                            playerItem.setIs_fromPlaylist(true);
                            player.getItems().add(playerItem);
                        }
                    } else {
                        // Deletes every playlist row with this fileId, not just the current one,
                        // so duplicates of a missing file are removed together.
                        DeleteBuilder<PlaylistItem_Save, Integer> builder = playlistDao.deleteBuilder();
                        builder.where().eq("fileId", playlistItems.get(i).getFileId());
                        playlistDao.delete(builder.prepare());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Unlike the other tasks, this one releases the helper in finally and clears the
            // field, so the release happens on both success and failure.
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void x) {
        super.onPostExecute(x);
        // The listener receives null when no non-title row resolves to a saved player.
        callback.onClick(player);
    }
}
