/*
 * Deletes one DownloadItem_Save row by the id given to the constructor, on a background thread,
 * with no result or callback.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.DownloadItem_Save;

import ir.braravex.MainApp;

public class DeleteDownloadItemTask extends AsyncTask<Void,Integer,Void> {

    public Orm_Helper helper = null;
    public String itemId;
    public Dao<DownloadItem_Save,String> dao;

    public DeleteDownloadItemTask(String id) {
        this.itemId=id;

    }

    @Override
    public Void doInBackground(Void... voids) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getDownloadItemDao();
            // An id that matches no row deletes nothing and raises no error; database failures are
            // only printed.
            dao.deleteById(itemId);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void download) {
        super.onPostExecute(download);

    }
}
