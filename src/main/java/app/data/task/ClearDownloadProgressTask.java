/*
 * Clears the in-download flag on every PlayerModelNew_Save row that has it set, in one bulk SQL
 * update run off the main thread. The task takes no input and returns null, and its completion
 * hook does nothing beyond the superclass, so the caller gets no signal when it finishes.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.UpdateBuilder;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

import java.util.List;

public class ClearDownloadProgressTask extends AsyncTask<Void,Integer,List<PlayerModelNew_Save>> {
    public Orm_Helper helper = null;
    public Dao<PlayerModelNew_Save,String> dao;

    public ClearDownloadProgressTask() {

    }

    @Override
    public List<PlayerModelNew_Save> doInBackground(Void... voids) {
        // Obtains the ORMLite helper only when none was assigned beforehand, so a caller may
        // supply one through the public field.
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getPlayerModelNewDao();
            UpdateBuilder<PlayerModelNew_Save, String> builder = dao.updateBuilder();

            builder.where().eq("is_in_download_progress", true);
            builder.updateColumnValue("is_in_download_progress", false);
            builder.update();

            PreparedUpdate<PlayerModelNew_Save> prepare = builder.prepare();

            dao.update(prepare);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(List<PlayerModelNew_Save> download) {
        super.onPostExecute(download);
    }
}
