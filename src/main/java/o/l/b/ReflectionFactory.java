/*
 * Empty default factory that Reflection uses when the full implementation cannot be loaded.
 */
package o.l.b;

public class ReflectionFactory {
}
