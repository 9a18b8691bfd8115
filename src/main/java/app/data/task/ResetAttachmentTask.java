/*
 * Marks one attachment as not downloaded by clearing the download flag and both stored paths on
 * the PlayerModelNew_Save rows that match itemid, page_id and attach_id together. It changes only
 * database rows and deletes no file on disk, unlike ResetDownloadedFilesTask, which removes the
 * files too.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

import java.util.ArrayList;

public class ResetAttachmentTask extends AsyncTask<Void,Void, Void> {
    public Orm_Helper helper = null;
    public Dao<PlayerModelNew_Save,String> dao;
    public String attachId,itemId,pageId;


    public ResetAttachmentTask(String attachId,String itemId,String pageId) {
        new ArrayList<>();
        this.pageId = pageId;
        this.attachId = attachId;
        this.itemId = itemId;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getPlayerModelNewDao();
            UpdateBuilder<PlayerModelNew_Save, String> builder = dao.updateBuilder();

            // The three conditions are joined with AND, so rows of the same item on another page
            // or for another attachment keep their download state.
            Where<PlayerModelNew_Save, String> where = builder.where();
            where.eq("itemid", itemId);
            where.and();
            where.eq("page_id", pageId);
            where.and();
            where.eq("attach_id", attachId);

            builder.updateColumnValue("is_downloaded",false);
            // Paths are set to an empty string, not null, the same values ResetDownloadedFilesTask
            // writes.
            builder.updateColumnValue("download_path","");
            builder.updateColumnValue("download_image_path","");
            builder.update();

            PreparedUpdate<PlayerModelNew_Save> prepare = builder.prepare();

            dao.update(prepare);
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
