/*
 * Holds one card's state as Gson reads it from JSON. Equality, hashing and text are built from id,
 * status, safety flag and index.
 */
package gamedata

import com.google.gson.annotations.SerializedName

class TruthOrDareCard {

    /**
     * Must be set before equals, hashCode or toString runs, since all three read it and an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var id:String

    @SerializedName("card_status")
    var cardStatus = 0

    @SerializedName("is_safe")
    var isSafe = false

    /**
     * No annotation, so this maps to the JSON key index.
     */
    var index = 0

    // not part of equals, hashCode or toString
    @SerializedName("question_type")
    var questionType:Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TruthOrDareCard) return false

        if (id != other.id) return false
        if (cardStatus != other.cardStatus) return false
        if (isSafe != other.isSafe) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + cardStatus.hashCode()
        result = 31 * result + (if (isSafe) 1 else 0)
        result = 31 * result + index.hashCode()
        return result
    }

    override fun toString(): String {
        return "TruthOrDareCard(id=$id, cardStatus=$cardStatus, isSafe=$isSafe, index=$index)"
    }
}
