/*
 * Loads all reminders ordered by closeness to the present and passes them to the callback on the
 * main thread. The database first sorts them by remindDate ascending, then ReminderDateComparator,
 * reversed, reorders them in memory.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import database.Orm_Helper;
import database.model.ReminderModel_Save;

import fragment.remindeFrag.ReminderListCallback;

import ir.braravex.MainApp;

import java.util.Collections;
import java.util.List;

public class LoadSortedRemindersTask extends AsyncTask<Void, Integer, Void> {
    public Orm_Helper helper = null;
    public ReminderListCallback callback;
    public Dao<ReminderModel_Save, Integer> dao;

    public List<ReminderModel_Save> reminders;

    public LoadSortedRemindersTask(ReminderListCallback callback) {
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        try {
            dao = helper.getReminderModelDao();
            QueryBuilder<ReminderModel_Save, Integer> builder = dao.queryBuilder();
            builder.orderBy("remindDate", true);
            reminders = dao.query(builder.prepare());
            if (reminders!=null && reminders.size()>0) {
                // The comparator puts reminders farther from now first, with overdue weekly ones
                // rolled forward to their next occurrence and undated ones first. Reversing it
                // puts the nearest first and the undated last. The sort is stable, so equal
                // distances keep the ascending remindDate order from the query.
                Collections.sort(reminders, Collections.<ReminderModel_Save>reverseOrder(new ReminderDateComparator(this)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void download) {
        super.onPostExecute(download);
        callback.onReceive(reminders);
    }
}
