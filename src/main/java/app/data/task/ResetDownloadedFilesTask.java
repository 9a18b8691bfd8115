/*
 * Undoes the downloads of one item on one page. It queries every PlayerModelNew_Save row with that
 * itemid and page_id and deletes the stored media and image files of each row marked downloaded.
 * It then writes that row back with the download flags cleared and both paths empty. Rows not
 * marked downloaded, including those with a null flag, are left untouched.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ResetDownloadedFilesTask extends AsyncTask<Void, Void, Void> {
    public Orm_Helper helper = null;
    public Dao<PlayerModelNew_Save, String> dao;
    public String pageId,itemId;
    public List<PlayerModelNew_Save> results = new ArrayList<>();

    public ResetDownloadedFilesTask(String itemId,String pageId) {
        this.pageId = pageId;
        this.itemId = itemId;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getPlayerModelNewDao();
            QueryBuilder<PlayerModelNew_Save, String> builder = dao.queryBuilder();

            Where<PlayerModelNew_Save, String> where = builder.where();
            where.eq("itemid", itemId);
            where.and();
            where.eq("page_id", pageId);
            PreparedQuery<PlayerModelNew_Save> p = builder.prepare();
            results = dao.query(p);
            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    // A null is_downloaded is treated as not downloaded, which also keeps the
                    // unboxing from throwing.
                    if(results.get(i).getIs_downloaded()!=null && results.get(i).getIs_downloaded()) {
                        // A null path has no file to delete, and the row is still reset.
                        String path = results.get(i).getDownload_path();
                        String imagePath = results.get(i).getDownload_image_path();
                        File f = path != null ? new File(path) : null;
                        File f2 = imagePath != null ? new File(imagePath) : null;
                        // The return value of delete is not checked, so a file that cannot be
                        // removed still has its row reset.
                        if (f != null && f.exists())
                            f.delete();
                        if (f2 != null && f2.exists())
                            f2.delete();
                        results.get(i).setIs_downloaded(false);
                        results.get(i).setDownload_path("");
                        results.get(i).setDownload_image_path("");
                        results.get(i).setIs_in_download_progress(false);
                        // Each row is written back on its own; if one update throws, the catch
                        // ends the loop and later rows stay unchanged.
                        dao.update(results.get(i));
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
