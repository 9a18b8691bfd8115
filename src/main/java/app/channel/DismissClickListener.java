/*
 * Dialog button handler that only dismisses the dialog; the ChannelGuideTask passed in is not
 * kept.
 */
package app.channel;

import android.content.DialogInterface;

import ir.braravex.ChannelPage;

public class DismissClickListener  implements DialogInterface.OnClickListener {

    public DismissClickListener(ChannelPage.ChannelGuideTask owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
