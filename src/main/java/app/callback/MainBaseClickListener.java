/*
 * Single-method callback; onClick receives one MainBaseModel from its caller.
 */
package app.callback;

import restOptions.restModel.MainBaseModel;

public interface MainBaseClickListener {
    void onClick(MainBaseModel model);
}
