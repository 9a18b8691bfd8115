/*
 * Runnable that, when run, binds the page's action intent to its second service connection, using
 * BIND_ADJUST_WITH_ACTIVITY so the service's priority follows the page.
 */
package app.channel;

import android.content.Context;

import ir.braravex.ChannelPage;

public class BindServiceRunnableTwo implements Runnable {

    public final ChannelPage page;

    public BindServiceRunnableTwo(ChannelPage page) {

        this.page = page;
    }

    @Override
    public void run() {
        page.bindService(page.actionIntent, page.serviceConnection2, Context.BIND_ADJUST_WITH_ACTIVITY);

    }
}
