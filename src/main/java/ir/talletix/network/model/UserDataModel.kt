/*
 * Parcelable user data whose box list defaults to an empty list instead of null.
 */
package ir.talletix.network.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserDataModel(
    @SerializedName("boxes")
    var boxes: List<BoxesModel>? = ArrayList()
) : Parcelable
