/*
 * Question payload whose three optional properties are private. Outside code reaches their values
 * only through Gson, equals, hashCode or toString. questionType maps to the JSON key
 * question_type.
 */
package gamedata

import com.google.gson.annotations.SerializedName

class TruthQuestionBody (
        private val content:String? = null,
        private val id:Int? = null,
        @SerializedName("question_type") private val questionType:Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TruthQuestionBody) return false

        if (content != other.content) return false
        if (id != other.id) return false
        if (questionType != other.questionType) return false

        return true
    }

    /**
     * Nulls add 0 at their step. Example: with only id = 1 set, the result runs 0, then 31*0 + 1 =
     * 1, then 31*1 + 0 = 31.
     */
    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (questionType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TruthQuestionBody(content=$content, id=$id, questionType=$questionType)"
    }


}
