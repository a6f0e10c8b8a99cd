/*
 * Holds a snapshot of a game's state in a room as Gson reads it from JSON: counts, question type
 * and questions, players, the punished and flipping users, the card list, timing values and flags.
 * Every property is nullable and defaults to null, so keys absent from the JSON leave their
 * properties null. Nineteen of the twenty properties take part in equals, hashCode and toString.
 * joinWaitSec is the one left out of all three.
 */
package gamedata

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean.TruthOrDareQuestion

class TruthOrDareGameData(

        @SerializedName("card_cnt")
        var cardCnt:Int? = null,

        @SerializedName("punish_cnt")
        var punishCnt:Int? = null,

        @SerializedName("question_type")
        var questionType:Int? = null,

        @SerializedName("room_id")
        var roomId:String? = null,

        private var questions: List<TruthOrDareQuestion>? = null,

        @SerializedName("punish_user")
        val punishUser: SimpleUser? = null,

        @SerializedName("select_questions")
        val selectQuestions:List<TruthOrDareQuestion>? = null,

        @SerializedName("question")
        val question: TruthOrDareQuestion? = null,

        @SerializedName("game_id")
        val gameId:String? = null,

        @SerializedName("status")
        var status:Int? = null,

        val players:List<SimpleUser>? = null,

        @SerializedName("flip_user")
        var flipUser:SimpleUser? = null,

        @SerializedName("is_first_round")
        var isFirstRound:Boolean? = null,

        @SerializedName("is_safe")
        var isSafe:Boolean? = null,

        @SerializedName("card_list")
        var cardList:List<TruthOrDareCard>? = null,

        @SerializedName("result_end_time")
        var resultEndTime:Long? = null,

        @SerializedName("question_ids")
        var questionIds:List<Int>? = null,

        var index:Int? = null,
        var isFromRestart:Boolean? = null,

        @SerializedName("join_wait_sec")
        var joinWaitSec:Int? = null

) {
    /**
     * Compares the same nineteen properties that hashCode mixes, so equal objects share a hash.
     * Two instances that differ only in joinWaitSec compare equal. Nested lists and users are
     * compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TruthOrDareGameData) return false

        if (cardCnt != other.cardCnt) return false
        if (punishCnt != other.punishCnt) return false
        if (questionType != other.questionType) return false
        if (roomId != other.roomId) return false
        // questions is private but is still compared, so two snapshots with the same public fields
        // and different question lists are unequal.
        if (questions != other.questions) return false
        if (punishUser != other.punishUser) return false
        if (selectQuestions != other.selectQuestions) return false
        if (question != other.question) return false
        if (gameId != other.gameId) return false
        if (status != other.status) return false
        if (players != other.players) return false
        if (flipUser != other.flipUser) return false
        if (isFirstRound != other.isFirstRound) return false
        if (isSafe != other.isSafe) return false
        if (cardList != other.cardList) return false
        if (resultEndTime != other.resultEndTime) return false
        if (questionIds != other.questionIds) return false
        if (index != other.index) return false
        if (isFromRestart != other.isFromRestart) return false

        return true
    }

    /**
     * Each null property contributes 0 before the next multiply by 31. Example: if only
     * isFromRestart = true is set, every earlier step stays 0, and the last step gives 31*0 + 1231
     * (Boolean true's hash) = 1231.
     */
    override fun hashCode(): Int {
        var result = cardCnt?.hashCode() ?: 0
        result = 31 * result + (punishCnt?.hashCode() ?: 0)
        result = 31 * result + (questionType?.hashCode() ?: 0)
        result = 31 * result + (roomId?.hashCode() ?: 0)
        result = 31 * result + (questions?.hashCode() ?: 0)
        result = 31 * result + (punishUser?.hashCode() ?: 0)
        result = 31 * result + (selectQuestions?.hashCode() ?: 0)
        result = 31 * result + (question?.hashCode() ?: 0)
        result = 31 * result + (gameId?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (players?.hashCode() ?: 0)
        result = 31 * result + (flipUser?.hashCode() ?: 0)
        result = 31 * result + (isFirstRound?.hashCode() ?: 0)
        result = 31 * result + (isSafe?.hashCode() ?: 0)
        result = 31 * result + (cardList?.hashCode() ?: 0)
        result = 31 * result + (resultEndTime?.hashCode() ?: 0)
        result = 31 * result + (questionIds?.hashCode() ?: 0)
        result = 31 * result + (index?.hashCode() ?: 0)
        result = 31 * result + (isFromRestart?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the same nineteen properties with no joinWaitSec. Nested users, questions and cards
     * print through their own toString.
     */
    override fun toString(): String {
        return "TruthOrDareGameData(" +
                "cardCnt=$cardCnt, " +
                "punishCnt=$punishCnt, " +
                "questionType=$questionType, " +
                "roomId=$roomId, " +
                "questions=$questions, " +
                "punishUser=$punishUser, " +
                "selectQuestions=$selectQuestions, " +
                "question=$question, " +
                "gameId=$gameId, " +
                "status=$status, " +
                "players=$players, " +
                "flipUser=$flipUser, " +
                "isFirstRound=$isFirstRound, " +
                "isSafe=$isSafe, " +
                "cardList=$cardList, " +
                "resultEndTime=$resultEndTime, " +
                "questionIds=$questionIds, " +
                "index=$index, " +
                "isFromRestart=$isFromRestart)"
    }
}
