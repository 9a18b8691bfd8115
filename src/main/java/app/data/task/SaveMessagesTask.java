/*
 * Stores message detail models as MessageItem_Save rows, inserting or updating each by its id, and
 * records the first message's id in shared preferences. The constructors copy the incoming message
 * or list into a new list, so later changes to the caller's list do not affect the task. It
 * obtains the ORMLite helper itself when none was supplied and releases it after the writes.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.config.UserPreferences;
import database.Orm_Helper;
import database.model.MessageItem_Save;

import ir.braravex.MainApp;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.MessageDetailResponseModel;

public class SaveMessagesTask extends AsyncTask<Void, Void, Void> {

    public Orm_Helper helper = null;
    public Dao<MessageItem_Save, String> dao;
    public List<MessageDetailResponseModel> messages;

    public SaveMessagesTask(List<MessageDetailResponseModel> messageDetailResponseModelList) {
        this.messages = new ArrayList<>();
        messages.addAll(messageDetailResponseModelList);
    }

    public SaveMessagesTask(MessageDetailResponseModel messageDetailResponseModel) {
        this.messages = new ArrayList<>();
        messages.add(messageDetailResponseModel);
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Records whether this run obtained the helper, so only a helper obtained here is released
        // and one supplied by the caller stays open.
        boolean acquired = false;
        if (helper == null) {
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
            acquired = true;
        }
        try {
            if (helper.messageItemDao == null)
                helper.messageItemDao = helper.getDao(MessageItem_Save.class);
            dao = helper.messageItemDao;

            for (int i = 0; i < messages.size(); i++) {
                if (i == 0)
                    UserPreferences.sharedPreferences.edit().putString("firstMessageId", messages.get(0).getId()).apply();
                MessageItem_Save item = new MessageItem_Save();
                item.createDatabaseRow(messages.get(i));
                dao.createOrUpdate(item);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (acquired) {
                OpenHelperManager.releaseHelper();
                helper = null;
            }
        }
        return null;
    }
}
