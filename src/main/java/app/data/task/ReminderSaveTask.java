/*
 * Saves a reminder with its active flag set, on a worker thread, and passes the same reminder
 * object to the callback on the main thread.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.ReminderModel_Save;

import fragment.remindeFrag.ReminderCallback;

import ir.braravex.MainApp;

public class ReminderSaveTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private ReminderModel_Save reminder;
    private ReminderCallback callback;
    private String label;
    private Boolean active;
    private Dao<ReminderModel_Save, Integer> reminderDao;

    public ReminderSaveTask(ReminderModel_Save reminder, boolean active, ReminderCallback callback) {
        // label is not a constructor parameter, so this line leaves the field null.
        this.label = label;
        this.active = active;
        this.reminder = reminder;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {
            reminderDao = dbHelper.getReminderModelDao();
            // The flag is applied to the passed-in object before saving, so the caller's instance
            // is changed even if the write fails.
            reminder.setIs_active(this.active);
            // createOrUpdate inserts a new row or updates the row with the same id.
            reminderDao.createOrUpdate(reminder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void x) {
        super.onPostExecute(x);
        // The callback receives the reminder object that was passed in, and it is called even if
        // the save failed.
        callback.onReceive(reminder);
    }
}
