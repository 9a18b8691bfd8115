/*
 * Despite the list-style name, onClick receives one single QuestionModel item.
 */
package app.callback;

import ir.talletix.network.model.QuestionModel;

public interface QuestionListClickListener {
    void onClick(QuestionModel item);
}
