/*
 * Dialog button handler that only dismisses the dialog; the ChannelPage given to the constructor
 * is ignored.
 */
package app.channel;

import android.content.DialogInterface;

import ir.braravex.ChannelPage;

public class PageDismissClickListener implements DialogInterface.OnClickListener {
    public PageDismissClickListener(ChannelPage page) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
