/*
 * Callback whose onClick receives a whole list of ProgramDetailListModel entries.
 */
package app.callback;

import java.util.List;

import restOptions.restModel.ProgramDetailListModel;

public interface ProgramDetailListClickListener {
    void onClick(List<ProgramDetailListModel> programDetails);
}
