/*
 * Describes the device for Gson under the JSON keys in each @SerializedName. The primary
 * constructor takes every field as a nullable string that defaults to null. The Context
 * constructor fills the fields from Build, the system display metrics, the TelephonyManager SIM
 * data and the DeviceFeatureKt helpers.
 */
package ir.talletix.network.model

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import com.google.gson.annotations.SerializedName
import ir.talletix.network.model.DeviceFeatureKt.getDeviceId
import ir.talletix.network.model.DeviceFeatureKt.getMacAddress
import java.util.UUID

/**
 * All properties are mutable and nullable, so a partly filled instance can still be serialized; by
 * default Gson leaves null fields out of the JSON.
 */
data class DeviceFeature(
       @SerializedName("IMEI") var IMEI: String? = null,
       @SerializedName("android_id") var android_id: String? = null,
       @SerializedName("AppVersion") var AppVersion: String? = null,
       @SerializedName("BrandModel") var BrandModel: String? = null,
       @SerializedName("BrandName") var BrandName: String? = null,
       @SerializedName("OsVersion") var OsVersion: String? = null,
       @SerializedName("Resolution") var Resolution: String? = null,
       @SerializedName("NetCountryIso") var NetCountryIso: String? = null,
       @SerializedName("NetOpName") var NetOpName: String? = null,
       @SerializedName("MacAddress") var MacAddress: String? = null,
       @SerializedName("DeviceGUID") var DeviceGUID: String? = null,
       @SerializedName("CellNumber") var CellNumber: String? = null
) {
    /**
     * Each call creates a new random DeviceGUID, so two instances get different values. IMEI is
     * left null, CellNumber is "0" and AppVersion is a fixed string. Resolution puts height before
     * width, for example "2400*1080". A null SIM country or operator becomes "".
     */
    constructor(context: Context) : this(
        IMEI = null,
        android_id = getDeviceId(context),
        AppVersion = "4.0.92",
        BrandModel = Build.MODEL,
        BrandName = Build.MANUFACTURER,
        OsVersion = Build.VERSION.RELEASE,
        Resolution = "${Resources.getSystem().displayMetrics.heightPixels}*${Resources.getSystem().displayMetrics.widthPixels}",
        NetCountryIso = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
            ?: "",
        NetOpName = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperatorName
            ?: "",
        MacAddress = getMacAddress(),
        DeviceGUID = UUID.randomUUID().toString(),
        CellNumber = "0"
    )
}
