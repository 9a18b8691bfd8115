// Stand-in for Google Play services Tasks (not runnable here): a task that is already complete, with a result or
// a failure; listeners added afterwards are called at once.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (failure == null) listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (failure != null) listener.onFailure(failure);
        return this;
    }
}
