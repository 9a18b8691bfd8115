/*
 * Holds one comment entry as Gson parses it. Each JSON key named in an annotation, including
 * mixed-case keys such as Avatar, InsertedDate and UserName, maps onto a public String field.
 * Every field is a String, even id, filesize and intType, so numeric handling needs explicit
 * parsing by the caller. The getters and setters pass values through unchanged, so reading the
 * field or the getter gives the same result.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentDetailResponseModel implements Serializable {

    @SerializedName("Avatar")
    public String Avatar;

    @SerializedName("extension")
    public String extension;

    @SerializedName("filesize")
    public String filesize;

    @SerializedName("fileurl")
    public String fileurl;

    /**
     * Kept as a String, so equality checks must use equals rather than ==.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("InsertedDate")
    public String InsertedDate;

    /**
     * Despite its name it is a String; a non-numeric value from the server is stored as is, with
     * no parsing or check.
     */
    @SerializedName("intType")
    public String intType;

    @SerializedName("path")
    public String path;

    @SerializedName("text")
    public String text;

    @SerializedName("type")
    public String type;

    @SerializedName("UserName")
    public String UserName;

    public String getAvatar() {
        return Avatar;
    }

    public String getExtension() {
        return extension;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getId() {
        return id;
    }

    public String getInsertedDate() {
        return InsertedDate;
    }

    public String getIntType() {
        return intType;
    }

    public String getPath() {
        return path;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertedDate(String insertedDate) {
        InsertedDate = insertedDate;
    }

    public void setIntType(String intType) {
        this.intType = intType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
