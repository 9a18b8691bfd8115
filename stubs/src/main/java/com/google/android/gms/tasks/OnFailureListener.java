// Stand-in for Google Play services Tasks (not runnable here): the failure callback of a Task.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
