/*
 * Callback whose onClick receives a whole list of MessageDetailResponseModel entries.
 */
package app.callback;

import java.util.List;

import restOptions.restModel.MessageDetailResponseModel;

public interface MessageDetailListClickListener {
    void onClick(List<MessageDetailResponseModel> messageList);
}
