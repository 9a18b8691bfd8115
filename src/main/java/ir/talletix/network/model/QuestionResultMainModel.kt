/*
 * Wraps a response for Gson: result and msg strings plus one nested QuestionResultDetailModel,
 * each null when absent.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class QuestionResultMainModel(
    @SerializedName("result")
var result:String?=null,
@SerializedName("msg")
var msg:String?=null,
@SerializedName("questionResults")
var questionResults:QuestionResultDetailModel?=null
)
