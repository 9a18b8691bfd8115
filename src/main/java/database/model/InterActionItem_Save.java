/*
 * Maps each row of the InterAction table to an object with four string fields, and binds every
 * field through one shared constant to both its ORMLite column and its Gson JSON key, so an object
 * parsed from JSON can be stored without renaming.
 */
package database.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "InterAction")
public class InterActionItem_Save implements Serializable {

    /**
     * Each constant is at once a column name and a JSON key, so changing one alters both the table
     * schema and the JSON that is read.
     */
    public static final String PROGRAM_ID = "programID";
    public static final String ID = "id";
    public static final String EXTENSION = "extension";
    public static final String PATH = "path";



    /**
     * The caller supplies this key rather than ORMLite generating it; it must be non-null and
     * unique.
     */
    @SerializedName(ID)
    @DatabaseField(columnName = ID,id = true,canBeNull = false,unique = true)
    public String id;

    @SerializedName(PROGRAM_ID)
    @DatabaseField(columnName = PROGRAM_ID)
    public String programID;

    @SerializedName(EXTENSION)
    @DatabaseField(columnName = EXTENSION)
    public String extension;

    @SerializedName(PATH)
    @DatabaseField(columnName = PATH)
    public String path;


    public String getExtension() {
        return extension;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }


    public String getProgramID() {
        return programID;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProgramID(String programID) {
        this.programID = programID;
    }
}
