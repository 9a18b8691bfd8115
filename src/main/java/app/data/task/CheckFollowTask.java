/*
 * Checks in the background whether a follow row exists for one program id, then tells a callback
 * on the main thread: true if found, false otherwise. The found row is kept in a field, which is
 * how the answer passes from doInBackground to onPostExecute.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.callback.BooleanCallback;

import database.Orm_Helper;
import database.model.ProgramFollow_Save;

import ir.braravex.MainApp;

public class CheckFollowTask extends AsyncTask<Void, Void, Void> {
    public Orm_Helper dbHelper = null;
    public ProgramFollow_Save follow;
    public String programId;
    public BooleanCallback callback;
    public Dao<ProgramFollow_Save, String> followDao;


    public CheckFollowTask(String programId, BooleanCallback callback) {
        this.callback = callback;
        this.programId = programId;
    }

    @Override
    public Void doInBackground(Void... params) {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        }
        try {
            followDao = dbHelper.getProgramFollowDao();
            // A null or empty id skips the query, so follow stays null and the callback gets
            // false.
            if (programId != null && !programId.isEmpty()) {
                follow = followDao.queryForId(programId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (follow != null) {
            callback.onToggle(true);
        } else {
            callback.onToggle(false);
        }
    }
}
