package common.live;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/*
 * The LiveData a repository call returns and later fills with the response. setValue may be called
 * from the network callback's thread: off the main thread the value is posted to it.
 */
public class MutableLiveResult<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
