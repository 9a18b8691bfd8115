/*
 * Foreground service that places a small control panel over other apps. onStartCommand builds it
 * once through initWindow, which picks the window type and flags by API level, inflates the
 * layout, wires the record, help, close and container clicks, and attaches an OverlayTouchListener
 * whose callback is a DragTouchListener sharing this service's layoutParams. scheduleCollapse,
 * expand, fadeOut and show all change that one layoutParams object and push it with
 * updateViewLayout, while the dragging flag set by the drag callback postpones collapsing. The
 * close button, a failed setup and onDestroy each store false through
 * UserPreferences.setAudioCommandState, and pressing record sends a message_pause local broadcast.
 */
package audioCommand;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.util.AppUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.nortanix.DragTouchListener;

import ir.braravex.ChannelPage;
import ir.braravex.RecordAudioActivity;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;

import app.config.UserPreferences;
import app.overlay.OverlayTouchListener;

public class AudioCommandService extends Service {
    /**
     * Set in initWindow; onDestroy checks it for null because setup may never have reached that
     * point.
     */
    public android.view.WindowManager windowManager;
    /**
     * Measured once in initWindow; fadeOut reuses its width, so later screen size changes are not
     * seen.
     */
    public DisplayMetrics displayMetrics;
    /**
     * One object shared with DragTouchListener: drags, collapse, expand and fades all write here
     * and then pass it to updateViewLayout.
     */
    public android.view.WindowManager.LayoutParams layoutParams;

    /**
     * Non-null once initWindow has inflated it; onStartCommand treats that as setup already done.
     */
    public View overlayView;
    public FrameLayout navFrame;
    public ImageView recordButton, helpButton, closeButton;
    public FrameLayout container;
    /**
     * Starts true to match the full-width panel initWindow creates; the collapse runnable clears
     * it and expand sets it.
     */
    public boolean expanded = true;
    /**
     * Both are replaced on each scheduleCollapse call; fadeOut and onDestroy cancel through
     * whatever pair is current.
     */
    public Handler handler;
    public Runnable hideRunnable;

    public final IBinder binder = new ServiceBinder();
    public Notification notification;
    /**
     * Written by DragTouchListener on press and release and read by the collapse runnable.
     */
    public boolean dragging = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Returned by onBind so a client bound in this process can call the service directly.
     */
    public class ServiceBinder extends Binder {
        public AudioCommandService getService() {
            return AudioCommandService.this;
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with it in this process get
     * the audio_mess action.
     */
    public static void sendMessage(AudioCommandService context, String message) {
        Intent messageBroadcast = new Intent();
        messageBroadcast.setAction("audio_mess");

        messageBroadcast.putExtra("message_extra", message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(messageBroadcast);
    }

    public AudioCommandService() {
        new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent notificationIntent = new Intent(this, ChannelPage.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        // The channel id must equal the one created below for the notification to show on API 26
        // and later; older versions ignore it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext(), "audioCommand");
        builder.setSmallIcon(R.drawable.logo_braravex);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        notification = builder.build();

        // Channels exist only from API 26, and a failure creating one is only logged so the
        // service still goes foreground.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                NotificationChannel mChannel = new NotificationChannel("audioCommand", "command", NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setSound(null, null);
                mChannel.enableLights(false);
                mChannel.enableVibration(false);

                if (notificationManager != null)
                    notificationManager.createNotificationChannel(mChannel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForeground(1, notification);
        } else
            startForeground(0, notification);
    }

    /**
     * Slides the panel's y from its current value to 0 over 900 ms with ease-in-out, for example
     * from 960 to 0 on a 1920-pixel-high screen, then hides the view.
     */
    public void fadeOut() {
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(layoutParams.y, 0f);
        fadeAnimator.setDuration(900);
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AudioCommandService.this.layoutParams.y = Math.round((Float) animation.getAnimatedValue());
                // x is set each frame to the same value initWindow starts with: half the screen
                // width minus AppUtils.dpToPx(75f).
                AudioCommandService.this.layoutParams.x = (int) ((displayMetrics.widthPixels / 2) - AppUtils.dpToPx(75f));
                AudioCommandService.this.overlayView.setAlpha(Math.round((Float) animation.getAnimatedValue()));
                windowManager.updateViewLayout(overlayView, layoutParams);
            }
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                overlayView.setVisibility(View.GONE);
                windowManager.updateViewLayout(overlayView, layoutParams);
                // Cancels the pending collapse so it does not fire on the hidden panel; show
                // restarts it.
                if (handler != null && hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                }
            }
        });
        fadeAnimator.start();
    }

    /**
     * Reverses fadeOut: visible and opaque again, with a fresh ten-second collapse timer. Needs
     * initWindow to have run first.
     */
    public void show() {
        overlayView.setVisibility(View.VISIBLE);
        overlayView.setAlpha(1f);
        windowManager.updateViewLayout(overlayView, layoutParams);
        scheduleCollapse();
    }

    // Shrinks the overlay to a small handle after ten seconds unless it is being dragged.
    public void scheduleCollapse() {
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (container != null) {

                        // While a drag is in progress the runnable reschedules itself, so the
                        // check repeats every ten seconds until the finger lifts.
                        if (!dragging) {
                            expanded = false;
                            container.setAlpha(0.5f);
                            closeButton.setVisibility(View.GONE);
                            helpButton.setVisibility(View.GONE);
                            // The collapsed handle snaps to the left edge at width AppUtils.dpToPx(60F).
                            layoutParams.x = 0;
                            layoutParams.width = (int) AppUtils.dpToPx(60F);
                            windowManager.updateViewLayout(overlayView, layoutParams);
                        } else {
                            scheduleCollapse();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // A Handler created here runs the runnable on this thread's looper, the main thread for
        // the lifecycle and click callers.
        handler = new Handler();
        handler.postDelayed(hideRunnable, 10000);
    }

    /**
     * Does nothing if already expanded. Otherwise it restores width AppUtils.dpToPx(150F) and the buttons,
     * but leaves x where the handle was.
     */
    public static void expand(AudioCommandService service) {
        if (!service.expanded) {
            service.expanded = true;
            service.helpButton.setVisibility(View.VISIBLE);
            service.closeButton.setVisibility(View.VISIBLE);
            service.container.setAlpha(1f);
            service.layoutParams.width = (int) AppUtils.dpToPx(150F);
            service.windowManager.updateViewLayout(service.overlayView, service.layoutParams);
            // Restarts the timer, so every expand gives another ten seconds before the next
            // collapse.
            service.scheduleCollapse();
        }
    }

    public void initWindow() {
        // Window type follows the API level: TYPE_APPLICATION_OVERLAY from API 26,
        // TYPE_SYSTEM_ALERT with touch flags on API 25, TYPE_TOAST from API 21 to 24, and
        // TYPE_SYSTEM_ALERT below that.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams = new android.view.WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            // FLAG_NOT_TOUCH_MODAL passes touches outside the panel to the windows behind it, and
            // FLAG_WATCH_OUTSIDE_TOUCH still reports them as ACTION_OUTSIDE.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            params.format = PixelFormat.TRANSLUCENT;

            layoutParams = params;
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutParams = new android.view.WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

        } else {
            layoutParams = new android.view.WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

        }
        displayMetrics = new DisplayMetrics();

        windowManager = (android.view.WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // TOP|LEFT gravity makes x and y plain offsets from the top-left corner, which the drag,
        // collapse and fade math assume.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Subtracting dpToPx(75f), which takes half the dp value of the width set below, centres
        // the panel: a 1080-pixel screen with 225 returned gives x = 540 − 225 = 315.
        layoutParams.x = (int) ((displayMetrics.widthPixels / 2) - AppUtils.dpToPx(75f));
        layoutParams.y = displayMetrics.heightPixels / 2;
        layoutParams.windowAnimations = R.style.AudioCommandAnimation;
        layoutParams.width = (int) AppUtils.dpToPx(150F);
        layoutParams.height = (int) AppUtils.dpToPx(95f);

        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated without a parent, so the window's size comes from the layoutParams handed to
        // addView.
        overlayView = mInflater.inflate(R.layout.audio_command_layout, null, false);
        overlayView.setLayoutParams(layoutParams);

        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // addView can throw when the app may not draw over other apps; onStartCommand catches that
        // and stops the service.
        windowManager.addView(overlayView, layoutParams);

        navFrame = overlayView.findViewById(R.id.navFrame);
        container = overlayView.findViewById(R.id.container);

        helpButton = overlayView.findViewById(R.id.helpBtn);
        closeButton = overlayView.findViewById(R.id.closeBtn);
        recordButton = overlayView.findViewById(R.id.recordBtn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeViewImmediate(overlayView);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Passing true also removes the ongoing notification.
                    stopForeground(true);
                } else {
                    stopForeground(true);
                }
                stopSelf();
                // Stores the off state for other code; onDestroy writes the same value again.
                UserPreferences.setAudioCommandState(Boolean.FALSE);
            }
        });

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), RecordAudioActivity.class);
                intent.putExtra("isHelp", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // NEW_TASK is required to start an activity from a Service context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getBaseContext().startActivity(intent);
                // After launching, other screens get message_pause; expand then restarts the
                // collapse timer, and fadeOut's end cancels that newest timer.
                sendMessage(AudioCommandService.this, "message_pause");
                expand(AudioCommandService.this);
                fadeOut();

            }
        });

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the record button, this sends no pause broadcast and does not expand a
                // collapsed panel first.
                fadeOut();
                Intent intent = new Intent(getBaseContext(), RecordAudioActivity.class);
                intent.putExtra("isHelp", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getBaseContext().startActivity(intent);
            }
        });

        // The buttons and navFrame appear 700 ms after setup with the grow_fade_in animation, well
        // before the ten-second collapse can run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                helpButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                navFrame.setVisibility(View.VISIBLE);
                navFrame.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.grow_fade_in));
            }
        }, 700);
        overlayView.requestLayout();
        scheduleCollapse();

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an expanded panel this does nothing; on a collapsed handle it restores the
                // full panel.
                expand(AudioCommandService.this);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start requests return here, so they do not add a second overlay window.
        if (overlayView != null)
            return START_STICKY;
        try {
            initWindow();
            // The drag callback gets the layoutParams object itself, not a copy, so its moves
            // persist in this service's state.
            DragTouchListener callback = new DragTouchListener(this, this.layoutParams);
            OverlayTouchListener listener = new OverlayTouchListener(this);
            listener.callback = callback;
            overlayView.setOnTouchListener(listener);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                stopForeground(true);
            } else {
                stopForeground(true);
            }
            stopSelf();
            UserPreferences.setAudioCommandState(Boolean.FALSE);
        }


        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserPreferences.setAudioCommandState(Boolean.FALSE);
        // The current pending collapse is cancelled before the view is removed.
        if (handler != null)
            if (hideRunnable != null)
                handler.removeCallbacks(hideRunnable);
        if (windowManager != null && overlayView != null) {
            try {
                windowManager.removeViewImmediate(overlayView);
            } catch (IllegalArgumentException e) {
                // The view was already removed by the close button or never attached.
            }
        }
    }
}
