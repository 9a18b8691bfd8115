/*
 * Single-method callback; onClick receives one BaseContainersBoxModel per call.
 */
package app.callback;

import restOptions.restModel.BaseContainersBoxModel;

public interface ContainersBoxClickListener {
    void onClick(BaseContainersBoxModel boxModel);
}
