package com.ixnenex.karagame.business.page.matched

import com.google.gson.JsonObject
import com.ixnenex.karagame.business.GameManager
import com.ixnenex.karagame.business.entity.UserInfo

/**
 * The matched players getting ready: each shows shaded until the server says that he is ready ("prepared"); a player
 * who leaves changes the list ("matched_users"). When all are ready the server starts the game (GameManager opens it).
 */
class MatchedPresenter(private val view: MatchedContract.View2) : MatchedContract.Presenter<MatchedContract.View2>,
    GameManager.SocketListener {

    init {
        GameManager.addListener(this)
        view.showUsers(ArrayList(GameManager.matchedUsers), true)
        GameManager.preparedUids.forEach { view.dismissShadow(it) }
    }

    override fun onMessage(cmd: String, data: JsonObject) {
        when (cmd) {
            "prepared" -> data.get("uid")?.asString?.let { view.dismissShadow(it) }
            "matched_users" -> GameManager.parse(data, "users", Array<UserInfo>::class.java)?.let {
                GameManager.matchedUsers.clear()
                GameManager.matchedUsers.addAll(it)
                view.updateUsers(it.toMutableList())
            }
        }
    }

    override fun prepare() = GameManager.send("prepare")

    override fun leave() = GameManager.send("leave")

    override fun destroy() = GameManager.removeListener(this)
}
