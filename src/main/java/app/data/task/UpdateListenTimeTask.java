/*
 * Folds each row's pending listen seconds into its total listen time, zeroes the pending count and
 * writes the rows back to the local database. Every row is changed in memory before any is
 * written, so the caller's row objects already hold the new totals even if a write fails.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

import java.util.List;

public class UpdateListenTimeTask extends AsyncTask<Void, Void, Void> {
    public Orm_Helper dbHelper = null;
    public List<PlayerModelNew_Save> rows;
    public Dao<PlayerModelNew_Save, String> saveDao;


    public UpdateListenTimeTask(List<PlayerModelNew_Save> rows) {
        this.rows = rows;
    }

    @Override
    public Void doInBackground(Void... params) {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        }
        try {

            for (int i = 0; i < rows.size(); i++) {
                /* count the time */
                // A row stored before the listen column existed holds null there, which counts as 0.
                Integer listened = rows.get(i).getListen_time_second();
                // Example: a total of 120 with 15 pending gives 135, and the pending count is then
                // reset to 0.
                rows.get(i).setListen_time_second((listened != null ? listened : 0) + rows.get(i).getDiff_listen_second());

                /* reset diff time */
                rows.get(i).setDiff_listen_second(0);
            }
            saveDao = dbHelper.getPlayerModelNewDao();

            // Each row is written back through its id with a separate update.
            for (int i = 0; i < rows.size(); i++) {
                saveDao.update(rows.get(i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;

    }

}
