/*
 * Holds a question's details read from JSON through Gson, with its choices nested as a list of
 * QuestionAnswerModel entries.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to null, even flag-like ones such as isActive,
 * isGrid and multiSelect, so callers must parse them and handle null. The multiSelect property
 * reads the capitalised JSON key "MultiSelect". The answers list stays null, not empty, when its
 * key is absent.
 */
data class QuestionDetailModel(
    @SerializedName("questionId")
    var questionId: String? = null,
    @SerializedName("questionText")
    var questionText: String? = null,
    @SerializedName("questionUrl")
    var questionUrl: String? = null,

    @SerializedName("radioName")
    var radioName: String? = null,
    @SerializedName("progName")
    var progName: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("answerType")
    var answerType: String? = null,

    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("isActive")
    var isActive: String? = null,

    @SerializedName("isGrid")
    var isGrid: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("MultiSelect")
    var multiSelect: String? = null,
    @SerializedName("answers")
    var answers: List<QuestionAnswerModel>? = null
)
