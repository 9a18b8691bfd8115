/*
 * Receives taps on the reminder notification's body and buttons. It reads back the extras that the
 * alarm copied onto each action intent, rebuilds the action names with the reminder id, and
 * dispatches on the action. Open and the play button both launch the channel page and cancel the
 * notification, dismiss only cancels it, and deactivate saves the reminder as inactive before
 * cancelling.
 */
package fragment.remindeFrag;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import database.model.ReminderModel_Save;

import ir.braravex.ChannelPage;

public class RemindNotifActionClick extends BroadcastReceiver {
    public static final String OPEN_REMIND_ACTION = "openRemind";
    public Integer id = 0;
    public String name;
    public String desc;
    public String logo;
    public String chId;
    public String url;
    public NotificationManager mNotificationManager;

    public long periodicLastDone = 0;
    public long startDate = 0;
    public long periodDate = 0;
    public boolean isCustom = false;

    public boolean isPre = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        name = intent.getStringExtra("title");
        desc = intent.getStringExtra("desc");
        logo = intent.getStringExtra("logo");
        chId = intent.getStringExtra("chId");
        url = intent.getStringExtra("url");

        Log.d("robinReminderTest", "logo="+logo);

        // Same extra and default as in RemindAlarmService, so the id rebuilt here matches the
        // suffix on the tapped action.
        id = intent.getIntExtra("id", 10);
        periodicLastDone = intent.getLongExtra("lastDone", 0);
        startDate = intent.getLongExtra("startDate", 0);
        isCustom = intent.getBooleanExtra("isCustom", false);

        if (name == null) {
            name = "";
        }
        if (desc == null) {
            desc = "";
        }

        isPre = intent.getBooleanExtra("pre", false);
        if (isPre) {
            name = "پیش اعلان " + name;
        }
        if (name == null) {
            name = "";
        }
        if (desc == null) {
            desc = "";
        }

        // The open action is matched exactly; the other actions ignore case. An action matching
        // none of these does nothing.
        if (intent.getAction() != null && intent.getAction().equals("open" + id.toString())) {
            openReminderContentProcess(context, name);
        } else if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("activeState" + id)) {
            openReminderContentProcess(context, name);
        } else if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("dismissState" + id)) {
            dismissReminderProcess(context, desc, name);
        } else if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("deState" + id)) {
            deActiveReminderProcess(context);
        }
    }
    private void dismissReminderProcess(Context context, String desc, String name) {
            // Cancels by the reminder id, the same id used to post the notification.
            mNotificationManager.cancel(id);

    }

    /**
     * Opens the channel page with the same extras the alarm uses for auto-play, then removes the
     * notification.
     */
    private void openReminderContentProcess(Context context, String name) {
                    //==Open ChannelPage
                    Intent intent2 = new Intent(context, ChannelPage.class);
                    intent2.putExtra("isFrom_shortcut",true);
                    intent2.putExtra("shortcut_page_type",true);
                    intent2.putExtra("shortcut_is_program",false);
                    intent2.putExtra("shortcut_page_title",name);
                    intent2.putExtra("shortcut_page_id","3");
                    intent2.putExtra("shortcut_radio_id",chId);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent2);
        mNotificationManager.cancel(id);
    }

    private void deActiveReminderProcess(Context context) {
        ReminderModel_Save model = new ReminderModel_Save();
        model.setIs_active(false);
        model.setId(id);
        // Two tasks run: one updates the reminder's active flag, and the other updates its state.
        // The notification is cancelled only when the second task calls back.
        new ReminderUtils.asyncActiveReminder(context, model).execute();
        new ReminderUtils.updateReminderState(model, false, new ReminderCallback() {
            @Override
            public void onReceive(ReminderModel_Save model) {
                mNotificationManager.cancel(id);
            }
        }).execute();
    }

    private void doingReminderProcess(final Context context){
        ReminderModel_Save model = new ReminderModel_Save();
        model.setIs_done(true);

        if (startDate != 0 && periodDate != -1){
            model.setPeriodicLastDone(System.currentTimeMillis());
        }else{
            model = new ReminderModel_Save();
            model.setIs_active(false);
        }
    }
}
