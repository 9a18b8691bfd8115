/*
 * Holds the message list, which is null until it is set or parsed.
 */
package ir.garvimex.braravex3.model;

import java.util.List;

public class Message {

    public List<MessageContent> messages = null;

}
