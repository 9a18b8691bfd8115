/*
 * Single-method callback; onClick receives one AvatarResponseModel from its caller.
 */
package app.callback;

import restOptions.restModel.AvatarResponseModel;

public interface AvatarClickListener {
    void onClick(AvatarResponseModel avatarResponseModel);
}
