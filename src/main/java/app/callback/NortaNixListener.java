/*
 * Single-method callback; onNortaNix receives one NortaNixModel from its caller.
 */
package app.callback;

import restOptions.restModel.NortaNixModel;

public interface NortaNixListener {
    void onNortaNix(NortaNixModel model);
}
