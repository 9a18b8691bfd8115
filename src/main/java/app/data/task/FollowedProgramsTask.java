/*
 * Reads every program-follow row marked as followed on a worker thread, then inspects the result
 * on the main thread. The callback is stored, but onPostExecute does not call it.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.StatementBuilder;

import database.Orm_Helper;
import database.model.ProgramFollow_Save;

import ir.braravex.MainApp;

import java.util.List;

import app.callback.MarkerListener;

public class FollowedProgramsTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private MarkerListener callback;
    private List<ProgramFollow_Save> follows;
    private Dao<ProgramFollow_Save, String> followDao;

    public FollowedProgramsTask(MarkerListener callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {
            // The DAO is fetched from the shared helper, and the query is built from it on each
            // run.
            followDao = (Dao<ProgramFollow_Save, String>) dbHelper.getProgramFollowDao();
            StatementBuilder<ProgramFollow_Save, String> statementBuilder = followDao.queryBuilder();

            // The flag is compared as the string "1", so rows whose isFollowed column holds any
            // other value are left out.
            PreparedQuery<ProgramFollow_Save> problemsQuery = statementBuilder.where().eq("isFollowed", "1").prepare();
            follows = followDao.query(problemsQuery);
        } catch (Exception e) {
            // After a failure, follows stays null, which the null check in onPostExecute handles.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void x) {
        super.onPostExecute(x);
        List<ProgramFollow_Save> followList = follows;
        // the list is only read here; nothing is passed on
        if (followList != null) {
            followList.size();
        }
    }
}
