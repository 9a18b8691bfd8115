/*
 * Single-method callback; onClick receives one RadioIconsModel from its caller.
 */
package app.callback;

import restOptions.restModel.RadioIconsModel;

public interface RadioIconsClickListener {
    void onClick(RadioIconsModel model);
}
