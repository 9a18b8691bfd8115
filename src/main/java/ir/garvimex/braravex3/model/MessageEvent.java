/*
 * Event object that carries only a connected flag.
 */
package ir.garvimex.braravex3.model;

public class MessageEvent {
    public boolean connected;

    public MessageEvent(boolean connected) {
        this.connected = connected;
    }

}
