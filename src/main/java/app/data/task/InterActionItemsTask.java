/*
 * Fetches every interaction row for one program on a worker thread and passes the list to the
 * listener on the main thread. It stores the DAO on the shared helper, so later tasks can reuse
 * it.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.InterActionItem_Save;

import ir.braravex.MainApp;

import java.util.List;

import app.callback.InterActionItemListClickListener;

public class InterActionItemsTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private String programId;
    private InterActionItemListClickListener callback;
    private Dao<InterActionItem_Save, String> interActionDao;

    List<InterActionItem_Save> items;

    public InterActionItemsTask(String programId, InterActionItemListClickListener callback) {
        this.programId = programId;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {
            // Creates the DAO only once and keeps it in the helper's field, so later tasks that
            // use the same helper reuse it.
            if (dbHelper.interActionItemDao == null) {
                dbHelper.interActionItemDao = dbHelper.getDao(InterActionItem_Save.class);
            }
            interActionDao = dbHelper.interActionItemDao;

            // queryForEq matches the programID column exactly; a program with no rows yields an
            // empty list.
            items = interActionDao.queryForEq("programID", programId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void x) {
        super.onPostExecute(x);
        // If the query threw, items is still null and the listener receives null.
        callback.onClick(items);
    }
}
