/*
 * Runs a sleep countdown. A "START" command restarts the timer with TIME milliseconds, 30 minutes
 * by default. Each second it posts the remaining time as an "h:m:s" string on EventBus, and on
 * finishing it sends the local "sleep.broadcast.action" broadcast. "STOP" or destroying the
 * service cancels it.
 */
package ir.garvimex.braravex3.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SleepTimerService extends Service {
    private Handler handler;
    private CountDownTimer countDownTimer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        if (intent != null) {
            action = intent.getStringExtra("ACTION");
            if (action.equalsIgnoreCase("START")) {
                // TIME is in milliseconds; without it the default is 1800000 ms.
                int time = intent.getIntExtra("TIME", 30 * 60000);
                Log.wtf("SleepTimerService", time + "");
                startTimer(time);
            } else if (action.equalsIgnoreCase("STOP")) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
        return START_NOT_STICKY;
    }

    void startTimer(int quantity) {
        // Any running countdown is cancelled first, so only one timer exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(quantity, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                int hours = (int) TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                // Seconds are reduced using the total minutes before minutes are reduced, so the
                // order matters. For 3725000 ms: 1 hour, 62 minutes and 3725 seconds, then 3725 -
                // 3720 = 5 and 62 - 60 = 2, posted as "1:2:5" without zero padding.
                seconds -= (minutes * 60);
                minutes -= (hours * 60);
                EventBus.getDefault().post(hours + ":" + minutes + ":" + seconds);
                Log.wtf("SleepTimerService", hours + ":" + minutes + ":" + seconds);
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent();
                intent.setAction("sleep.broadcast.action");
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // in this app get it.
                LocalBroadcastManager.getInstance(SleepTimerService.this).sendBroadcast(intent);
            }

        }.start();
    }
}
