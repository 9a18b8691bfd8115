/*
 * Inserts or updates one reminder on a background thread, then passes the same reminder object to
 * the callback on the main thread.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.ReminderModel_Save;

import fragment.remindeFrag.ReminderCallback;

import ir.braravex.MainApp;

public class SaveReminderTask extends AsyncTask<Void,Integer,Void> {
    public Orm_Helper helper = null;
    public ReminderModel_Save reminder;
    public Dao<ReminderModel_Save,Integer> dao;
    public ReminderCallback callback;

    public SaveReminderTask(ReminderModel_Save reminderModel, ReminderCallback callback) {
        this.reminder = reminderModel;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getReminderModelDao();
            dao.createOrUpdate(reminder);
        }catch (Exception ex){
            ex.printStackTrace();
        } finally {
            // The helper is released after every run, whether it was obtained here or assigned by
            // the caller, and the field is cleared so that a later run obtains it again.
            OpenHelperManager.releaseHelper();
            helper = null;
        }

        return null;
    }

    @Override
    public void onPostExecute(Void download) {
        super.onPostExecute(download);
        // The callback runs even when the write failed, because the exception is only printed.
        callback.onReceive(reminder);
    }
}
