/*
 * Stores one played media item as a row of the ORMLite table History and turns such a row back
 * into the REST player model. createDatabaseRow copies a PlayerModelNew's page-level fields, plus
 * the fields of the entry at a chosen index in its items list, into this object. It turns the tag
 * and download lists into JSON text for storage. reverseDatabaseRow does the reverse: it builds a
 * new PlayerModelNew holding exactly one PlayerModelItemsNew, parsing that JSON back into lists.
 * Each field carries the same name for Gson and for its column, so JSON and database use identical
 * keys. createDatabaseRow does not set attach_id or pageId, which are declared non-null, so both
 * must be assigned before the object is stored.
 */
package database.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.PlayerModelDownload;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.PlayerModelTags;

/**
 * ORMLite maps each DatabaseField below to a column of History, and Gson reads the SerializedName
 * on the same field when the object is written to or read from JSON.
 */
@DatabaseTable(tableName = "History")

public class PlayerModelNew_Save implements Serializable {


    /**
     * Each constant serves as a Gson key and, on many fields, as the column name, but several
     * fields repeat the same text as a literal column name, so editing a constant changes the JSON
     * key there without renaming the column.
     */
    public static final String ITEM_TYPECAP = "item-TypeCap";
    public static final String FILE_ID = "file_id";
    public static final String ITEM_TYPEAV = "item-TypeAv";
    public static final String IMAGE_THUM = "image-Thum";
    public static final String IMAGE_COVER = "image-cover";
    public static final String IMAGE = "image";
    public static final String SERVER_TIME = "ServerTime";
    public static final String PLAY_URL = "playUrl";
    public static final String SEND_FILE_URL = "fileSendURL";
    public static final String COMMENT_URL = "commentURL";
    public static final String LIKE_URL = "likeUrl";
    public static final String DISLIKE_URL = "dislikeUrl";
    public static final String VIEW_CNT = "viewCnt";
    public static final String COMMENT_CNT = "commentCnt";
    public static final String LIKE_CNT = "likeCnt";
    public static final String DISLIKE_CNT = "dislikeCnt";
    public static final String PAGE_ID = "page_id";
    public static final String DURATION = "duration";
    public static final String ATTACH_ID = "attach_id";
    public static final String DOWNLOADST = "downloadSt";
    public static final String CANDOWNLOAD = "candownload";
    public static final String ATTACH_POS = "attach_pos";
    public static final String ATTACH_PART = "attach_part";
    public static final String STATION_ID = "stationId";
    public static final String ADDED_TIME = "added_time";
    public static final String CHANNEL_TITLE = "channel_title";
    public static final String ITEM_TYPE = "item-Type";
    public static final String PAGE_TYPE = "page_type";
    public static final String PLAYLIST_TITLE = "PlaylistTitle";
    public static final String PLAYTRACK = "PlayTrack";
    public static final String START_TIME = "StartTime";
    public static final String PLAYLIST_NAME = "playlist_name";
    public static final String TYPE = "type";
    public static final String ABSTRACT = "abstract";
    public static final String DESC = "desc";
    public static final String SEEK_FORWARD = "seekForward";
    public static final String SEEK_BACKWARD = "seekBackward";
    public static final String INFO = "info";
    public static final String TITLE = "title";
    public static final String SHARE_LINK = "shareLink";
    public static final String NAME = "name";
    public static final String TAGS = "tags";
    public static final String MAIN_TAGS = "mainTags";
    public static final String TEXT_SCROLL = "textScroll";
    public static final String PLAY_POSITION = "playPosition";
    public static final String DOWNLOAD_IMAGE_PATH = "download_image_path";
    public static final String DOWNLOAD_PATH = "download_path";
    public static final String PLAYLIST_POS = "playlist_pos";
    public static final String IS_DOWNLOADED = "is_downloaded";
    public static final String IS_IN_DOWNLOAD_PROGRESS = "is_in_download_progress";
    public static final String ITEMS = "items";
    public static final String ITEMID = "itemid";
    public static final String LISTEN_TIME_SECOND="listen_time_second";
    public static final String DIFF_LISTEN_SECOND="diff_listen_second";
    public static final String PLAY_PERCENT="playPercent";


    @SerializedName(SERVER_TIME)
    @DatabaseField(columnName = SERVER_TIME)
    public String serverTime;

    @SerializedName(PLAYLIST_TITLE)
    @DatabaseField(columnName = PLAYLIST_TITLE)
    public String playlistTitle;

    @SerializedName(PLAYTRACK)
    @DatabaseField(columnName = PLAYTRACK)
    public String playTrack;

    @SerializedName(START_TIME)
    @DatabaseField(columnName = START_TIME)
    public String startTime;

    @SerializedName(TYPE)
    @DatabaseField(columnName = TYPE)
    public String type;

    /**
     * The column name is written as a literal here, so it only matches ITEM_TYPE while both texts
     * stay equal.
     */
    @SerializedName(ITEM_TYPE)
    @DatabaseField(columnName = "item-Type")
    public String item_Type;

    @SerializedName(IMAGE)
    @DatabaseField(columnName = IMAGE)
    public String image;

    @SerializedName(ABSTRACT)
    @DatabaseField(columnName = ABSTRACT)
    public String abst;

    @SerializedName(DESC)
    @DatabaseField(columnName = "desc")
    public String desc;

    @SerializedName(COMMENT_URL)
    @DatabaseField(columnName = COMMENT_URL)
    public String commentURL;

    @SerializedName(IMAGE_COVER)
    @DatabaseField(columnName = "image-cover")
    public String image_cover;

    @SerializedName(IMAGE_THUM)
    @DatabaseField(columnName = "image-Thum")
    public String image_Thum;

    @SerializedName(ITEM_TYPEAV)
    @DatabaseField(columnName = "item-TypeAv")
    public String item_TypeAv;

    @SerializedName(ITEM_TYPECAP)
    @DatabaseField(columnName = "item-TypeCap")
    public String item_TypeCap;

    @SerializedName(INFO)
    @DatabaseField(columnName = INFO)
    public String info;

    @SerializedName(SEEK_FORWARD)
    @DatabaseField(columnName = SEEK_FORWARD)
    public String seekForward;

    @SerializedName(SEEK_BACKWARD)
    @DatabaseField(columnName = SEEK_BACKWARD)
    public String seekBackward;

    @SerializedName(TITLE)
    @DatabaseField(columnName = TITLE)
    public String title;

    /**
     * Declared non-null, so a row cannot be stored without a page type; createDatabaseRow copies
     * it from the model as is, and a null value there makes storing fail.
     */
    @SerializedName(PAGE_TYPE)
    @DatabaseField(canBeNull = false, columnName = PAGE_TYPE)
    public String pageType;

    @SerializedName(CHANNEL_TITLE)
    @DatabaseField(columnName = CHANNEL_TITLE)
    public String channelTitle;

    @SerializedName(ITEMID)
    @DatabaseField(columnName = ITEMID)
    public String itemid;

    /**
     * Declared non-null and never set by createDatabaseRow, so it must be assigned separately
     * before storing; reverseDatabaseRow calls equals on it, so a null value there would throw.
     */
    @SerializedName(PAGE_ID)
    @DatabaseField(canBeNull = false, columnName = PAGE_ID)
    public String pageId;

    @SerializedName(LIKE_CNT)
    @DatabaseField(columnName = LIKE_CNT)
    public String likeCnt;

    @SerializedName(DISLIKE_CNT)
    @DatabaseField(columnName = DISLIKE_CNT)
    public String disLikeCnt;

    @SerializedName(COMMENT_CNT)
    @DatabaseField(columnName = "commentCnt")
    public String commentCnt;

    @SerializedName(VIEW_CNT)
    @DatabaseField(columnName = "viewCnt")
    public String viewCnt;

    @SerializedName(LIKE_URL)
    @DatabaseField(columnName = "likeUrl")
    public String likeURl;

    @SerializedName(DISLIKE_URL)
    @DatabaseField(columnName = "dislikeUrl")
    public String disLikeURL;

    @SerializedName(SEND_FILE_URL)
    @DatabaseField(columnName = "fileSendURL")
    public String fileSendURL;

    /**
     * Primitive long, so it reads 0 until set; createDatabaseRow leaves it alone, and
     * reverseDatabaseRow passes it to the model's setAddedTime.
     */
    @SerializedName(ADDED_TIME)
    @DatabaseField(columnName = "added_time")
    public long added_time;

    @SerializedName(SHARE_LINK)
    @DatabaseField(columnName = "shareLink")
    public String shareLink;

    @SerializedName(STATION_ID)
    @DatabaseField(columnName = "stationId")
    public String stationId;

    /**
     * Holds the model's tag list as JSON array text, written only when the list is non-empty and
     * parsed back into PlayerModelTags objects.
     */
    @SerializedName(TAGS)
    @DatabaseField(columnName = "tags")
    public String tags;

    @SerializedName(MAIN_TAGS)
    @DatabaseField(columnName = "mainTags")
    public String mainTags;

    @SerializedName(TEXT_SCROLL)
    @DatabaseField(columnName = "textScroll")
    public String textScroll;

    @SerializedName(ITEMS)
    @DatabaseField(columnName = "items")
    public String items;

    @SerializedName(NAME)
    @DatabaseField(columnName = "name")
    public String name;

    @SerializedName(PLAY_URL)
    @DatabaseField(columnName = "playUrl")
    public String playUrl;

    @SerializedName(CANDOWNLOAD)
    @DatabaseField(columnName = "candownload")
    public String candownload;

    @SerializedName(DURATION)
    @DatabaseField(columnName = "duration")
    public String duration;

    /**
     * The id column, so ORMLite identifies each History row by this value and no two rows can
     * share it. reverseDatabaseRow hands it to the rebuilt item as its file key.
     */
    @SerializedName(ATTACH_ID)
    @DatabaseField(canBeNull = false, columnName = ATTACH_ID, id = true, unique = true)
    public String attach_id;

    @SerializedName(FILE_ID)
    @DatabaseField(columnName = FILE_ID)
    public String file_id;

    @SerializedName(ATTACH_POS)
    @DatabaseField(columnName = "attach_pos")
    public long attach_pos = 0;

    @SerializedName(ATTACH_PART)
    @DatabaseField(columnName = "attach_part")
    public int attach_part;

    /**
     * Boxed so that a missing position stays null; reverseDatabaseRow treats null as position 0
     * and then ignores the stored percent.
     */
    @SerializedName(PLAY_POSITION)
    @DatabaseField(columnName = "playPosition")
    public Long playPosition;

    /**
     * Boxed but starts at 0 rather than null, so a fresh object stores 0 unless createDatabaseRow
     * receives a non-null listen time.
     */
    @SerializedName(LISTEN_TIME_SECOND)
    @DatabaseField(columnName = LISTEN_TIME_SECOND)
    public Integer listen_time_second=0;

    /**
     * The chained assignment sets listen_time_second to 0 again and then gives this field that
     * same 0; initializers run top to bottom, so both begin at 0.
     */
    @SerializedName(DIFF_LISTEN_SECOND)
    @DatabaseField(columnName = DIFF_LISTEN_SECOND)
    public Integer diff_listen_second=listen_time_second=0;

    /**
     * Read back only when playPosition is non-null; otherwise the rebuilt item gets 0F whatever is
     * stored here.
     */
    @SerializedName(PLAY_PERCENT)
    @DatabaseField(columnName = PLAY_PERCENT)
    public Float playPercent;

    /**
     * JSON array text of PlayerModelDownload entries for the stored item, present only when that
     * item had at least one download entry.
     */
    @SerializedName(DOWNLOADST)
    @DatabaseField(columnName = "downloadSt")
    public String downloadSt;

    @SerializedName(DOWNLOAD_PATH)
    @DatabaseField(columnName = DOWNLOAD_PATH)
    public String download_path;

    @SerializedName(DOWNLOAD_IMAGE_PATH)
    @DatabaseField(columnName = DOWNLOAD_IMAGE_PATH)
    public String download_image_path;

    @SerializedName(PLAYLIST_POS)
    @DatabaseField(columnName = PLAYLIST_POS)
    public int playlist_pos;

    @SerializedName(PLAYLIST_NAME)
    @DatabaseField(columnName = PLAYLIST_NAME)
    public String playlistName;

    /**
     * Boxed, so it can be null; reverseDatabaseRow restores the download paths only when this is
     * non-null and true.
     */
    @SerializedName(IS_DOWNLOADED)
    @DatabaseField(columnName = IS_DOWNLOADED)
    public Boolean is_downloaded;

    @SerializedName(IS_IN_DOWNLOAD_PROGRESS)
    @DatabaseField(columnName = IS_IN_DOWNLOAD_PROGRESS)
    public Boolean is_in_download_progress;

    /**
     * Stored under the key and column marlo; reverseDatabaseRow passes it to the item's
     * setPlaylistName before playlistName goes to the same setter.
     */
    @SerializedName("marlo")
    @DatabaseField(columnName = "marlo")
    public String sajad;

    @SerializedName("marlo2")
    @DatabaseField(columnName = "marlo2")
    public String sajad2;


    /**
     * Builds a new PlayerModelNew from a stored row without changing the row. Page-level columns
     * go straight to the model, while item columns go to the model's single item. JSON columns are
     * parsed into lists and set only when non-empty. historyRow and its pageId must be non-null.
     */
    public static PlayerModelNew reverseDatabaseRow(PlayerModelNew_Save historyRow)
    {
        PlayerModelNew model = new PlayerModelNew();

        // The top-level scalar columns are copied one to one. likeURl, disLikeURL and the other
        // plain strings are passed through even when null.
        model.setServerTime(historyRow.serverTime);
        model.setPlaylistTitle(historyRow.playlistTitle);
        model.setPlayTrack(historyRow.playTrack);
        model.setStartTime(historyRow.startTime);
        model.setType(historyRow.type);
        model.setItem_Type(historyRow.item_Type);
        model.setImage(historyRow.image);
        model.setAbst(historyRow.abst);
        model.setDesc(historyRow.desc);
        model.setCommentURL(historyRow.commentURL);
        model.setImage_cover(historyRow.image_cover);
        model.setImage_Thum(historyRow.image_Thum);
        model.setItem_TypeAv(historyRow.item_TypeAv);
        model.setItem_TypeCap(historyRow.item_TypeCap);
        model.setInfo(historyRow.info);
        model.setSeekForward(historyRow.seekForward);
        model.setSeekBackward(historyRow.seekBackward);
        model.setTitle(historyRow.title);
        model.setPageType(historyRow.pageType);
        model.setChannelTitle(historyRow.channelTitle);
        model.setItemid(historyRow.itemid);
        model.setPageId(historyRow.pageId);
        model.setLikeCnt(historyRow.likeCnt);
        model.setTextScroll(historyRow.textScroll);
        model.setDisLikeCnt(historyRow.disLikeCnt);
        model.setLikeURl(historyRow.likeURl);
        model.setDisLikeURL(historyRow.disLikeURL);
        model.setFileSendURL(historyRow.fileSendURL);
        model.setAddedTime(historyRow.added_time);
        model.setShareLink(historyRow.shareLink);
        model.setStationId(historyRow.stationId);

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<PlayerModelTags>, so Gson
        // creates PlayerModelTags objects rather than generic maps.
        Type type = new TypeToken<List<PlayerModelTags>>() {
        }.getType();
        // Gson returns null for a null column, so a row stored without tags leaves the model's
        // tags unset, and an empty parsed list is skipped the same way.
        List<PlayerModelTags> tags = gson.fromJson(historyRow.tags, type);
        if (tags != null && tags.size() > 0)
            model.setTags(tags);


        //Here goes our playerModelItemsNew data
        ArrayList<PlayerModelItemsNew> items = new ArrayList<>();
        // A row holds exactly one item, so the rebuilt model always carries a one-element items
        // list built from this object.
        PlayerModelItemsNew newModel = new PlayerModelItemsNew();

        newModel.setName(historyRow.name);
        newModel.setPlayUrl(historyRow.playUrl);
        newModel.setCandownload(historyRow.candownload);
        newModel.setDuration(historyRow.duration);

        // file_id becomes the item's file ID and attach_id, the row's primary key, becomes its
        // file key.
        newModel.setFileID(historyRow.file_id);
        newModel.setFileKey(historyRow.attach_id);
        newModel.setAttach_part(historyRow.attach_part);
        newModel.setPlaylistName(historyRow.sajad);
        newModel.setItem_id(historyRow.itemid);

        // These page-level values are copied into the item too, so the item carries its image,
        // title and page identity without reaching back to the model.
        newModel.setImage(historyRow.image);
        newModel.setTitle(historyRow.title);
        newModel.setPageId(historyRow.pageId);
        newModel.setPageType(historyRow.pageType);
        newModel.setPlaylistName(historyRow.playlistName);

        // Both values are Integer and may be null if the column held null; they are passed on
        // unchanged.
        newModel.setListenTimeSecond(historyRow.listen_time_second);
        newModel.setDiffListenSecond(historyRow.diff_listen_second);


        // When pageId equals this literal, the item is marked as coming from a playlist; any other
        // page id leaves that flag at the item's default.
        if(historyRow.pageId.equals("22446688"))
            newModel.setIs_fromPlaylist(true);


        // The null check comes first because comparing a null Boolean with true would unbox it and
        // throw. Download paths are restored only together with the downloaded flag.
        if (historyRow.is_downloaded != null && historyRow.is_downloaded == true) {
            newModel.setIs_downloaded(true);
            newModel.setDownloadImage(historyRow.download_image_path);
            newModel.setDownloadPath(historyRow.download_path);
        }

        // Only a stored true sets the flag; null or false leaves the setter uncalled, so the item
        // keeps its own default.
        if (historyRow.is_in_download_progress != null && historyRow.is_in_download_progress == true) {
            newModel.setIs_in_download_progress(true);
        }

        // Position and percent travel as a pair: a row with playPosition 1500 and playPercent 0.3
        // passes both on, while a row with null playPosition yields 0L and 0F even if a percent
        // was stored.
        if (historyRow.playPosition != null) {
            newModel.setPlayPosition(historyRow.playPosition);
            newModel.setPlayPercent(historyRow.playPercent);
        } else {
            newModel.setPlayPosition(0L);
            newModel.setPlayPercent(0F);
        }

        Gson gson2 = new Gson();
        Type type2 = new TypeToken<List<PlayerModelDownload>>() {
        }.getType();
        // Same null and empty handling as the tags: a null or malformed-free empty download column
        // leaves the item's download list unset.
        List<PlayerModelDownload> download = gson2.fromJson(historyRow.downloadSt, type2);
        if (download != null && download.size() > 0)
            newModel.setDownload(download);

        // The item is added to the list and attached only after all its fields are filled.
        items.add(newModel);
        model.setItems(items);
        //Here ends our playerModelItemsNew data

        Gson gson3 = new Gson();
        Type type3 = new TypeToken<List<PlayerModelTags>>() {
        }.getType();
        // mainTags follows the tags rule: the list is set only if the column parses to a non-empty
        // list.
        List<PlayerModelTags> mainTags = gson3.fromJson(historyRow.mainTags, type3);
        if (mainTags != null && mainTags.size() > 0)
            model.setMainTags(mainTags);


        return model;
    }

    /**
     * Fills this object from a PlayerModelNew, taking item-level values from playerModel.items at
     * index p. p must be a valid index, and playerModel.tags and that item's download list must be
     * non-null, since their size is read without a check. It does not set attach_id, pageId,
     * file_id, attach_part, added_time, play position or download paths; those keep whatever this
     * object already holds.
     */
    public void createDatabaseRow(PlayerModelNew playerModel,int p)
    {

        setServerTime(playerModel.serverTime);
        setPlaylistTitle(playerModel.playlistTitle);
        setPlayTrack(playerModel.playTrack);
        setStartTime(playerModel.startTime);
        setType(playerModel.type);
        setItem_Type(playerModel.item_Type);
        setImage(playerModel.image);
        setAbst(playerModel.abst);
        setDesc(playerModel.desc);
        setTextScroll(playerModel.textScroll);
        setImage_cover(playerModel.image_cover);
        setImage_Thum(playerModel.image_Thum);
        setItem_TypeAv(playerModel.item_TypeAv);
        setItem_TypeCap(playerModel.item_TypeCap);
        setInfo(playerModel.info);
        setSeekForward(playerModel.seekForward);
        setSeekBackward(playerModel.seekBackward);
        setTitle(playerModel.title);
        setChannelTitle(playerModel.channelTitle);
        setPageType(playerModel.pageType);
        setItemid(playerModel.itemid);
        setLikeURl(playerModel.likeURl);
        setDisLikeURL(playerModel.disLikeURL);
        setFileSendURL(playerModel.fileSendURL);
        setCommentURL(playerModel.commentURL);
        // The playlist name comes from the chosen item, not from the model, so two rows built from
        // one model with different p can store different names.
        setPlaylistName(playerModel.items.get(p).playlistName);
        setStationId(playerModel.stationId);
        setShareLink(playerModel.shareLink);

        setLikeCnt(playerModel.likeCnt);
        setDisLikeCnt(playerModel.disLikeCnt);

        // One Gson instance serves all three toJson calls below; each call passes an explicit list
        // type so the element class is recorded correctly.
        Gson gson = new Gson();
        // An empty tag list writes nothing, so the tags field keeps its earlier value, which on a
        // fresh object is null; reverseDatabaseRow reads that back as no tags.
        if (playerModel.tags.size() > 0) {
            Type type = new TypeToken<List<PlayerModelTags>>() {
            }.getType();
            String tags = gson.toJson(playerModel.tags, type);
            setTags(tags);
        }


        // A null listen time leaves the field at its current value, which is 0 on a fresh object.
        if(playerModel.items.get(p).getListenTimeSecond()!=null)
        {
            setListen_time_second(playerModel.items.get(p).getListenTimeSecond());
        }


        // Same rule as the listen time: null from the item keeps this object's current diff value.
        if(playerModel.items.get(p).getDiffListenSecond()!=null)
        {
            setDiff_listen_second(playerModel.items.get(p).getDiffListenSecond());

        }
        if (playerModel.items.size() > 0) {
            // The item's download list is written as JSON only when it has entries, so an empty
            // list leaves downloadSt unchanged.
            if (playerModel.items.get(p).download.size() > 0) {
                Type type2 = new TypeToken<List<PlayerModelDownload>>() {
                }.getType();
                String download = gson.toJson(playerModel.items.get(p).download, type2);
                setDownloadSt(download);
            }

            // Copied as is, including null; reverseDatabaseRow only treats a stored true as in
            // progress.
            setIs_in_download_progress(playerModel.items.get(p).is_in_download_progress);
            // Name, duration, download permission and play URL are the item-level strings that
            // reverseDatabaseRow puts back on the rebuilt item.
            setName(playerModel.items.get(p).getName());

            setDuration(playerModel.items.get(p).getDuration());
            setCandownload(playerModel.items.get(p).getCandownload());
            setPlayUrl(playerModel.items.get(p).getPlayUrl());
        }


        // Unlike tags, mainTags is null-checked first, so a model without main tags writes nothing
        // here.
        if (playerModel.mainTags != null && playerModel.mainTags.size() > 0) {
            Type type3 = new TypeToken<List<PlayerModelTags>>() {
            }.getType();
            String mainTags = gson.toJson(playerModel.mainTags, type3);
            setMainTags(mainTags);
        }

    }


    /**
     * The getters below return stored values unchanged; JSON columns come back as raw text, not
     * lists.
     */
    public String getAbst() {
        return abst;
    }

    /**
     * Returns 0 for a row whose added time was never set.
     */
    public long getAdded_time() {
        return added_time;
    }

    public String getAttach_id() {
        return attach_id;
    }

    public int getAttach_part() {
        return attach_part;
    }

    public long getAttach_pos() {
        return attach_pos;
    }

    public String getCandownload() {
        return candownload;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getCommentCnt() {
        return commentCnt;
    }

    public String getCommentURL() {return commentURL;   }

    public String getDesc() {
        return desc;
    }

    public Integer getDiff_listen_second() {
        return diff_listen_second;
    }

    public String getDisLikeCnt() {
        return disLikeCnt;
    }

    public String getDisLikeURL() {
        return disLikeURL;
    }

    /**
     * Returns the JSON text; parse it with a List<PlayerModelDownload> TypeToken, as
     * reverseDatabaseRow does, to get entries.
     */
    public String getDownloadSt() {
        return downloadSt;
    }

    public String getDownload_image_path() {
        return download_image_path;
    }

    public String getDownload_path() {
        return download_path;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileSendURL() {
        return fileSendURL;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getImage() {
        return image;
    }

    public String getImage_Thum() {
        return image_Thum;
    }

    public String getImage_cover() {
        return image_cover;
    }

    public String getInfo() {
        return info;
    }

    /**
     * May return null, so callers comparing it with true must check for null first, as
     * reverseDatabaseRow does.
     */
    public Boolean getIs_downloaded() {
        return is_downloaded;
    }

    public Boolean getIs_in_download_progress() {
        return is_in_download_progress;
    }

    public String getItem_Type() {
        return item_Type;
    }

    public String getItem_TypeAv() {
        return item_TypeAv;
    }

    public String getItem_TypeCap() {
        return item_TypeCap;
    }

    public String getItemid() {
        return itemid;
    }

    public String getItems() {
        return items;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public String getLikeURl() {
        return likeURl;
    }

    /**
     * Starts at 0 on a fresh object rather than null, unless a null was set explicitly or read
     * from the column.
     */
    public Integer getListen_time_second() {
        return listen_time_second;
    }

    public String getMainTags() {
        return mainTags;
    }

    public String getName() {
        return name;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public Float getPlayPercent() {
        return playPercent;
    }

    /**
     * A null result means no saved position; reverseDatabaseRow turns that into a start from zero.
     */
    public Long getPlayPosition() {
        return playPosition;
    }

    public String getPlayTrack() {
        return playTrack;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getPlaylistTitle() {
        return playlistTitle;
    }

    public int getPlaylist_pos() {
        return playlist_pos;
    }

    public String getSeekBackward() {
        return seekBackward;
    }

    public String getSeekForward() {
        return seekForward;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStationId() {
        return stationId;
    }

    /**
     * Returns JSON array text of PlayerModelTags entries or null, not a parsed list.
     */
    public String getTags() {
        return tags;
    }

    public String getTextScroll() {
        return textScroll;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getViewCnt() {
        return viewCnt;
    }




    /**
     * The setters store values without any check; setting attach_id or pageId to null yields an
     * object that the non-null columns reject on storing.
     */
    public void setAbst(String abst) {
        this.abst = abst;
    }

    public void setAdded_time(long added_time) {
        this.added_time = added_time;
    }

    /**
     * Changing this changes which History row the object is stored as, since attach_id is the id
     * column.
     */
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

    public void setCommentURL(String commentURL) {
        this.commentURL = commentURL;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiff_listen_second(Integer diff_listen_second) {
        this.diff_listen_second = diff_listen_second;
    }

    public void setDisLikeCnt(String disLikeCnt) {
        this.disLikeCnt = disLikeCnt;
    }

    public void setDisLikeURL(String disLikeURL) {
        this.disLikeURL = disLikeURL;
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

    public void setFileSendURL(String fileSendURL) {
        this.fileSendURL = fileSendURL;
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

    /**
     * For reverseDatabaseRow to restore download paths, this must be true and the paths set
     * through setDownload_path and setDownload_image_path.
     */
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

    public void setLikeURl(String likeURl) {
        this.likeURl = likeURl;
    }

    public void setListen_time_second(Integer listen_time_second) {
        this.listen_time_second = listen_time_second;
    }

    /**
     * Expects JSON array text of PlayerModelTags entries; text Gson cannot parse makes
     * reverseDatabaseRow throw when it reads this column.
     */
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

    public void setPlayPercent(Float playPercent) {
        this.playPercent = playPercent;
    }

    /**
     * Setting null here makes reverseDatabaseRow reset both position and percent to zero on the
     * rebuilt item.
     */
    public void setPlayPosition(Long playPosition) {
        this.playPosition = playPosition;
    }

    public void setPlayTrack(String playTrack) {
        this.playTrack = playTrack;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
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

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    /**
     * Takes the same JSON array text as setMainTags; createDatabaseRow builds it with Gson from
     * the model's tag list.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTextScroll(String textScroll) {
        this.textScroll = textScroll;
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
}
