/*
 * Saves a playlist entry in the background, also stores any of the player model's files not yet in
 * the database, then hands a status response to the callback on the main thread. A title entry is
 * refused when an entry with the same title and isTitle already exists. A non-title entry first
 * copies its image URL onto its playlist's title entry and is then created. The helper is released
 * in finally whenever it is set.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import app.callback.BaseResponseClickListener;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;
import database.model.PlaylistItem_Save;

import ir.braravex.MainApp;

import java.util.List;

import restOptions.BaseResponseModel;
import restOptions.restModel.PlayerModelNew;

public class SavePlaylistTask extends AsyncTask<Void, Void, Void> {
    public Orm_Helper dbHelper = null;
    public PlaylistItem_Save playlistItem;
    public PlayerModelNew playerModel;
    public BaseResponseModel response;
    public BaseResponseClickListener callback;
    /**
     * Filled only in the title branch. It stays null for non-title entries, so the check after the
     * branch treats them as non-duplicates.
     */
    public List<PlaylistItem_Save> existing;
    public Dao<PlaylistItem_Save, Integer> playlistDao;
    public Dao<PlayerModelNew_Save, String> saveDao;

    public SavePlaylistTask(PlaylistItem_Save playlistItem, PlayerModelNew playerModel, BaseResponseClickListener callback) {
        this.playlistItem = playlistItem;
        this.callback = callback;
        this.playerModel = playerModel;
    }

    @Override
    public Void doInBackground(Void... params) {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        }
        try {

            playlistDao = dbHelper.getPlaylistItemDao();
            saveDao = dbHelper.getPlayerModelNewDao();

            /*
            * if isTitle is true, so we must create header of playlists
            * if isTitle is false, so we want to save reflector data to header of playlist
            *
            * */


            if (playlistItem.isTitle) {
                /* ----------- Check for Duplicable or not ---------- */
                StatementBuilder<PlaylistItem_Save, Integer> builder = playlistDao.queryBuilder();

                // Duplicate check against title entries with the same plTitle. For example, saving
                // a second title entry named "Rock" finds the first one, and the response reports
                // failure.
                Where<PlaylistItem_Save, Integer> where = builder.where();
                where.eq("plTitle", playlistItem.getPlTitle());
                where.and();
                where.eq("isTitle", true);
                PreparedQuery<PlaylistItem_Save> preparedQuery = where.prepare();

                existing = playlistDao.query(preparedQuery);

            } else {
                // For a non-title entry, its file image URL is written into plImgUrl of the title
                // rows with the same plTitle.
                UpdateBuilder<PlaylistItem_Save, Integer> builder = playlistDao.updateBuilder();
                Where<PlaylistItem_Save, Integer> where = builder.where();
                where.eq("isTitle", true);
                where.and();
                where.eq("plTitle", playlistItem.getPlTitle());
                builder.updateColumnValue("plImgUrl", playlistItem.getFileImgUrl());
                builder.update();

                PreparedUpdate<PlaylistItem_Save> preparedUpdate = builder.prepare();

                playlistDao.update(preparedUpdate);
            }

            // A duplicate title is not created, and the response carries status false with a fixed
            // message. Every other case creates the entry and reports status true.
            if (playlistItem.isTitle && (existing != null && existing.size() > 0)) {
                response = new BaseResponseModel();
                response.setStatus(false);
                response.setMessage("عنوان لیست پخش تکراری می باشد");
            } else {
                playlistDao.create(playlistItem);
                response = new BaseResponseModel();
                response.setStatus(true);
            }

            // The model's files are stored even when the title was refused as a duplicate.
            if (playerModel != null && playerModel.getItems() != null && playerModel.getItems().size() > 0) {


                int size = playerModel.getItems().size();
                for (int i = 0; i < size; i++) {
                    PlayerModelNew_Save findId = saveDao.queryForId(playerModel.items.get(i).getFileKey());
                    // Only files whose key has no row yet are created; rows that already exist
                    // keep their state.
                    if (findId == null) {
                        PlayerModelNew_Save model = new PlayerModelNew_Save();
                        model.createDatabaseRow(playerModel, i);
                        model.setAttach_id(playerModel.items.get(i).getFileKey());
                        if (playerModel.getItems().get(i).getPageId() != null && !playerModel.getItems().get(i).getPageId().isEmpty()) {
                            model.setPageType(playerModel.getItems().get(i).getPageType());
                            model.setPageId(playerModel.getItems().get(i).getPageId());
                        } else {
                            // Without a page id on the item, the model's own page type and page id
                            // are used.
                            model.setPageType(playerModel.getPageType());
                            model.setPageId(playerModel.getPageId());
                        }
                        model.setFile_id(playerModel.items.get(i).getFileID());
                        model.setPlaylist_pos(i);
                        if (playerModel.getChooseItemPos () != null) {
                            model.setAttach_pos(playerModel.getChooseItemPos());
                        }
                        model.setAdded_time(System.currentTimeMillis());
                        saveDao.create(model);
                    }
                }
            }
        } catch (Exception ex) {
            // A failure before the response is built leaves response null, and the callback then
            // receives null.
            ex.printStackTrace();
        } finally {
            if (dbHelper != null) {
                OpenHelperManager.releaseHelper();
                dbHelper = null;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        callback.onClick(response);
    }
}
