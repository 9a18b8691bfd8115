/*
 * Stores one interaction row on a background thread, built from a comment detail's id, extension
 * and path plus the program id, using a caller-set helper or one obtained here.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.InterActionItem_Save;

import ir.braravex.MainApp;

import restOptions.restModel.CommentDetailResponseModel;

public class SaveInteractionTask extends AsyncTask<Void, Void, Void> {
    public CommentDetailResponseModel commentDetail;
    public String programId;
    public Orm_Helper helper = null;

    public Dao<InterActionItem_Save, String> dao;
    public InterActionItem_Save saveItem;


    public SaveInteractionTask(CommentDetailResponseModel commentDetail, String programId) {
        this.commentDetail = commentDetail;
        this.programId = programId;
    }

    @Override
    protected Void doInBackground(Void... voids) {


        if (helper == null) {
            helper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);
        }

        try {

            // the helper keeps one shared DAO instance, created on first use
            if (helper.interActionItemDao == null) {
                helper.interActionItemDao = helper.getDao(InterActionItem_Save.class);
            }
            dao = helper.interActionItemDao;
            saveItem = new InterActionItem_Save();

            // The comment id is the key, so createOrUpdate inserts a row for an unseen id and
            // overwrites extension, path and program id for a known one.
            saveItem.setId(commentDetail.getId());
            saveItem.setExtension(commentDetail.getExtension());
            saveItem.setPath(commentDetail.getPath());
            saveItem.setProgramID(programId);

            dao.createOrUpdate(saveItem);


        } catch (Exception e) {
            // Failures are only printed; the caller gets no signal.
            e.printStackTrace();
        }


        return null;
    }

}
