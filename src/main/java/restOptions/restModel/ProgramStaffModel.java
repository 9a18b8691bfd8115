/*
 * A Gson-mapped staff member of a program: the JSON keys id, name, job, image and url fill the
 * capitalised public fields.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Id has no getter, so it is read only through the public field.
 */
public class ProgramStaffModel implements Serializable {

    @SerializedName("id")
    public String Id;

    @SerializedName("name")
    public String Name;

    @SerializedName("job")
    public String Job;

    @SerializedName("image")
    public String Image;

    @SerializedName("url")
    public String Url;

    public String getName() {
        return Name;
    }

    public String getJob() {
        return Job;
    }

    public String getImage() {
        return Image;
    }

    public String getUrl() {
        return Url;
    }
}
