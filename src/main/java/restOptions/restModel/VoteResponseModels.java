/*
 * Gson-mapped, serializable reply to a vote, holding a result string, a message and nested
 * question results, each with a getter and setter.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoteResponseModels implements Serializable {

    @SerializedName("result")
    public String result;
    @SerializedName("msg")
    public String msg;
    @SerializedName("questionResults")
    public QuestionResultsModel questionResults;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public QuestionResultsModel getQuestionResults() {
        return questionResults;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQuestionResults(QuestionResultsModel questionResults) {
        this.questionResults = questionResults;
    }
}
