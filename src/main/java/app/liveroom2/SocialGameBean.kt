/*
 * Holds the current social game as parsed by Gson: a game id, a round id, and one nullable data
 * object for each game kind, each keyed by its own JSON field. Equality, the hash and the text
 * form all cover the six fields, so two beans match only when both ids and every game payload are
 * equal under the payload types' own equals.
 */
package app.liveroom2

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGameData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import gamedata.TruthOrDareGameData
import net.selnedor.topic.TopicData

/**
 * @param gameId 游戏id
 * @param roundId 游戏环节id ， 每个游戏可以有多个环节，比如qttq 有答题和显影环节
 * @param topicBoard 全麦话题玩法游戏数据
 * @param velriLor 数字炸弹游戏数据
 * @param escapeShark 逃跑吧！鲨鱼游戏数据
 * @param truthOrDare 真心话大冒险游戏数据
 * */
@Keep
class SocialGameBean(
    @SerializedName("game_id")
    val gameId: String,
    @SerializedName("round_id")
    val roundId: String,
    @SerializedName("topic_board")
    val topicBoard: TopicData?,
    @SerializedName("digital_bomb")
    val velriLor: BombGameData?,
    @SerializedName("escape_shark")
    val escapeShark: PelsaBexData?,
    @SerializedName("truth_or_dare")
    val truthOrDare: TruthOrDareGameData?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialGameBean) return false

        if (gameId != other.gameId) return false
        if (roundId != other.roundId) return false
        // Payloads compare with ==, so two null payloads count as equal.
        if (topicBoard != other.topicBoard) return false
        if (velriLor != other.velriLor) return false
        if (escapeShark != other.escapeShark) return false
        if (truthOrDare != other.truthOrDare) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gameId.hashCode()
        result = 31 * result + roundId.hashCode()
        // Null payloads add 0, so a bean with only its ids set hashes to (31 * gameId.hashCode() +
        // roundId.hashCode()) * 31^4.
        result = 31 * result + (topicBoard?.hashCode() ?: 0)
        result = 31 * result + (velriLor?.hashCode() ?: 0)
        result = 31 * result + (escapeShark?.hashCode() ?: 0)
        result = 31 * result + (truthOrDare?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The labels here differ from the property names, for example velriLorData for
        // velriLor.
        return "SocialGameBean(gameId=$gameId, roundId=$roundId, topicBoard=$topicBoard, " +
            "velriLorData=$velriLor, escapeSharkData=$escapeShark, " +
            "truthOrDareGameData=$truthOrDare)"
    }

}
