/*
 * Checks network models without a server. A Gson-parsed ContainerModel keeps its boxes and a null
 * total through a Parcel round trip. Java and Kotlin models and app resources load, DeviceFeature
 * takes ANDROID_ID into its serialized fields and still supplies an id when ANDROID_ID is null,
 * and the bracketed tag at the start of a message string picks its MessageType.
 */
package ir.talletix.network.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Parcel;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.garvimex.braravex3.R;
import restOptions.restModel.MainPageModels;

@RunWith(RobolectricTestRunner.class)
public class NetworkModelTest {

    @Test
    public void containerListsSurviveParcel() {
        ContainerModel model = new Gson().fromJson(
                "{\"Title\":\"Live\",\"boxes\":[{\"ItemID\":\"7\"},{\"ItemID\":\"8\"}]}", ContainerModel.class);
        // Set to null to check that a null total comes back as null and not as a default value.
        model.setTotalItems(null);
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds to the start so that createFromParcel reads what writeToParcel wrote.
        parcel.setDataPosition(0);
        ContainerModel copy = ContainerModel.CREATOR.createFromParcel(parcel);
        // The boxes keep their order, 7 then 8.
        assertEquals(Arrays.asList("7", "8"), Arrays.asList(copy.getBoxes().get(0).getItemId(), copy.getBoxes().get(1).getItemId()));
        assertNull(copy.getTotalItems());
        parcel.recycle();
    }

    @Test
    public void javaModelsReadKotlinTwinsAndResourcesLoad() {
        MainPageModels page = new Gson().fromJson("{\"intro\":[{\"title\":\"Hi\"}]}", MainPageModels.class);
        assertEquals("Hi", page.getIntro().get(0).getTitle());
        // The lower-case value "dark" maps to DARK through the companion's fromValue.
        assertEquals(ThemeMode.DARK, ThemeMode.Companion.fromValue("dark"));
        Context context = ApplicationProvider.getApplicationContext();
        // Set before DeviceFeature is built; the serialized android_id field is expected to carry
        // it.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // toJsonTree uses the serialized field names, so the keys read below are android_id and
        // AppVersion.
        JsonObject device = new Gson().toJsonTree(new DeviceFeature(context)).getAsJsonObject();
        assertEquals("a1b2", device.get("android_id").getAsString());
        assertEquals("4.0.92", device.get("AppVersion").getAsString());
        assertEquals("Braravex", context.getString(R.string.app_name));
    }

    @Test
    public void aDeviceWithoutAndroidIdStillGetsAnId() {
        Context context = ApplicationProvider.getApplicationContext();
        // Clears ANDROID_ID, as on a device that reports none.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertFalse(new DeviceFeature(context).getAndroid_id().isEmpty());
    }

    @Test
    public void aTaggedMessageTakesItsTagsType() {
        // The tag [ERROR] at the start of the string decides the type.
        assertEquals(MessageType.ERROR, MessageModelKt.getMessageTypeFromString("[ERROR] Not sent"));
    }
}
