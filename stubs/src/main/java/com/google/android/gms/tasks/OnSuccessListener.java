// Stand-in for Google Play services Tasks (not runnable here): the success callback of a Task.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
