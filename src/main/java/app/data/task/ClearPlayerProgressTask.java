/*
 * Clears the in-download flag on the one PlayerModelNew_Save row whose id was given to the
 * constructor, on a background thread. It reads the row, changes it and writes the whole row back,
 * and nothing is returned or reported to the caller.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

import java.util.List;

public class ClearPlayerProgressTask extends AsyncTask<Void,Integer,List<PlayerModelNew_Save>> {
    public Orm_Helper helper = null;
    public String itemId;
    public Dao<PlayerModelNew_Save,String> dao;

    public ClearPlayerProgressTask(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public List<PlayerModelNew_Save> doInBackground(Void... voids) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getPlayerModelNewDao();
            // queryForId returns null when no row has this id; the call on the next line then
            // throws, and the catch only prints the trace.
            PlayerModelNew_Save p=dao.queryForId(itemId);
            p.setIs_in_download_progress(false);
            dao.update(p);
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
