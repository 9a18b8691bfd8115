/*
 * Maps one downloaded media item both to a row of the ORMLite table Download and to JSON with
 * Gson, using the same name for each column and its JSON key. createDatabaseRow fills a row from
 * one entry of a PlayerModelNew's items list and stores the tag and download lists as JSON
 * strings. reverseDatabaseRow rebuilds a PlayerModelNew that holds just that one item. Fields that
 * createDatabaseRow does not set, including the primary key attach_id and the non-null page_id,
 * must be set by the caller before the row is saved. The getters and setters only read and write
 * the public fields.
 */
package database.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.PlayerModelDownload;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.PlayerModelTags;

/**
 * The table name is fixed by this annotation; renaming the class does not rename the table.
 */
@DatabaseTable(tableName = "Download")
public class DownloadItem_Save implements Serializable {
    /**
     * These constants repeat the column names for use in query code, but the annotations below use
     * their own literals, so changing a constant does not rename a column or a JSON key.
     */
    public static final String ABSTRACT = "abstract";
    public static final String ADDED_TIME = "added_time";
    public static final String ATTACH_ID = "attach_id";
    public static final String ATTACH_PART = "attach_part";
    public static final String ATTACH_POS = "attach_pos";
    public static final String CANDOWNLOAD = "candownload";
    public static final String CHANNEL_TITLE = "channel_title";
    public static final String COMMENT_CNT = "commentCnt";
    public static final String DESC = "desc";
    public static final String DISLIKE_CNT = "dislikeCnt";
    public static final String DOWNLOADST = "downloadSt";
    public static final String DOWNLOAD_IMAGE_PATH = "download_image_path";
    public static final String DOWNLOAD_PATH = "download_path";
    public static final String DURATION = "duration";
    public static final String FILE_ID = "file_id";
    public static final String IMAGE = "image";
    public static final String IMAGE_COVER = "image-cover";
    public static final String IMAGE_THUM = "image-Thum";
    public static final String INFO = "info";
    public static final String IS_DOWNLOADED = "is_downloaded";
    public static final String IS_IN_DOWNLOAD_PROGRESS = "is_in_download_progress";
    public static final String IS_IN_PROGRESS = "is_in_progress";
    public static final String ITEMID = "itemid";
    public static final String ITEMS = "items";
    public static final String ITEM_TYPE = "item-Type";
    public static final String ITEM_TYPEAV = "item-TypeAv";
    public static final String ITEM_TYPECAP = "item-TypeCap";
    public static final String LIKE_CNT = "likeCnt";
    public static final String MAIN_TAGS = "mainTags";
    public static final String NAME = "name";
    public static final String PAGE_ID = "page_id";
    public static final String PAGE_TYPE = "page_type";
    public static final String PLAYLIST_POS = "playlist_pos";
    public static final String PLAYLIST_TITLE = "PlaylistTitle";
    public static final String PLAYTRACK = "PlayTrack";
    public static final String PLAY_POSITION = "playPosition";
    public static final String PLAY_URL = "playUrl";
    public static final String SEEK_BACKWARD = "seekBackward";
    public static final String SEEK_FORWARD = "seekForward";
    public static final String SERVER_TIME = "ServerTime";
    public static final String START_TIME = "StartTime";
    public static final String TAGS = "tags";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String VIEW_CNT = "viewCnt";
    /**
     * The field is named abst because abstract is a Java keyword; the column and JSON key are
     * still abstract.
     */
    @SerializedName("abstract")
    @DatabaseField(columnName = "abstract")
    public String abst;

    /**
     * added_time has no initializer, so it is 0 until set; neither mapping method assigns it.
     */
    @SerializedName("added_time")
    @DatabaseField(columnName = "added_time")
    public long added_time;

    /**
     * Primary key of the table: ORMLite finds, updates and deletes rows by this value, and with
     * canBeNull=false a row whose attach_id is null cannot be stored. createDatabaseRow does not
     * set it, and reverseDatabaseRow passes it back as the item's file key.
     */
    @SerializedName("attach_id")
    @DatabaseField(canBeNull = false, columnName = "attach_id", id = true, unique = true)
    public String attach_id;

    @SerializedName("attach_part")
    @DatabaseField(columnName = "attach_part")
    public int attach_part;

    /**
     * attach_pos starts at 0 and playPosition at 0L, so new rows hold zero until a caller sets
     * them; neither field is written by createDatabaseRow or read back by reverseDatabaseRow.
     */
    @SerializedName("attach_pos")
    @DatabaseField(columnName = "attach_pos")
    public long attach_pos = 0L;

    @SerializedName("candownload")
    @DatabaseField(columnName = "candownload")
    public String candownload;

    @SerializedName("channel_title")
    @DatabaseField(columnName = "channel_title")
    public String channelTitle;

    @SerializedName("commentCnt")
    @DatabaseField(columnName = "commentCnt")
    public String commentCnt;

    /**
     * desc is an SQL keyword, and several column names below contain hyphens, so any raw SQL that
     * names these columns must quote them.
     */
    @SerializedName("desc")
    @DatabaseField(columnName = "desc")
    public String desc;

    @SerializedName("dislikeCnt")
    @DatabaseField(columnName = "dislikeCnt")
    public String disLikeCnt;

    /**
     * Holds the chosen item's download list as a JSON array, written by createDatabaseRow and
     * parsed back in reverseDatabaseRow.
     */
    @SerializedName("downloadSt")
    @DatabaseField(columnName = "downloadSt")
    public String downloadSt;

    @SerializedName("download_image_path")
    @DatabaseField(columnName = "download_image_path")
    public String download_image_path;

    @SerializedName("download_path")
    @DatabaseField(columnName = "download_path")
    public String download_path;

    @SerializedName("duration")
    @DatabaseField(columnName = "duration")
    public String duration;

    @SerializedName("file_id")
    @DatabaseField(columnName = "file_id")
    public String file_id;

    @SerializedName("image")
    @DatabaseField(columnName = "image")
    public String image;

    @SerializedName("image-cover")
    @DatabaseField(columnName = "image-cover")
    public String image_cover;

    @SerializedName("image-Thum")
    @DatabaseField(columnName = "image-Thum")
    public String image_Thum;

    @SerializedName("info")
    @DatabaseField(columnName = "info")
    public String info;

    /**
     * Boolean objects rather than primitives: is_downloaded starts as false but
     * is_in_download_progress starts as null, so code that unboxes them must handle null.
     */
    @SerializedName("is_downloaded")
    @DatabaseField(columnName = "is_downloaded")
    public Boolean is_downloaded = Boolean.valueOf(false);

    @SerializedName("is_in_download_progress")
    @DatabaseField(columnName = "is_in_download_progress")
    public Boolean is_in_download_progress;

    @SerializedName("item-Type")
    @DatabaseField(columnName = "item-Type")
    public String item_Type;

    @SerializedName("item-TypeAv")
    @DatabaseField(columnName = "item-TypeAv")
    public String item_TypeAv;

    @SerializedName("item-TypeCap")
    @DatabaseField(columnName = "item-TypeCap")
    public String item_TypeCap;

    @SerializedName("itemid")
    @DatabaseField(columnName = "itemid")
    public String itemid;

    /**
     * items is neither written by createDatabaseRow nor read by reverseDatabaseRow; the single
     * rebuilt item comes from name, playUrl, candownload, duration and file_id instead.
     */
    @SerializedName("items")
    @DatabaseField(columnName = "items")
    public String items;

    @SerializedName("likeCnt")
    @DatabaseField(columnName = "likeCnt")
    public String likeCnt;

    /**
     * mainTags and tags hold JSON arrays of PlayerModelTags, written only when the source list is
     * non-empty, so a row built from an empty list keeps whatever the column held before.
     */
    @SerializedName("mainTags")
    @DatabaseField(columnName = "mainTags")
    public String mainTags;

    @SerializedName("name")
    @DatabaseField(columnName = "name")
    public String name;

    /**
     * page_id and page_type are non-null columns. createDatabaseRow sets pageType but not pageId,
     * so pageId must be assigned before the row is saved.
     */
    @SerializedName("page_id")
    @DatabaseField(canBeNull = false, columnName = "page_id")
    public String pageId;

    @SerializedName("page_type")
    @DatabaseField(canBeNull = false, columnName = "page_type")
    public String pageType;

    @SerializedName("playUrl")
    @DatabaseField(columnName = "playUrl")
    public String playUrl;

    @SerializedName("playlist_pos")
    @DatabaseField(columnName = "playlist_pos")
    public int playlist_pos;

    @SerializedName("playPosition")
    @DatabaseField(columnName = "playPosition")
    public Long playPosition = Long.valueOf(0L);

    @SerializedName("seekBackward")
    @DatabaseField(columnName = "seekBackward")
    public String seekBackward;

    @SerializedName("seekForward")
    @DatabaseField(columnName = "seekForward")
    public String seekForward;

    /**
     * ServerTime and StartTime are kept as the strings received; nothing in this class parses
     * them.
     */
    @SerializedName("ServerTime")
    @DatabaseField(columnName = "ServerTime")
    public String serverTime;

    @SerializedName("StartTime")
    @DatabaseField(columnName = "StartTime")
    public String startTime;

    @SerializedName("tags")
    @DatabaseField(columnName = "tags")
    public String tags;

    @SerializedName("title")
    @DatabaseField(columnName = "title")
    public String title;

    @SerializedName("type")
    @DatabaseField(columnName = "type")
    public String type;

    @SerializedName("PlaylistTitle")
    @DatabaseField(columnName = "PlaylistTitle")
    public String playlistTitle;
        @SerializedName("PlayTrack")
    @DatabaseField(columnName = "PlayTrack")
    public String playTrack;


    @SerializedName("viewCnt")
    @DatabaseField(columnName = "viewCnt")
    public String viewCnt;

    /**
     * Rebuilds a PlayerModelNew from a stored row. Scalar columns are copied through setters, then
     * one PlayerModelItemsNew is built from the item columns and becomes the only entry of items.
     * Columns such as desc, likeCnt, download_path and playPosition are not copied back.
     */
    public static PlayerModelNew reverseDatabaseRow(DownloadItem_Save d) {
        PlayerModelNew PlayerModelNew = new PlayerModelNew();

        PlayerModelNew.setServerTime(d.serverTime);
        PlayerModelNew.setPlaylistTitle(d.playlistTitle);
        PlayerModelNew.setPlayTrack(d.playTrack);
        PlayerModelNew.setStartTime(d.startTime);
        PlayerModelNew.setType(d.type);
        PlayerModelNew.setItem_Type(d.item_Type);
        PlayerModelNew.setImage(d.image);
        PlayerModelNew.setImage_cover(d.image_cover);
        PlayerModelNew.setImage_Thum(d.image_Thum);
        PlayerModelNew.setItem_TypeAv(d.item_TypeAv);
        PlayerModelNew.setItem_TypeCap(d.item_TypeCap);
        PlayerModelNew.setInfo(d.info);
        PlayerModelNew.setSeekForward(d.seekForward);
        PlayerModelNew.setSeekBackward(d.seekBackward);
        PlayerModelNew.setTitle(d.title);
        PlayerModelNew.setPageType(d.pageType);
        PlayerModelNew.setChannelTitle(d.channelTitle);
        PlayerModelNew.setItemid(d.itemid);
        PlayerModelNew.setPageId(d.pageId);

        // Each JSON column is parsed with a TypeToken so that Gson produces a typed List. A null
        // column gives null, and malformed JSON makes Gson throw JsonSyntaxException.
        Gson gson = new Gson();
        List<PlayerModelTags> tags = gson.fromJson(d.tags, new TypeToken<List<PlayerModelTags>>() {
        }.getType());
        // A list is set only when it is non-empty, so a null or empty stored array leaves
        // PlayerModelNew's own value for tags untouched.
        if (tags != null && tags.size() > 0)
            PlayerModelNew.setTags(tags);
        ArrayList<PlayerModelItemsNew> playItems = new ArrayList<>();
        PlayerModelItemsNew itemsNews = new PlayerModelItemsNew();
        itemsNews.setName(d.name);
        itemsNews.setPlayUrl(d.playUrl);
        itemsNews.setCandownload(d.candownload);
        itemsNews.setDuration(d.duration);
        itemsNews.setFileID(d.file_id);
        // The row's attach_id is handed back as the item's file key, while file_id goes to the
        // separate file ID.
        itemsNews.setFileKey(d.attach_id);
        List<PlayerModelDownload> download = gson.fromJson(d.downloadSt, new TypeToken<List<PlayerModelDownload>>() {
        }.getType());
        if (download != null && download.size() > 0)
            itemsNews.setDownload(download);
        // Example: a row written from items.get(2) of a three-item list comes back as a
        // PlayerModelNew whose items list has exactly one entry, built from that third item.
        playItems.add(itemsNews);
        PlayerModelNew.setItems(playItems);
        List<PlayerModelTags> mainTags = gson.fromJson(d.mainTags, new TypeToken<List<PlayerModelTags>>() {
        }.getType());
        if (mainTags != null && mainTags.size() > 0)
            PlayerModelNew.setMainTags(mainTags);
        return PlayerModelNew;
    }

    /**
     * ORMLite's default field access and Gson both read and write the fields themselves, so logic
     * added to these getters is bypassed when rows are loaded or JSON is parsed.
     */
    public String getAbst() {
        return this.abst;
    }

    public long getAdded_time() {
        return this.added_time;
    }

    public String getAttach_id() {
        return this.attach_id;
    }

    public int getAttach_part() {
        return this.attach_part;
    }

    public long getAttach_pos() {
        return this.attach_pos;
    }

    public String getCandownload() {
        return this.candownload;
    }

    public String getChannelTitle() {
        return this.channelTitle;
    }

    public String getCommentCnt() {
        return this.commentCnt;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDisLikeCnt() {
        return this.disLikeCnt;
    }

    public String getDownloadSt() {
        return this.downloadSt;
    }

    public String getDownload_image_path() {
        return this.download_image_path;
    }

    public String getDownload_path() {
        return this.download_path;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getFile_id() {
        return this.file_id;
    }

    public String getImage() {
        return this.image;
    }

    public String getImage_Thum() {
        return this.image_Thum;
    }

    public String getImage_cover() {
        return this.image_cover;
    }

    public String getInfo() {
        return this.info;
    }

    public Boolean getIs_downloaded() {
        return this.is_downloaded;
    }

    public Boolean getIs_in_download_progress() {
        return this.is_in_download_progress;
    }

    public String getItem_Type() {
        return this.item_Type;
    }

    public String getItem_TypeAv() {
        return this.item_TypeAv;
    }

    public String getItem_TypeCap() {
        return this.item_TypeCap;
    }

    public String getItemid() {
        return this.itemid;
    }

    public String getItems() {
        return this.items;
    }

    public String getLikeCnt() {
        return this.likeCnt;
    }

    public String getMainTags() {
        return this.mainTags;
    }

    public String getName() {
        return this.name;
    }

    public String getPageId() {
        return this.pageId;
    }

    public String getPageType() {
        return this.pageType;
    }

    public Long getPlayPosition() {
        return this.playPosition;
    }
    public String getPlayTrack() {
        return this.playTrack;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }
    public String getPlaylistTitle() {
        return this.playlistTitle;
    }

    public int getPlaylist_pos() {
        return this.playlist_pos;
    }

    public String getSeekBackward() {
        return this.seekBackward;
    }

    public String getSeekForward() {
        return this.seekForward;
    }

    public String getServerTime() {
        return this.serverTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getTags() {
        return this.tags;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getViewCnt() {
        return this.viewCnt;
    }

    /**
     * Setters store the value as given, with no checks; passing null to setPlayPosition or
     * setIs_downloaded replaces their non-null defaults.
     */
    public void setAbst(String abst) {
        this.abst = abst;
    }

    public void setAdded_time(long added_time) {
        this.added_time = added_time;
    }

    public void setAttach_id(String attach_id) {
        this.attach_id = attach_id;
    }

    public void setAttach_part(int attach_part) {
        this.attach_part = attach_part;
    }

    public void setAttach_pos(long attach_pos) {
        this.attach_pos = attach_pos;
    }

    public void setCandownload(String candownload) {
        this.candownload = candownload;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setCommentCnt(String commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisLikeCnt(String disLikeCnt) {
        this.disLikeCnt = disLikeCnt;
    }

    public void setDownloadSt(String downloadSt) {
        this.downloadSt = downloadSt;
    }

    public void setDownload_image_path(String download_image_path) {
        this.download_image_path = download_image_path;
    }

    public void setDownload_path(String download_path) {
        this.download_path = download_path;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_Thum(String image_Thum) {
        this.image_Thum = image_Thum;
    }

    public void setImage_cover(String image_cover) {
        this.image_cover = image_cover;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIs_downloaded(Boolean is_downloaded) {
        this.is_downloaded = is_downloaded;
    }

    public void setIs_in_download_progress(Boolean is_in_download_progress) {
        this.is_in_download_progress = is_in_download_progress;
    }

    public void setItem_Type(String item_Type) {
        this.item_Type = item_Type;
    }

    public void setItem_TypeAv(String item_TypeAv) {
        this.item_TypeAv = item_TypeAv;
    }

    public void setItem_TypeCap(String item_TypeCap) {
        this.item_TypeCap = item_TypeCap;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public void setMainTags(String mainTags) {
        this.mainTags = mainTags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPlayPosition(Long playPosition) {
        this.playPosition = playPosition;
    }

    public void setPlayTrack(String playTrack) {
        this.playTrack = playTrack;
    }
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
    public void setPlaylistTitle(String playlistTitle) {
        this.playlistTitle = playlistTitle;
    }

    public void setPlaylist_pos(int playlist_pos) {
        this.playlist_pos = playlist_pos;
    }

    public void setSeekBackward(String seekBackward) {
        this.seekBackward = seekBackward;
    }

    public void setSeekForward(String seekForward) {
        this.seekForward = seekForward;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewCnt(String viewCnt) {
        this.viewCnt = viewCnt;
    }

    /**
     * Fills this row from the model, taking the per-item values from items.get(position) and
     * recording position in attach_part. It reads the model's public fields directly. It leaves
     * attach_id, pageId, file_id, playPosition and the count columns unchanged, so the caller has
     * to set those.
     */
    public void createDatabaseRow(PlayerModelNew PlayerModelNew, int position) {
        setServerTime(PlayerModelNew.serverTime);
        setPlaylistTitle(PlayerModelNew.playlistTitle);
        setPlayTrack(PlayerModelNew.playTrack);
        setStartTime(PlayerModelNew.startTime);
        setType(PlayerModelNew.type);
        setItem_Type(PlayerModelNew.item_Type);
        setImage(PlayerModelNew.image);
        setImage_cover(PlayerModelNew.image_cover);
        setImage_Thum(PlayerModelNew.image_Thum);
        setItem_TypeAv(PlayerModelNew.item_TypeAv);
        setItem_TypeCap(PlayerModelNew.item_TypeCap);
        setInfo(PlayerModelNew.info);
        setSeekForward(PlayerModelNew.seekForward);
        setSeekBackward(PlayerModelNew.seekBackward);
        setTitle(PlayerModelNew.title);
        setChannelTitle(PlayerModelNew.channelTitle);
        setPageType(PlayerModelNew.pageType);
        setItemid(PlayerModelNew.itemid);
        setAttach_part(position);
        Gson gson = new Gson();
        // The model's tags list must be non-null here, since size() is called on it directly; an
        // empty list leaves the tags column as it was.
        if (PlayerModelNew.tags.size() > 0) {
            String tags = gson.toJson(PlayerModelNew.tags, new TypeToken<List<PlayerModelTags>>() {
            }.getType());
            setTags(tags);
        }
        // When items is non-empty, position must be a valid index from 0 to items.size()-1,
        // otherwise get throws IndexOutOfBoundsException, and that item's download list must be
        // non-null. Example: with three items and position 1, the second item's name, duration,
        // candownload and playUrl are stored and attach_part becomes 1. With an empty items list,
        // no item columns are written.
        if (PlayerModelNew.items.size() > 0) {
            // The download list is stored as JSON only when it is non-empty; otherwise downloadSt
            // keeps whatever it held before.
            if (PlayerModelNew.items.get(position).download.size() > 0) {
                String downloaditem_Save = gson.toJson(PlayerModelNew.items.get(position).download, new TypeToken<List<PlayerModelDownload>>() {
                }.getType());
                setDownloadSt(downloaditem_Save);
            }
            setName(PlayerModelNew.items.get(position).getName());
            setDuration(PlayerModelNew.items.get(position).getDuration());
            setCandownload(PlayerModelNew.items.get(position).getCandownload());
            setPlayUrl(PlayerModelNew.items.get(position).getPlayUrl());
        }
        // Unlike tags, mainTags may be null here; a null or empty list leaves the mainTags column
        // unchanged.
        List<PlayerModelTags> mainTags = PlayerModelNew.mainTags;
        if (mainTags != null && mainTags.size() > 0) {
            setMainTags(gson.toJson(PlayerModelNew.mainTags, new TypeToken<List<PlayerModelTags>>() {
            }.getType()));
        }
    }
}
