/*
 * Holds one row of the Playlist table, describing a file by its id, image fields, title,
 * description and duration alongside its playlist's title, image and item count, plus an isTitle
 * flag and an added time. Each persisted field is tied by one constant to both its ORMLite column
 * and its Gson JSON key. The integer key is generated by ORMLite when left unset, and isClick is
 * kept only in memory.
 */
package database.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Playlist")
public class PlaylistItem_Save implements Serializable {

    /**
     * Column and key names are exactly these strings, mixing camel case with underscores such as
     * pl_item_count and added_time; queries by column must use these strings, not the Java field
     * names.
     */
    public static final String ID = "id";//flag primeKey
    public static final String CENTER_NAME = "centerName";
    public static final String FILE_ID = "fileId";
    public static final String FILE_IMG_URL = "fileImgUrl";
    public static final String FILE_IMG_SAVE = "fileImgSave";
    public static final String FILE_TITLE = "fileTitle";
    public static final String FILE_DESC = "fileDesc";

    public static final String FILE_DURATION = "fileDuration";
    public static final String PL_Title = "plTitle";
    public static final String PL_IMG_URL = "plImgUrl";
    public static final String PL_ITEM_COUNT = "pl_item_count";
    public static final String IS_TITLE = "isTitle";

    public static final String ADDED_TIME = "added_time";


    /**
     * Left null, ORMLite assigns the next generated id on create; allowGeneratedIdInsert lets a
     * caller-set id be inserted as given instead.
     */
    @SerializedName(ID)
    @DatabaseField(columnName = ID, generatedId = true, allowGeneratedIdInsert = true)
    public Integer id;


    @SerializedName(CENTER_NAME)
    @DatabaseField(columnName = CENTER_NAME)
    public String centerName;


    @SerializedName(FILE_ID)
    @DatabaseField(columnName = FILE_ID)
    public String fileId;


    @SerializedName(FILE_IMG_URL)
    @DatabaseField(columnName = FILE_IMG_URL)
    public String fileImgUrl;


    /**
     * Stored and parsed under fileImgSave, not under the field's own name fileImageSave.
     */
    @SerializedName(FILE_IMG_SAVE)
    @DatabaseField(columnName = FILE_IMG_SAVE)
    public String fileImageSave;


    @SerializedName(FILE_TITLE)
    @DatabaseField(columnName = FILE_TITLE)
    public String fileTitle;


    @SerializedName(FILE_DESC)
    @DatabaseField(columnName = FILE_DESC)
    public String fileDesc;


    @SerializedName(FILE_DURATION)
    @DatabaseField(columnName = FILE_DURATION)
    public String fileDuration;


    @SerializedName(PL_Title)
    @DatabaseField(columnName = PL_Title)
    public String plTitle;


    @SerializedName(PL_IMG_URL)
    @DatabaseField(columnName = PL_IMG_URL)
    public String plImgUrl;


    /**
     * The defaults of 0 here and false for isTitle apply to new objects and to JSON that omits the
     * key; loaded rows take the stored value.
     */
    @SerializedName(PL_ITEM_COUNT)
    @DatabaseField(columnName = PL_ITEM_COUNT)
    public int plItemCount = 0;


    @SerializedName(IS_TITLE)
    @DatabaseField(columnName = IS_TITLE)
    public Boolean isTitle = false;

    /**
     * Primitive, so a row saved without a call to setAdded_time stores 0.
     */
    @SerializedName(ADDED_TIME)
    @DatabaseField(columnName = ADDED_TIME)
    public long added_time;


    /**
     * Not a column, so ORMLite never stores it and each loaded object starts with false; Gson,
     * which writes every non-transient field, still includes it under the key isClick.
     */
    public boolean isClick = false;

    public long getAdded_time() {
        return added_time;
    }

    public String getCenterName() {
        return centerName;
    }

    public String getFileDesc() {
        return fileDesc;
    }

    public String getFileDuration() {
        return fileDuration;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileImageSave() {
        return fileImageSave;
    }

    public String getFileImgUrl() {
        return fileImgUrl;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    /**
     * Unboxes id, so calling it before the id is set or generated throws NullPointerException.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the boxed value, which is null if setIsTitle(null) was called.
     */
    public Boolean getIsTitle() {
        return isTitle;
    }

    public String getPlImgUrl() {
        return plImgUrl;
    }

    public int getPlItemCount() {
        return plItemCount;
    }

    public String getPlTitle() {
        return plTitle;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setAdded_time(long added_time) {
        this.added_time = added_time;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setFileDesc(String fileDesc) {
        this.fileDesc = fileDesc;
    }

    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileImageSave(String fileImageSave) {
        this.fileImageSave = fileImageSave;
    }

    public void setFileImgUrl(String fileImgUrl) {
        this.fileImgUrl = fileImgUrl;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsTitle(Boolean isTitle) {
        this.isTitle = isTitle;
    }

    public void setPlImgUrl(String plImgUrl) {
        this.plImgUrl = plImgUrl;
    }

    public void setPlItemCount(int plItemCount) {
        this.plItemCount = plItemCount;
    }

    public void setPlTitle(String plTitle) {
        this.plTitle = plTitle;
    }
}
