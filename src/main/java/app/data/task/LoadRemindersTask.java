/*
 * Reads every reminder row on a background thread and passes the list to the callback on the main
 * thread, in whatever order the database returns.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.ReminderModel_Save;

import fragment.remindeFrag.ReminderListCallback;

import ir.braravex.MainApp;

import java.util.List;

public class LoadRemindersTask extends AsyncTask<Void,Integer,Void> {
    public Orm_Helper helper = null;
    public ReminderListCallback callback;
    public Dao<ReminderModel_Save,Integer> dao;

    public List<ReminderModel_Save> reminders;

    public LoadRemindersTask(ReminderListCallback callback) {
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getReminderModelDao();
            reminders = dao.queryForAll();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void download) {
        super.onPostExecute(download);
        // reminders has no initial value, so if the query threw, the callback receives null.
        callback.onReceive(reminders);
    }
}
