/*
 * Deletes playlist rows picked by their position in the list the caller holds. With deleteByTitle
 * set, it removes every row sharing the picked row's plTitle, which is the whole playlist.
 * Otherwise it removes only that row and then rewrites plImgUrl on the remaining rows of the same
 * playlist.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.UpdateBuilder;

import database.Orm_Helper;
import database.model.PlaylistItem_Save;

import ir.braravex.MainApp;

import java.util.List;

public class DeletePlaylistItemTask extends AsyncTask<Void, Integer, List<PlaylistItem_Save>> {

    public Orm_Helper helper = null;
    public List<PlaylistItem_Save> playlistItems;
    public Integer position;
    public boolean deleteByTitle;
    public Dao<PlaylistItem_Save, Integer> dao;

    /**
     * position indexes playlistItems, which must hold the row to delete; a null position or an
     * index outside the list throws inside doInBackground and is only printed.
     */
    public DeletePlaylistItemTask(List<PlaylistItem_Save> playlistItems, Integer position, boolean deleteByTitle) {
        this.playlistItems = playlistItems;
        this.position = position;
        this.deleteByTitle = deleteByTitle;
    }

    @Override
    public List<PlaylistItem_Save> doInBackground(Void... voids) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getPlaylistItemDao();

            if (deleteByTitle) {
                DeleteBuilder<PlaylistItem_Save, Integer> builder = dao.deleteBuilder();
                builder.where().eq("plTitle", playlistItems.get(position).plTitle);
                dao.delete(builder.prepare());
            } else {
                dao.deleteById(playlistItems.get(position).getId());

                UpdateBuilder<PlaylistItem_Save, Integer> builder = dao.updateBuilder();
                builder.where().eq("plTitle", playlistItems.get(position).getPlTitle());
                // The cover becomes the image of the entry just before the removed one. For
                // example, removing position 2 sets plImgUrl to the fileImgUrl of position 1, and
                // removing position 0 clears it to an empty string.
                if (position > 0)
                    builder.updateColumnValue("plImgUrl", playlistItems.get(position - 1).getFileImgUrl());
                else
                    builder.updateColumnValue("plImgUrl", "");
                builder.update();

                PreparedUpdate<PlaylistItem_Save> prepare = builder.prepare();

                dao.update(prepare);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(List<PlaylistItem_Save> download) {
        super.onPostExecute(download);
    }
}
