/*
 * Plain holder for device and network identifiers, app and OS versions and screen resolution. It
 * is not a Realm object, and every value is a string.
 */
package ir.garvimex.braravex3.model;

public class Fingerprint {

    public String Cell_Number;
    public String IMEI;
    public String App_version;
    public String Brand_Model;
    public String MAC;
    public String Net_Op_Name;
    public String GUID;
    public String os_version;
    public String Net_Country_Iso;
    public String Brand_Name;
    public String resolution;

}
