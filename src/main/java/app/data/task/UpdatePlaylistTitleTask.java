/*
 * Renames a playlist by rewriting plTitle on every PlaylistItem_Save row that carries the old
 * title, in one bulk update on a background thread. The tasks here group a playlist's rows by
 * plTitle, so all of its rows move to the new title together.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.UpdateBuilder;

import database.Orm_Helper;
import database.model.PlaylistItem_Save;

import ir.braravex.MainApp;

import java.util.List;

public class UpdatePlaylistTitleTask extends AsyncTask<Void, Integer, List<PlaylistItem_Save>> {
    public Orm_Helper helper = null;
    public Dao<PlaylistItem_Save, Integer> dao;
    public String newTitle;
    public String playlistTitle;

    public UpdatePlaylistTitleTask(String playlistTitle, String newTitle) {
        this.playlistTitle = playlistTitle;
        this.newTitle = newTitle;
    }

    @Override
    public List<PlaylistItem_Save> doInBackground(Void... voids) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getPlaylistItemDao();
            UpdateBuilder<PlaylistItem_Save, Integer> builder = dao.updateBuilder();

            builder.where().eq("plTitle", playlistTitle);
            // If newTitle already names another playlist, the rows of both then share one title,
            // and a delete by title in DeletePlaylistItemTask removes them all.
            builder.updateColumnValue("plTitle", newTitle);
            builder.update();

            PreparedUpdate<PlaylistItem_Save> prepare = builder.prepare();

            dao.update(prepare);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
