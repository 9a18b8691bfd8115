/*
 * Single-method callback; onClick receives one MessageDetailResponseModel from its caller.
 */
package app.callback;

import restOptions.restModel.MessageDetailResponseModel;

public interface MessageDetailClickListener {
    void onClick(MessageDetailResponseModel messageDetailResponseModel);
}
