/*
 * Finds the distinct pages, by page_id and page_type, that have at least one downloaded
 * PlayerModelNew_Save row, and passes them to the callback on the main thread. doInBackground
 * replaces the pages field with the query result and onPostExecute reads it, so that field carries
 * the data from the background step to the callback.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import app.callback.PlayerSaveListClickListener;
import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

import java.util.ArrayList;
import java.util.List;

public class LoadDownloadedPagesTask extends AsyncTask<Void,Integer,Void> {
    public Orm_Helper helper = null;
    public Dao<PlayerModelNew_Save,String> dao;

    public PlayerSaveListClickListener callback;
    public List<PlayerModelNew_Save> pages;

    public LoadDownloadedPagesTask( PlayerSaveListClickListener callback) {
        new ArrayList<>();
        // Starts as an empty list, so the callback receives an empty list rather than null when
        // the query throws.
        pages=new ArrayList<>();
        this.callback=callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getPlayerModelNewDao();
            QueryBuilder<PlayerModelNew_Save, String> builder = dao.queryBuilder();

            builder.where().eq("is_downloaded", true);

            builder.distinct().selectColumns("page_id").selectColumns("page_type");
            // Orders pages by added_time descending, newest first.
            builder.orderBy("added_time", false);

            PreparedQuery<PlayerModelNew_Save> prepare = builder.prepare();

            pages = dao.query(prepare);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void download) {
        super.onPostExecute(download);
        callback.onClick(pages);
    }
}
