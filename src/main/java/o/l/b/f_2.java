/*
 * Null checks and exception helpers. Each helper that throws first builds its exception, trims it
 * with sanitizeStackTrace and then throws it.
 */
package o.l.b;

import java.util.Arrays;

import kotlin.KotlinNullPointerException;

public class f_2 {
    /**
     * Null-safe equality: two nulls are equal, null and non-null are not, and otherwise obj.equals
     * decides.
     */
    public static boolean areEqual(Object obj, Object obj2) {
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    public static void b(Object obj, String str) {
        if (obj == null) {
            IllegalStateException illegalStateException = new IllegalStateException(d.b.a.a.TextBuilder.build(str, " must not be null"));
            sanitizeStackTrace(illegalStateException);
            throw illegalStateException;
        }
    }

    /**
     * Drops every frame up to and including the last one from this class. For frames [f_2.b,
     * Caller.run, Main.main], the last match is index 0, so [Caller.run, Main.main] remain. With
     * no match, i stays -1 and the copy starts at 0, keeping every frame.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T t) {
        String name = f_2.class.getName();
        StackTraceElement[] stackTrace = t.getStackTrace();
        int length = stackTrace.length;
        int i = -1;
        for (int i2 = 0; i2 < length; i2++) {
            if (name.equals(stackTrace[i2].getClassName())) {
                i = i2;
            }
        }
        t.setStackTrace((StackTraceElement[]) Arrays.copyOfRange(stackTrace, i + 1, length));
        return t;
    }

    public static void throwNpe() {
        KotlinNullPointerException kotlinNullPointerException = new KotlinNullPointerException();
        sanitizeStackTrace(kotlinNullPointerException);
        throw kotlinNullPointerException;
    }

    public static void e(String str) {
        // Reports the frame at fixed depth 3 of the current thread's trace as the method with the
        // null parameter, so a different call depth names a different method.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = stackTraceElement.getClassName();
        String methodName = stackTraceElement.getMethodName();
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Parameter specified as non-null is null: method " + className + "." + methodName + ", parameter " + str);
        sanitizeStackTrace(illegalArgumentException);
        throw illegalArgumentException;
    }
}
