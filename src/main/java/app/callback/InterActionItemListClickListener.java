/*
 * Callback whose onClick receives a whole list of InterActionItem_Save entries.
 */
package app.callback;

import java.util.List;

import database.model.InterActionItem_Save;

public interface InterActionItemListClickListener {
    void onClick(List<InterActionItem_Save> iActionItems);
}
