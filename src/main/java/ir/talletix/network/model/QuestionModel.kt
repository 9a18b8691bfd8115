/*
 * Holds one question record as Gson fills it. Every field is a nullable String under its JSON key,
 * flags and dates included, so callers parse or compare the text themselves.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * In the JSON, the keys MultiSelect, StartDate and EndDate are capitalized, while the Kotlin names
 * are camelCase. Editing a SerializedName breaks the mapping for that field.
 */
data class QuestionModel(
    @SerializedName("questionId")
var questionId:String?=null,
@SerializedName("questionText")
var questionText:String?=null,
@SerializedName("type")
var type:String?=null,
@SerializedName("responseType")
var responseType:String?=null,
@SerializedName("icon")
var icon:String?=null,
@SerializedName("showQuestion")
var showQuestion:String?=null,
@SerializedName("isActive")
var isActive:String?=null,
@SerializedName("url")
var url:String?=null,
@SerializedName("description")
var description:String?=null,
@SerializedName("progId")
var progId:String?=null,
@SerializedName("mmcode")
var mmcode:String?=null,
@SerializedName("MultiSelect")
var multiSelect:String?=null,
@SerializedName("StartDate")
var startDate:String?=null,
@SerializedName("EndDate")
var endDate:String?=null
)
