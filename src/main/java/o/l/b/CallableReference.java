/*
 * Base for callable references. receiver is fixed to the shared NoReceiver instance, and reflected
 * is transient, so serialization drops it and PropertyReference fills it again lazily.
 */
package o.l.b;

import java.io.Serializable;

public abstract class CallableReference implements o.m.a_2, Serializable {
    public static final Object NO_RECEIVER = NoReceiver.INSTANCE;
    public transient o.m.a_2 reflected;
    public final Object receiver = NO_RECEIVER;

    public static class NoReceiver implements Serializable {
        public static final NoReceiver INSTANCE = new NoReceiver();
    }
}
