package ir.talletix.ui.program.vote

import ir.talletix.network.model.QuestionModel

// Content type of a list item; every question shares the null type.
internal class QuestionIndexLambda(private val list: List<QuestionModel>) : (Int) -> Any? {

    /**
     * Indexing throws for a position outside the list. The result is always null, so all rows
     * share one content type.
     */
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
