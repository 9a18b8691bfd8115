/*
 * Saves playback progress for one file on a background thread using two bulk updates. The first
 * sets the attachment part and refreshes added_time on every row of the item within the page. The
 * second writes play position, play percent and pending listen seconds onto the row with this file
 * key within the page. The helper is released only when this call obtained it.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

public class UpdatePlaybackTask extends AsyncTask<Void, Void, Void> {
    public Orm_Helper dbHelper = null;
    public String fileKey;
    public String pageId;
    public String itemId;
    public long playPosition;
    public float playPercent;
    public int attachPart;
    public Integer diffListenSecond;


    public Dao<PlayerModelNew_Save, String> saveDao;


    /**
     * pageType is accepted but not stored; rows are matched by page id only.
     */
    public UpdatePlaybackTask(String fileKey, String itemId, int attachPart, String pageType, String pageId, Integer diffListen, long playPosition, float playPercent) {
        this.pageId = pageId;
        this.itemId = itemId;
        this.fileKey = fileKey;
        this.playPosition = playPosition;
        this.playPercent = playPercent;
        this.diffListenSecond = diffListen;
        this.attachPart = attachPart;
    }

    @Override
    public Void doInBackground(Void... params) {
        boolean ownHelper = dbHelper == null;
        if (ownHelper) {
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        }
        try {
            saveDao = dbHelper.getPlayerModelNewDao();

            /* store the attach part and refresh the added time of all rows of the item */
            UpdateBuilder<PlayerModelNew_Save, String> partQb = saveDao.updateBuilder();
            Where<PlayerModelNew_Save, String> partWhere = partQb.where();
            // Matching on both item id and page id leaves rows of the same item saved under other
            // pages unchanged.
            partWhere.eq("itemid", itemId);
            partWhere.and();
            partWhere.eq("page_id", pageId);

            partQb.updateColumnValue("attach_part", attachPart);
            partQb.updateColumnValue("added_time", System.currentTimeMillis());
            partQb.update();

            PreparedUpdate<PlayerModelNew_Save> partUpdate = partQb.prepare();
            saveDao.update(partUpdate);

            UpdateBuilder<PlayerModelNew_Save, String> qb = saveDao.updateBuilder();
            Where<PlayerModelNew_Save, String> where = qb.where();
            where.eq("attach_id", fileKey);
            where.and();
            where.eq("page_id", pageId);

            qb.updateColumnValue("playPosition", playPosition);

            // This sets diff_listen_second to the given value instead of adding to it;
            // UpdateListenTimeTask later folds that value into the total.
            qb.updateColumnValue("diff_listen_second", diffListenSecond);

            qb.updateColumnValue("playPercent", playPercent);
            qb.update();

            PreparedUpdate<PlayerModelNew_Save> preparedUpdate = qb.prepare();
            saveDao.update(preparedUpdate);


        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (ownHelper) {
                OpenHelperManager.releaseHelper();
                dbHelper = null;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
