/*
 * Single-method callback; onClick receives one BaseResponseModel from its caller.
 */
package app.callback;

import restOptions.BaseResponseModel;

public interface BaseResponseClickListener {
    void onClick(BaseResponseModel model);
}
