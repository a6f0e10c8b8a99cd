/*
 * Wraps an optional list of questions. Equality and hashing are delegated to that list, and a null
 * list hashes to 0.
 */
package gamedata

import com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean.TruthOrDareQuestion

class TruthOrDareQuestionList(
        val questions:List<TruthOrDareQuestion>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TruthOrDareQuestionList) return false

        if (questions != other.questions) return false

        return true
    }

    override fun hashCode(): Int {
        return questions?.hashCode() ?: 0
    }

    /**
     * The text labels the property list rather than questions.
     */
    override fun toString(): String {
        return "TruthOrDareQuestionList(list=$questions)"
    }


}
