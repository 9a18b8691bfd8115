// Stand-in for the support library's VelocityTrackerCompat, called by the slidinguppanel 3.4.0 AAR
// (see android/support/v4/widget/ScrollerCompat.java for why). Framework VelocityTracker calls.
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    public static float getXVelocity(VelocityTracker tracker, int id) { return tracker.getXVelocity(id); }
    public static float getYVelocity(VelocityTracker tracker, int id) { return tracker.getYVelocity(id); }
}
