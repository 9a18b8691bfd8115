/*
 * Shows every saved reminder in a list, ordered so the reminder nearest to the current time comes
 * first. After the view is created, the binding is stored and a background load starts, and a
 * refresh starts it again. The load's callback either fills the recycler with a new adapter or
 * shows an empty-state message in the loader layout. The adapter gets three callbacks for item
 * actions. The running load is kept in a field so that a refresh or detaching from the activity
 * can cancel it.
 */
package fragment.remindeFrag;

import androidx.lifecycle.ViewModelProvider;

import adapter.ReminderAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.task.LoadSortedRemindersTask;

import app.ui.BaseViewModelFragment;
import app.ui.binding.RecyclerLoaderBinding;
import app.viewmodel.ServiceViewModel;

import database.model.ReminderModel_Save;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AllReminderFrag extends BaseViewModelFragment<RecyclerLoaderBinding, ServiceViewModel> {

    public ServiceViewModel mViewModel;
    /**
     * Set in onViewCreated, and every other method reads it, so none of them may run before that
     * point.
     */
    public RecyclerLoaderBinding mBinding;
    /**
     * Holds only the most recent load, so that it can be cancelled on a refresh and in onDetach.
     */
    public LoadSortedRemindersTask getAllVehicleReminders;

    @Override
    public int getBindingVariables() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.all_reminder_frag;
    }

    @Override
    public ServiceViewModel getViewModel() {
        // Scoped to this fragment, and the result is also kept in mViewModel.
        mViewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
        return mViewModel;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    private void initialParams() {
        mBinding.loader.start();
        // Runs again on each refresh; an earlier task is cancelled first, so onDetach cancels
        // the only one left.
        if (getAllVehicleReminders != null)
            getAllVehicleReminders.cancel(true);
        // The callback receives the loaded list. A null or empty list gets the same empty-state
        // message.
        getAllVehicleReminders = new LoadSortedRemindersTask(new ReminderListCallback() {
            @Override
            public void onReceive(List<ReminderModel_Save> remindersList) {
                mBinding.loader.stop();
                if (remindersList != null && remindersList.size() > 0) {
                    if (mBinding.loaderLayout.getVisibility() == View.VISIBLE)
                        mBinding.loaderLayout.setVisibility(View.GONE);

                    // Sorts the list in place before the adapter wraps it. A new adapter replaces
                    // the old one on each load, and the layout animation runs again.
                    sortReminderItemsByNearerDateOrKilometerOrder(remindersList);
                    ReminderAdapter reminderAdapter = new ReminderAdapter(remindersList, doingReminderCallback, editReminderCallback, deleteReminderCallback);
                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down);
                    mBinding.recycler.setLayoutAnimation(controller);
                    mBinding.recycler.setHasFixedSize(true);
                    mBinding.recycler.setAdapter(reminderAdapter);

                } else {
                    startMessageLayout(getResources().getString(R.string.noReminderExistMessage), R.drawable.empty_holder);
                }
            }
        });
        getAllVehicleReminders.execute();
    }

    private void itemListener() {

        mBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Hands the chosen reminder and the host activity to the asynchronous activation helper.
     */
    public ReminderCallback doingReminderCallback = new ReminderCallback() {
        @Override
        public void onReceive(ReminderModel_Save remindModelSave) {
            ReminderUtils.asyncActiveReminder reminderWorks = new ReminderUtils.asyncActiveReminder(mActivity, remindModelSave);
            reminderWorks.execute();
        }
    };
    public ReminderCallback editReminderCallback = new ReminderCallback() {
        @Override
        public void onReceive(ReminderModel_Save remindModelSave) {
            ((ChannelPage) mActivity).showReminder(remindModelSave, null);

        }
    };
    public ReminderCallback deleteReminderCallback = new ReminderCallback() {
        @Override
        public void onReceive(ReminderModel_Save remindModelSave) {

        }
    };

    public static AllReminderFrag newInstance() {
        return new AllReminderFrag();
    }

    private void sortReminderItemsByNearerDateOrKilometerOrder(List<ReminderModel_Save> remindersList) {
        // The inner comparator orders remind types from high to low, and reversing it gives
        // ascending type order. Pairs with a null type compare equal. Collections.sort is stable,
        // so this order only decides ties left by the date sort below.
        Collections.sort(remindersList, Collections.reverseOrder(new Comparator<ReminderModel_Save>() {
            @Override
            public int compare(ReminderModel_Save remindModelSave, ReminderModel_Save remindModelSave1) {

                if (remindModelSave1.getRemindType() != null && remindModelSave.getRemindType() != null)
                    return remindModelSave1.getRemindType().compareTo(remindModelSave.getRemindType());
                else
                    return 0;
            }
        }));
        // Read once so that every comparison during the sort measures against the same instant and
        // the ordering stays consistent.
        final long currentTime = System.currentTimeMillis();
        Collections.sort(remindersList, Collections.reverseOrder(new Comparator<ReminderModel_Save>() {
            @Override
            public int compare(ReminderModel_Save remindModelSave, ReminderModel_Save remindModelSave1) {

                try {
                    // A reminder without a date ranks after every dated one, and any exception
                    // below ranks the pair equal.
                    if (remindModelSave.getRemindDate() == null || remindModelSave1.getRemindDate() == null)
                        return Boolean.compare(remindModelSave1.getRemindDate() == null, remindModelSave.getRemindDate() == null);

                    long remindDate1 = remindModelSave1.getRemindDate();
                    long remindDate2 = remindModelSave.getRemindDate();
                    // for weekly reminders in the past, shift the date by the whole weeks elapsed
                    if (remindModelSave1.getWeeklyPeriodicEnable() && currentTime - remindModelSave1.getRemindDate() > 0) {
                        // Example: a date 10 days and 3 hours before now gives 1 whole week, so
                        // the date moves 7 days later and ends 3 days 3 hours before now.
                        long weekly1 = currentTime - remindModelSave1.getRemindDate();
                        remindDate1 += weekly1 / TimeUnit.DAYS.toMillis(7) * TimeUnit.DAYS.toMillis(7);
                    }
                    if (remindModelSave.getWeeklyPeriodicEnable() && currentTime - remindModelSave.getRemindDate() > 0) {
                        long weekly2 = currentTime - remindModelSave.getRemindDate();
                        remindDate2 += weekly2 / TimeUnit.DAYS.toMillis(7) * TimeUnit.DAYS.toMillis(7);
                    }

                    // Distance from now in either direction, so a reminder one day past ranks
                    // level with one due in one day.
                    long remind1 = Math.abs(remindDate1 - currentTime);
                    long remind2 = Math.abs(remindDate2 - currentTime);

                    // Compares the second argument's distance with the first's, which sorts far
                    // before near. The reverseOrder wrapper flips that to nearest first. Example:
                    // for dates 2 and 5 days ahead, the result is compare(5 days, 2 days) = 1, and
                    // after reversal the 2-day reminder comes first.
                    return Long.compare(remind1, remind2);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        }));

    }

    private void startMessageLayout(String title, int image) {
        // The fade-in starts only when the layout was hidden, so repeated calls just swap the text
        // and image.
        if (mBinding.loaderLayout.getVisibility() != View.VISIBLE) {
            mBinding.loaderLayout.setVisibility(View.VISIBLE);
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
            mBinding.loaderLayout.startAnimation(fadeIn);
        }
        ((TextView) mBinding.loaderLayout.findViewById(R.id.messageText)).setText(title);
        ((ImageView) mBinding.loaderLayout.findViewById(R.id.messageImage)).setImageResource(image);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops a load still in flight once the fragment leaves its activity.
        if (getAllVehicleReminders != null) {
            getAllVehicleReminders.cancel(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Must come first, because both initialParams and itemListener use mBinding. An
            // exception here or later is only printed, which can leave the listeners or the load
            // unset.
            mBinding = getViewDataBinding();
            initialParams();
            itemListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts a full reload, which cancels any load still running. It needs mBinding, so call it
     * only after the view is created.
     */
    public void refreshReminderItems() {
        initialParams();
    }
}
