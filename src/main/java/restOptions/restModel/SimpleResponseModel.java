/*
 * Gson data holder for a general reply: an Integer status, a msg text, and optional values such as
 * avatar, avatarID, title, age, gender, emailAddress, phoneNumber, vcode, smsNumber, regid and
 * token. Any key missing from a reply leaves its field null, so replies that fill only a few
 * fields still parse into this one class. The accessors only read and write the public fields.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleResponseModel implements Serializable {

    /**
     * status is a boxed Integer, so it is null when the key is missing. In that case, comparing
     * with status == 1 unboxes null and throws NullPointerException, whereas
     * Integer.valueOf(1).equals(status) returns false.
     */
    @SerializedName("status")
    public Integer status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("avatarID")
    public String avatarID;

    @SerializedName("title")
    public String title;

    /**
     * age is stored as a String. If the reply sends a JSON number such as 30, Gson reads it as the
     * text "30", because it accepts a number where a String is expected.
     */
    @SerializedName("age")
    public String age;

    @SerializedName("gender")
    public String gender;

    @SerializedName("emailAddress")
    public String emailAddress;

    @SerializedName("phoneNumber")
    public String phoneNumber;

    @SerializedName("vcode")
    public String vcode;

    @SerializedName("smsNumber")
    public String smsNumber;

    @SerializedName("regid")
    public String regid;

    @SerializedName("token")
    public String token;

    // Getter Methods

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarID() {
        return avatarID;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getGender() {
        return gender;
    }

    public String getMsg() {
        return msg;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRegid() {
        return regid;
    }

    public String getSmsNumber() {
        return smsNumber;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getVcode() {
        return vcode;
    }

    // Setter Methods

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarID(String avatarID) {
        this.avatarID = avatarID;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public void setSmsNumber(String smsNumber) {
        this.smsNumber = smsNumber;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
