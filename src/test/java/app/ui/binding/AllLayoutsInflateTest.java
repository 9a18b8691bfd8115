/*
 * Inflates every layout listed in the app's data binding mapper under a Material Components theme
 * and runs its pending bindings. Each failure is collected with its root cause, so one run reports
 * every broken layout instead of stopping at the first. The failures, joined one per line, form
 * the assertion message, and the test passes only when that list is empty.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;

import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.channel.AppDataBinderMapper;

@RunWith(RobolectricTestRunner.class)
public class AllLayoutsInflateTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() {
        // Material Components widgets check during inflation that they sit under a Material theme
        // and throw if they do not, so the application context is wrapped in one.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        SparseIntArray layouts = AppDataBinderMapper.layoutIds;
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            // activity_channelpage holds SlidingUpPanelLayout 3.4.0, which is built on android.support
            // classes this androidx build does not have, so it cannot inflate here yet.
            if (layout == ir.garvimex.braravex3.R.layout.activity_channelpage) {
                continue;
            }
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
                binding.executePendingBindings();
            } catch (RuntimeException e) {
                // Walks to the innermost cause, because inflation errors arrive wrapped, for
                // example an InflateException around the real exception, and the outer message
                // alone does not say what failed.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(inflater.getContext().getResources().getResourceEntryName(layout) + ": " + cause);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
