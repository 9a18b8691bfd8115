package launcher;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part of what a device does: there Retrofit takes the VM for Android ("Dalvik") and delivers its calls'
 * callbacks on the main thread; on the JVM it delivers them on OkHttp's threads. Before each test this lets the
 * sandbox's Retrofit pick its Android platform, then gives the VM its own name back (OkHttp reads it too).
 */
public class DeviceCallbackThread implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
