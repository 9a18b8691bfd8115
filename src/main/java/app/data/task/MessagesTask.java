/*
 * Loads every stored message, newest first, turns each row into a response model on a worker
 * thread and delivers the list on the main thread. The message DAO is created lazily and kept on
 * the shared helper so later tasks can reuse it.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import database.Orm_Helper;
import database.model.MessageItem_Save;

import ir.braravex.MainApp;

import java.util.ArrayList;
import java.util.List;

import app.callback.MessageDetailListClickListener;
import restOptions.restModel.MessageDetailResponseModel;

public class MessagesTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private Dao<MessageItem_Save, String> messageDao;
    private MessageDetailListClickListener callback;
    /**
     * Appended to in the background and read in onPostExecute. If conversion throws midway, the
     * listener sees only the messages converted before the failure.
     */
    List<MessageDetailResponseModel> messages = new ArrayList<>();

    public MessagesTask(MessageDetailListClickListener callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {

            // Lazy initialisation: the DAO is built once and stored on the helper for any later
            // task that uses it.
            if (dbHelper.messageItemDao == null) {
                dbHelper.messageItemDao = dbHelper.getDao(MessageItem_Save.class);
            }
            messageDao = dbHelper.messageItemDao;

            QueryBuilder<MessageItem_Save, String> queryBuilder = messageDao.queryBuilder();
            // The second argument is false, so addedTime is sorted descending and the first
            // element is the latest message.
            queryBuilder.orderBy("addedTime", false);
            List<MessageItem_Save> msgs = queryBuilder.query();

            for (int i = 0; i < msgs.size(); i++) {
                messages.add(MessageItem_Save.reverseDatabaseRow(msgs.get(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void x) {
        super.onPostExecute(x);
        callback.onClick(messages);
    }
}
