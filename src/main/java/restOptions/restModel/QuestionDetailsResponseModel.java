/*
 * Gson data holder for a question and its answer options, with each entry of the answers array
 * parsed into a QuestionAnswersResponseModel. Flags such as isGrid and multiSelect arrive as
 * strings, not booleans, so any caller that branches on them must compare text. progName, progId
 * and radioName are also kept as plain text. The accessors only read and write the public fields.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailsResponseModel implements Serializable {


    @SerializedName("description")
    public String description;

    @SerializedName("questionId")
    public String questionId;

    @SerializedName("questionText")
    public String questionText;

    @SerializedName("questionUrl")
    public String questionUrl;

    @SerializedName("answerType")
    public String answerType;

    @SerializedName("type")
    public String type;

    @SerializedName("progName")
    public String progName;

    @SerializedName("progId")
    public String progId;

    /**
     * Gson does not turn isGrid or multiSelect into booleans, and a missing key leaves null. Put
     * the literal on the left of equals, or check for null first.
     */
    @SerializedName("isGrid")
    public String isGrid;

    @SerializedName("multiSelect")
    public String multiSelect;

    @SerializedName("icon")
    public String icon;

    @SerializedName("radioName")
    public String radioName;

    /**
     * Null when the answers key is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("answers")
    public List<QuestionAnswersResponseModel> answers;


    // Getter Methods

    public String getAnswerType() {
        return answerType;
    }

    public List<QuestionAnswersResponseModel> getAnswers() {
        return answers;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsGrid() {
        return isGrid;
    }

    public String getMultiSelect() {
        return multiSelect;
    }

    public String getProgId() {
        return progId;
    }

    public String getProgName() {
        return progName;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getType() {
        return type;
    }

    // Setter Methods

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    /**
     * Stores the caller's list itself, so later edits to that list, or to the answer objects in
     * it, are visible through getAnswers.
     */
    public void setAnswers(List<QuestionAnswersResponseModel> answers) {
        this.answers = answers;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsGrid(String isGrid) {
        this.isGrid = isGrid;
    }

    public void setMultiSelect(String multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setProgId(String progId) {
        this.progId = progId;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
