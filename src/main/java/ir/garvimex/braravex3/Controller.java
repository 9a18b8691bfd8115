package ir.garvimex.braravex3;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import io.realm.Realm;

import ir.garvimex.braravex3.api.AppClient;

/**
 * The older generation's shared state: the Realm and the API client. init runs once per process,
 * from the Application, before any screen or service of this generation.
 */
public class Controller {

    private static Controller instance;
    private AppClient appClient;

    public static void init(Context context) {
        if (Hawk.isBuilt()) {
            return;
        }
        // Hawk's default encryption needs Facebook Conceal, which no registry here serves.
        Hawk.init(context.getApplicationContext()).setEncryption(new NoEncryption()).build();
        // Counters the services read as int; download notifications count up from 1000, clear of
        // the player's id 100 and the message ids.
        if (!Hawk.contains("LAST_MESSAGE_ID"))
            Hawk.put("LAST_MESSAGE_ID", 0);
        if (!Hawk.contains("notification"))
            Hawk.put("notification", 1000);
        if (!Hawk.contains("id"))
            Hawk.put("id", 0);
        Hawk.put("AppRunCount", Hawk.get("AppRunCount", 0) + 1);
    }

    public static synchronized Controller getInstance() {
        if (instance == null) {
            instance = new Controller();
        }
        return instance;
    }

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public synchronized AppClient getAppClient() {
        if (appClient == null) {
            appClient = new AppClient();
        }
        return appClient;
    }
}
