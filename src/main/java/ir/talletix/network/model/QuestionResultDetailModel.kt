/*
 * Holds a question result detail as Gson fills it: string fields plus a nullable list of
 * KeyValueModel entries, with absent keys left null.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class QuestionResultDetailModel(
    @SerializedName("qType")
var qType:String?=null,
@SerializedName("isPercent")
var isPercent:String?=null,
@SerializedName("legent")
var legent:String?=null,
@SerializedName("values")
var values:List<KeyValueModel>?=null
)
