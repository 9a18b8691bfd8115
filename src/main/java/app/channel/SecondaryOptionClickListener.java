/*
 * String click listener that takes a ChannelOptionsCallback without keeping it and does nothing
 * with the clicked value.
 */
package app.channel;

import app.callback.StringClickListener;

import ir.braravex.ChannelPage.ChannelOptionsCallback;

public class SecondaryOptionClickListener implements StringClickListener {

    public SecondaryOptionClickListener(ChannelOptionsCallback channelOptionsCallback) {
    }

    @Override
    public void onClick(String value) {

    }

}
