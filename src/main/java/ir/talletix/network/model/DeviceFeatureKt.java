/*
 * Supplies device identifiers. getDeviceId prefers the Android secure ID and falls back to
 * getFakeImei when that is null or empty. getMacAddress reads the hardware address of the
 * interface named wlan0 and renders it as colon-separated hex. The two paths share no state, and
 * neither throws on an empty result.
 */
package ir.talletix.network.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

public final class DeviceFeatureKt {

    @SuppressLint("HardwareIds")
    @NotNull
    public static String getDeviceId(@NotNull Context context) {
        @SuppressLint("HardwareIds")
        String androidId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
        // Null and empty both count as missing, so the returned string is never the empty Android
        // ID.
        if(androidId == null || androidId.isEmpty()){
            String fakeImei = getFakeImei(context);
            return fakeImei;
        }else {
            return androidId;
        }

    }

    @NotNull
    public static String getFakeImei(@NotNull Context context) {
        // nextDouble is in [0, 1), so the rounded result runs from 0 to 10000; for example 0.12345
        // gives 1234.5, which rounds to 1235, returned as "1235". A new value is drawn on every
        // call.
        String randomImei = String.valueOf(Math.round(new Random().nextDouble() * 10000));
        return randomImei;
    }
    // =========================
    // MAC Address
    // =========================
    @NotNull
    public static String getMacAddress() {
        String macAddressDefault = "";
        try {
            ArrayList<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            int interfaceCount = interfaces.size();

            for (int i = 0; i < interfaceCount; ++i) {
                NetworkInterface networkInterface = interfaces.get(i);
                // Matching ignores case, so "WLAN0" also matches; only the first matching
                // interface is read, because of the break below.
                if (StringsKt.equals(networkInterface.getName(), "wlan0", true)) {
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    // An interface without a hardware address returns "" at once rather than
                    // trying later interfaces.
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder macAddressBuilder = new StringBuilder();
                    int macLength = macBytes.length;

                    for (int byteIndex = 0; byteIndex < macLength; ++byteIndex) {
                        byte macByte = macBytes[byteIndex];
                        // Masking with 255 turns a signed byte into 0 to 255 before formatting;
                        // byte -1 gives "ff", and byte 10 gives "a", with no leading zero.
                        macAddressBuilder.append(Integer.toHexString(macByte & 255) + ":");
                    }

                    if (macAddressBuilder.length() > 0) {
                        // Removes the colon left after the last byte; the length check skips this
                        // for a zero-length address.
                        macAddressBuilder.deleteCharAt(macAddressBuilder.length() - 1);
                    }

                    macAddressDefault = macAddressBuilder.toString();
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        // Stays "" when no wlan0 is found or any exception was caught above.
        return macAddressDefault;
    }
}
