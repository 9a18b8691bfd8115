/*
 * Adds download counts and listening progress to a list of program detail models on a worker
 * thread, then returns the same list to the listener on the main thread. For each detail with an
 * item id, it loads the saved player rows for that item and derives the counts and a progress
 * value.
 */
package app.data.task;

import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;

import ir.braravex.MainApp;

import java.util.List;

import app.callback.ProgramDetailListClickListener;
import restOptions.restModel.ProgramDetailListModel;

public class ProgramProgressTask extends AsyncTask<Void, Void, Void> {
    private Orm_Helper dbHelper = null;
    private List<ProgramDetailListModel> programDetails;
    private ProgramDetailListClickListener callback;
    private Dao<PlayerModelNew_Save, String> progressDao;

    List<PlayerModelNew_Save> playersList;

    public ProgramProgressTask(List<ProgramDetailListModel> programDetails, ProgramDetailListClickListener callback) {
        this.programDetails = programDetails;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class);

        try {
            progressDao = (Dao<PlayerModelNew_Save, String>) dbHelper.getPlayerModelNewDao();

            for (int i = 0; i < programDetails.size(); i++) {
                // Details without an item id are skipped and keep their existing values.
                if (programDetails.get(i).getItemid() != null) {
                    QueryBuilder<PlayerModelNew_Save, String> queryBuilder = progressDao.queryBuilder();
                    queryBuilder.where().eq("itemid", programDetails.get(i).getItemid());
                    PreparedQuery<PlayerModelNew_Save> preparedQuery = queryBuilder.prepare();
                    this.playersList = progressDao.query(preparedQuery);
                    if (playersList != null && playersList.size() > 0) {
                        int dlCount = 0;
                        for (int j = 0; j < playersList.size(); j++) {
                            if (playersList.get(j).getDownload_path() != null && !playersList.get(j).getDownload_path().isEmpty()) {
                                dlCount++;
                            }
                        }

                        // The counts are written only when at least one row has a download path,
                        // so details with no downloads keep their previous values.
                        if (dlCount != 0) {
                            programDetails.get(i).setDlCount(dlCount);
                            programDetails.get(i).setTotalSize(playersList.size());
                        }

                        int lastPlayItem = 0;
                        // The first row's attach_part chooses which row's progress is read. A
                        // value at or beyond the row count throws, and the catch then stops
                        // processing all remaining details.
                        if (playersList.get(0).getAttach_part() > 0)
                            lastPlayItem = playersList.get(0).getAttach_part();

                        float progres = 0;
                        // Each row is worth an equal share of 100. For example, 4 rows give 25
                        // each.
                        float defaultPercent = 100f / playersList.size();

                        Float p = playersList.get(lastPlayItem).getPlayPercent();

                        if (p != null && playersList.get(lastPlayItem).getPlayPercent() > 0) {
                            // Progress counts full shares for the rows before lastPlayItem plus a
                            // fraction of the current one. With 4 rows, lastPlayItem 2 and a play
                            // percent of 0.5, the result is 50 + 12.5 = 62.5, stored as 62.
                            progres = defaultPercent * lastPlayItem +
                                    defaultPercent * playersList.get(lastPlayItem).getPlayPercent();
                        } else if (playersList.get(lastPlayItem).getPlayPosition() != null &&
                                playersList.get(lastPlayItem).getPlayPosition() > 0) {

                            // With no play percent but a positive position, the current row is
                            // credited 5% of its share. In the example above that gives 50 + 1.25,
                            // stored as 51.
                            progres = defaultPercent * lastPlayItem + defaultPercent * 0.05f;//5 percent for start
                        }
                        // The cast truncates toward zero. If neither branch applies, progress is
                        // set to 0.
                        programDetails.get(i).setProgress((int) progres);
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void x) {
        super.onPostExecute(x);
        callback.onClick(programDetails);
    }
}
