package app.data.task;

import database.model.ReminderModel_Save;

import java.util.Comparator;

/**
 * Orders reminders so that those farther from now come first. LoadSortedRemindersTask reverses it,
 * so the nearest come first.
 */
public class ReminderDateComparator implements Comparator {
    public ReminderDateComparator(LoadSortedRemindersTask task) {}

    @Override
    public int compare(Object o, Object t1) {
        int result =0;
        ReminderModel_Save o1 = (ReminderModel_Save) o;
        ReminderModel_Save o2 = (ReminderModel_Save) t1;
        try {
            // A reminder with no date counts as farther from now than any dated one.
            if (o1.getRemindDate()==null || o2.getRemindDate()==null)
                return o1.getRemindDate()==null ? (o2.getRemindDate()==null ? 0 : -1) : 1;

            long now = System.currentTimeMillis();
            // dateO1 holds o2's date and dateO2 holds o1's date, so a larger distance for o2 gives
            // a positive result.
            long dateO1 = o2.getRemindDate();
            long dateO2= o1.getRemindDate();
            // For an overdue weekly reminder, moves the date forward by whole weeks to its next
            // occurrence. For example, 3 days 5 hours elapsed moves the date forward 7 days.
            if (o2.getWeeklyPeriodicEnable() && now - o2.getRemindDate()>0 )
                dateO1= o2.getRemindDate()+ 7*24*3600L*1000L*((now-o2.getRemindDate()-1)/ (7*24*3600*1000L)+1);

            if (o1.getWeeklyPeriodicEnable() && now - o1.getRemindDate()>0)
                dateO2= o1.getRemindDate()+ 7*24*3600L*1000L*((now-o1.getRemindDate()-1)/ (7*24*3600*1000L)+1);

            result = Long.compare(Math.abs(dateO1 - now), Math.abs(dateO2 - now));
        }catch (Exception ex){
            ex.printStackTrace();
        }


        return result;
    }
}
