/*
 * Deletes one reminder row by its id on a background thread, then hands the same reminder object
 * to the callback on the main thread.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.ReminderModel_Save;

import fragment.remindeFrag.ReminderCallback;

import ir.braravex.MainApp;

public class DeleteReminderTask extends AsyncTask<Void,Integer,Void> {
    public Orm_Helper helper = null;
    public ReminderModel_Save reminder;
    public Dao<ReminderModel_Save,Integer> dao;
    public ReminderCallback callback;

    public DeleteReminderTask(ReminderModel_Save reminder, ReminderCallback callback) {
        this.reminder = reminder;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getReminderModelDao();
            dao.deleteById(reminder.getId());
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void download) {
        super.onPostExecute(download);
        // The callback fires even when the delete failed, since exceptions are caught and only
        // printed; it receives the object passed in, not anything read back from the database.
        callback.onReceive(reminder);
    }
}
