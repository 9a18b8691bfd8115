/*
 * Writes or removes a program-follow row on a worker thread, then notifies the listener on the
 * main thread. The isFollowed flag decides between the two database operations.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.ProgramFollow_Save;

import ir.braravex.MainApp;

import app.callback.StringClickListener;

public class ProgramFollowSaveTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private ProgramFollow_Save programFollow;
    private StringClickListener callback;
    private Dao<ProgramFollow_Save, String> followDao;
    private String type;
    /**
     * Boxed Boolean; it is unboxed in doInBackground, so a null value throws there and is absorbed
     * by the catch, leaving the database unchanged.
     */
    Boolean isFollowed;

    public ProgramFollowSaveTask(ProgramFollow_Save programFollow, String type, Boolean isFollowed, StringClickListener callback) {
        this.programFollow = programFollow;
        this.callback = callback;
        this.type = type;
        this.isFollowed = isFollowed;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {
            followDao = (Dao<ProgramFollow_Save, String>) dbHelper.getProgramFollowDao();

            if (this.isFollowed) {
                // type is set before the write, so the saved row carries it. createOrUpdate
                // inserts the row or replaces an existing one with the same id.
                programFollow.setType(this.type);
                followDao.createOrUpdate(programFollow);
            } else {
                // Only the id is used when deleting; deleting an id that has no row makes no
                // change.
                followDao.deleteById(programFollow.getId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void x) {
        super.onPostExecute(x);
        // The listener is called after the write whether or not it succeeded, so this signals only
        // that the task finished.
        callback.onClick("");
    }
}
