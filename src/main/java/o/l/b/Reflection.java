/*
 * Holds the reflection factory chosen when the class loads: the full Kotlin reflection
 * implementation if it can be loaded by name, otherwise a plain ReflectionFactory.
 */
package o.l.b;

public class Reflection {
    public static final ReflectionFactory factory;

    static {
        ReflectionFactory reflectionFactory = null;
        try {
            // Any of the four caught failures leaves the local null, so the default below is used
            // and factory is never null afterwards.
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
            // full reflection support is not available, the default factory is used
        }
        if (reflectionFactory == null) {
            reflectionFactory = new ReflectionFactory();
        }
        factory = reflectionFactory;
    }

    public static o.m.b_2 getOrCreateKotlinClass(Class cls) {
        ReflectionFactory reflectionFactory = factory;
        if (reflectionFactory != null) {
            return new c_2(cls);
        }
        throw null;
    }

    /**
     * Returns its argument unchanged.
     */
    public static o.m.d_2 b(h_2 propertyReferenceImpl) {
        ReflectionFactory reflectionFactory = factory;
        if (reflectionFactory != null) {
            return propertyReferenceImpl;
        }
        throw null;
    }
}
