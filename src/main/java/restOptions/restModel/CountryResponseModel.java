/*
 * Holds one country entry parsed by Gson: a code string, a numeric id and a name.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryResponseModel implements Serializable
{

    @SerializedName("countryCode")
    public String countryCode;
    /**
     * This is a boxed Integer, so it is null when the JSON omits the key, and unboxing it into an
     * int would then throw NullPointerException.
     */
    @SerializedName("countryid")
    public Integer countryid;
    @SerializedName("name")
    public String name;

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getCountryid() {
        return countryid;
    }

    public String getName() {
        return name;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryid(Integer countryid) {
        this.countryid = countryid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
