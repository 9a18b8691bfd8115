/*
 * String click listener that takes a ChannelOptionsCallback without keeping it and does nothing
 * with the clicked value.
 */
package app.channel;

import app.callback.StringClickListener;

import ir.braravex.ChannelPage.ChannelOptionsCallback;

public class PlayerOptionClickListener implements StringClickListener {

    public PlayerOptionClickListener(ChannelOptionsCallback channelOptionsCallback) {
    }

    @Override
    public void onClick(String value) {

    }
}
