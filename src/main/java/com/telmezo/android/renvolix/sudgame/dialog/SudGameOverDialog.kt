/*
 * Shows the end-of-game results dialog: it finds the current account's entry in the view model's
 * result details, derives a win, lose or normal state, and fills the header image, score and
 * reward lines from it. It then orders the participant rows per game id and shows them in an inner
 * adapter, whose holder picks a row layout from the activity-scoped game view model. Rows let the
 * user follow or thumb up other players. Observers on the dialog-scoped view model patch single
 * rows or the whole list as relation, like and follow results arrive. initView must run before any
 * row binds, because binding, click logging and the score text all read self.
 */
package com.telmezo.android.renvolix.sudgame.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogSudGameOverBinding
import com.telmezo.android.renvolix.databinding.ItemSudGameOverBinding
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.sudgame.bean.GameLikeWsRes
import com.telmezo.android.renvolix.sudgame.bean.GameOverDetail
import com.telmezo.android.renvolix.sudgame.bean.GameOverState
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.sudgame.ui.SudGameOverViewModel
import com.telmezo.android.renvolix.sudgame.ui.SudGameViewModel
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.dp
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder

@SuppressLint(value = ["NotifyDataSetChanged,SetTextI18n"])
class SudGameOverDialog : KaraDialogFragment<DialogSudGameOverBinding>() {

    companion object {
        const val TAG = "SudGameOverDialog"
    }

    override fun bindingView(): DialogSudGameOverBinding = DialogSudGameOverBinding.inflate(layoutInflater)

    /**
     * Activity-scoped, so it is shared with the game screen; it supplies game type checks (spy,
     * UNO, draw-guess) and gameMode.
     */
    private val mViewModel: SudGameViewModel by activityViewModels()
    /**
     * Scoped to this dialog; holds gameOverData and the LiveData streams observed in initObserver.
     */
    private val overViewModel: SudGameOverViewModel by viewModels()
    private val mAdapter = SudGameOverAdapter()
    /**
     * The current account's entry in the result details, set in initView; stays null when the
     * account is not among the participants, which yields the normal state and hides thumb-up
     * buttons.
     */
    var self: GameOverDetail? = null

    // 根据当前用户的结算结果得出胜负状态，没有当前用户时为普通状态
    private fun gameOverState(): GameOverState {
        // Only ending 1, and for ending 4 a good enough rank, count as a win; any other ending
        // loses. Example: ending 4 with rank 2 wins in draw-guess but loses elsewhere, since the
        // general check needs rank below 2.
        return self?.let { self ->
            if (self.ending == 1) {
                GameOverState.getWin()
            } else {
                if (self.ending == 4) {
                    if (mViewModel.isGameDrawGuess()) {
                        // 你画我猜：前两名都算胜利
                        if (self.rank == 1 || self.rank == 2) {
                            return GameOverState.getWin()
                        }
                    }
                    if (self.rank < 2) {
                        GameOverState.getWin()
                    } else {
                        GameOverState.getLose()
                    }
                } else {
                    GameOverState.getLose()
                }
            }
        } ?: let {
            // Normal is returned only when self is null, so a win or lose state always implies
            // self is set.
            GameOverState.getNormal()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mViewBinding.recyclerView.adapter = mAdapter
        // Nothing is shown or logged when gameOverData or its details are null; the list stays
        // empty.
        overViewModel.gameOverData?.let { gameOverData ->
            gameOverData.details?.let { details ->
                self = details.firstOrNull {
                    // Matching is by the user's uid, so self is the first detail whose user uid
                    // equals the current (or fallback) uid.
                    it.user?.uid == AccountManager.getCurrentUidOrFallback()
                }

                // 结算界面状态
                val winState = gameOverState()
                // 结算界面状态图片
                setWinStateImage(winState)
                // 积分榜和领取木棒文案
                setWindStateUI(winState)
                // Stores the derived state back on the shared result object so other readers of
                // gameOverData see the same outcome.
                gameOverData.winState = winState
                InteractiveGameLog.logGameOverShow(self?.identity, self?.rank)

                // 按结局排列：当前用户排在同结局的最前面
                if (gameOverData.gameId == "1599672757949743105" && self != null) {
                    // Three buckets by ending (1, 2, everything else). self is added first, so it
                    // leads its own bucket. Example: self ending 2, B ending 1, C ending 2, D
                    // ending 3 gives B, self, C, D.
                    val top = mutableListOf<GameOverDetail>()
                    val middle = mutableListOf<GameOverDetail>()
                    val last = mutableListOf<GameOverDetail>()
                    when (self?.ending) {
                        1 -> top.add(self!!)
                        2 -> middle.add(self!!)
                        else -> last.add(self!!)
                    }
                    details.forEach { role ->
                        if (role.user?.uid == self?.uid) {
                            // Skips the entry already added as self, comparing each user's uid
                            // with self's uid field.
                            return@forEach
                        } else {
                            when (role.ending) {
                                1 -> top.add(role)
                                2 -> middle.add(role)
                                else -> last.add(role)
                            }
                        }
                    }
                    // Concatenating the buckets keeps ending 1 first, then ending 2, then the
                    // rest, with original order inside each bucket.
                    val newList = mutableListOf<GameOverDetail>().also {
                        it.addAll(top)
                        it.addAll(middle)
                        it.addAll(last)
                    }
                    mAdapter.refreshData(newList)
                    // Relations are requested for the same reordered list the adapter holds, so
                    // follow results can be matched by position.
                    overViewModel.getUsersRelation(newList)
                } else if (gameOverData.gameId == "1461228410184400899" && self != null) {
                    // 按结局分组（结局 3 排最后），组内按名次排序，同名次时当前用户在前
                    val newList = mutableListOf<GameOverDetail>()
                    // Mapping ending 3 to Int.MAX_VALUE makes the sorted map put that group last.
                    // Example: endings 3, 1, 2 become keys MAX, 1, 2 and come out in the order 1,
                    // 2, MAX.
                    details.groupBy {
                        if (it.ending == 3) Int.MAX_VALUE else it.ending
                    }.toSortedMap()
                        .forEach {
                            // Only the group that contains self's (mapped) ending uses the tie
                            // rule; other groups sort by rank ascending alone.
                            val sortList = when (it.key) {
                                (if (self!!.ending == 3) Int.MAX_VALUE else self!!.ending) -> it.value.sortedWith { o1, o2 ->
                                    if (o1.rank == o2.rank) {
                                        // On equal rank, self is moved ahead when it is the first
                                        // argument; other ties keep their relative order, since
                                        // sortedWith is stable.
                                        if (o1.uid == self?.uid) -1 else 0
                                    } else {
                                        o1.rank - o2.rank
                                    }
                                }
                                else -> it.value.sortedWith { o1, o2 -> o1.rank - o2.rank }
                            }
                            newList.addAll(sortList)
                        }

                    mAdapter.refreshData(newList)
                    overViewModel.getUsersRelation(newList)
                } else {
                    // Other games keep the order of details as received.
                    mAdapter.refreshData(details)
                    overViewModel.getUsersRelation(details)
                }
            }
        }
    }

    private fun setWinStateImage(winState: GameOverState) {
        // GameOverState values are compared with ==, so the getters must return values that are
        // equal for the same state.
        if (winState == GameOverState.getNormal()) {
            mViewBinding.ivWinState.setImageResource(R.drawable.ic_sudgame_normal)
        } else if (winState == GameOverState.getWin()) {
            mViewBinding.ivWinState.setImageResource(R.drawable.ic_sudgame_win)
        } else {
            mViewBinding.ivWinState.setImageResource(R.drawable.ic_sudgame_lose)
        }
    }

    private fun setWindStateUI(winState: GameOverState) {
        with(mViewBinding) {
            // In the normal state the account did not play, so all score, reward and description
            // lines are hidden.
            if (winState == GameOverState.getNormal()) {
                ivStick.setGone()
                tvGetStickNum.setGone()
                tvGetIntegral.setGone()
                tvLikeGetIntegral.setGone()
                tvDesc.setGone()
            } else {
                tvGetIntegral.setVisible()
                tvLikeGetIntegral.setVisible()
                tvDesc.setVisible()

                // Spy games never show the stick reward; the score text just loses any left
                // padding.
                if (mViewModel.isGameSpy()) {
                    tvGetIntegral.setPadding(0, 0, 0, 0)
                } else {
                    val reward = self?.reward
                    // 有木棍奖励时显示领取数量
                    if (reward != null && reward.giftAmount > 0) {
                        // The stick icon and count are shown only for a positive giftAmount.
                        // Example: giftAmount 5 shows "+5".
                        ivStick.setVisible()
                        tvGetStickNum.setVisible()

                        // The icon depends on gameMode; an unknown mode clears the image but still
                        // shows the count.
                        when (mViewModel.gameMode) {
                            "stick", "stick_a" ->
                                ivStick.setImageResource(R.drawable.ic_wooden_stick)
                            "coin" ->
                                ivStick.setImageResource(R.drawable.icon_wooden_gold)
                            else ->
                                ivStick.setImageResource(0)
                        }
                        tvGetStickNum.text = "+${reward.giftAmount}"
                        // The 80dp left padding leaves room for the stick icon and count beside
                        // the score text; without a reward it is reset to 0 so the text does not
                        // keep an old offset.
                        tvGetIntegral.setPadding(80.dp, 0, 0, 0)
                    } else {
                        tvGetIntegral.setPadding(0, 0, 0, 0)
                    }
                }
                // self is non-null here because this branch runs only for win or lose states.
                tvGetIntegral.text = "${getString(R.string.player_integral)} +${self!!.score}"
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView sets self and the adapter data before observers start patching
        // rows by position.
        initListener()
        initView()
        initObserver()
    }

    private fun initListener() {
        mViewBinding.tvConfirm.setOnClickListener {
            InteractiveGameLog.logGameOverClick(self?.identity, self?.rank, "confirm", null)
            dismissDialog()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        overViewModel.run {
            likeScoreChangeLiveData.observe(viewLifecycleOwner) {
                // A null or zero like-score change hides the line; any other value is shown with a
                // leading plus sign.
                if ((it ?: 0) == 0) {
                    mViewBinding.tvLikeGetIntegral.setGone()
                } else {
                    mViewBinding.tvLikeGetIntegral.setVisible()
                    mViewBinding.tvLikeGetIntegral.text = "+$it"
                }
            }

            followResultLiveData.observe(viewLifecycleOwner) {
                // The pair carries the updated user and its row position; updateItem ignores it if
                // that row now holds a different user.
                mAdapter.updateItem(it.first, it.second)
            }

            followRelationChangeLiveData.observe(viewLifecycleOwner) {
                mAdapter.refreshData(it)
            }
            likeNoticeLiveData.observe(viewLifecycleOwner) {
                mAdapter.updateLikeNotice(it)
                // A received like updates the row marker and then asks the view model to refresh
                // the like score shown in the header.
                overViewModel.updateLikeScore()
            }

            followNoticeLiveData.observe(viewLifecycleOwner) {
                mAdapter.updateFollowNotice(it)
            }
        }
    }

    /**
     * Rows mutate GameOverDetail objects in datas directly, so flags set here persist across
     * rebinds of the same list.
     */
    inner class SudGameOverAdapter(val datas: MutableList<GameOverDetail> = mutableListOf()) :
        RecyclerView.Adapter<SudGameOverHolder>() {
        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onBindViewHolder(holder: SudGameOverHolder, position: Int) {
            holder.bind(datas[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SudGameOverHolder {
            return SudGameOverHolder(
                ItemSudGameOverBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /**
         * Replaces the whole list and redraws every row; passing the adapter's own datas would
         * clear the list first.
         */
        fun refreshData(list: List<GameOverDetail>) {
            datas.clear()
            datas.addAll(list)
            notifyDataSetChanged()
        }

        fun updateItem(user: User, position: Int) {
            val detail = datas.getOrNull(position)
            // Checks that the row at this position still belongs to the same uid before replacing
            // the user, so a stale position after reordering does nothing.
            if (detail != null && detail.user?.uid == user.uid) {
                detail.user = user
                notifyItemChanged(position)
            }
        }

        /**
         * Marks the row of the sender only when the like is addressed to the current account; each
         * matching row is redrawn.
         */
        fun updateLikeNotice(res: GameLikeWsRes) {
            datas.forEachIndexed { index, gameOverDetail ->
                if (gameOverDetail.user?.uid == res.fUid && AccountManager.isSameUid(res.tUid)) {
                    gameOverDetail.hasThumbUpMe = true
                    notifyItemChanged(index)
                }
            }
        }

        /**
         * Same as updateLikeNotice for follows; it expects fromUser to be non-null and checks that
         * toUser is the current account.
         */
        fun updateFollowNotice(followData: LiveRoomChatData) {
            datas.forEachIndexed { index, gameOverDetail ->
                if (gameOverDetail.user?.uid == followData.fromUser!!.uid
                    && AccountManager.isSameUser(followData.toUser)
                ) {
                    gameOverDetail.hasFollowMe = true
                    notifyItemChanged(index)
                }
            }
        }

    }

    /**
     * Binding the same holder again re-registers both click listeners with the new data and
     * position.
     */
    inner class SudGameOverHolder(val v: ItemSudGameOverBinding) :
        KaraViewHolder<ItemSudGameOverBinding>(v) {
        fun bind(data: GameOverDetail, position: Int) {
            v.apply {
                ivAvatar.setAvatar(data.user?.avatarUrl, data.user?.avatarModifiers)
                tvName.text = data.user?.screenName

                // The layout variant is chosen from the game type: spy, then UNO, and draw-guess
                // as the fallback for any other game.
                if (mViewModel.isGameSpy()) {
                    setGameSpyView(data)
                } else if (mViewModel.isGameUNO()) {
                    setUnoView(data, position)
                } else {
                    setDrawGuessView(data, position)
                }

                // 处理关注状态
                if (AccountManager.isDifferentUser(data.user)) {
                    // Relation 1 and relation 3 get their own "already follow" icons; any other
                    // value shows the follow button.
                    ivFollow.setImageResource(
                        when (data.user?.relation) {
                            1 -> R.drawable.ic_already_follow
                            3 -> R.drawable.icon_already_follow_each
                            else -> R.drawable.ic_follow
                        }
                    )
                    ivFollow.setVisible()
                    // Thumb-up is offered only when the current account took part, because a like
                    // needs the viewer's own result.
                    if (self == null) {
                        ivThumbUp.setInvisible()
                    } else {
                        ivThumbUp.setVisible()
                    }
                } else {
                    ivFollow.setInvisible()
                    ivThumbUp.setInvisible()
                }

                //处理点赞状态
                if (data.hasThumbUp) {
                    ivThumbUp.setImageResource(R.drawable.ic_sudgame_already_thumb_up)
                } else {
                    ivThumbUp.setImageResource(R.drawable.ic_sudgame_thumb_up)
                }

                //处理他们为你点赞、关注状态
                if (data.hasThumbUpMe && data.hasFollowMe) {
                    // Both flags together join the two strings into a single tip.
                    tvLikeTip.setVisible()
                    tvLikeTip.text = "${getString(R.string.tv_thumb_up_you)}、${getString(R.string.tv_follow_you)}"
                } else if (data.hasThumbUpMe) {
                    tvLikeTip.setVisible()
                    tvLikeTip.text = getString(R.string.tv_thumb_up_you)
                } else if (data.hasFollowMe) {
                    tvLikeTip.setVisible()
                    tvLikeTip.text = getString(R.string.tv_follow_you)
                } else {
                    tvLikeTip.setGone()
                }

                //处理点赞点击事件
                ivThumbUp.setOnClickListener {
                    clickThumbUp(data, position)
                }

                //处理关注点击事件
                ivFollow.setOnClickListener {
                    clickFollow(data, position)
                }
            }
        }

        // 处理你画我猜游戏结算页
        private fun ItemSudGameOverBinding.setDrawGuessView(data: GameOverDetail, position: Int) {
            // Rank text and image are cleared first, because recycled rows may still hold values
            // from an earlier bind.
            tvWin.text = ""
            tvRank.text = ""
            ivRank.setImageResource(0)
            ivUnoNum.setVisibleOrGone(false)
            // The UNO count icon is hidden and the text slot shows the game score through a format
            // string instead.
            tvUnoNum.text = String.format(this@SudGameOverDialog.getString(R.string.GameEndAlert_DrawGamePoint), data.gameScore.toString())
            if (data.ending == 3) {
                tvWin.setVisible()
                tvWin.text = getString(R.string.sudgame_end_end)
                tvWin.setTextColor(App.instance.getColor(R.color.game_catch_tips_color))
            } else {
                // Ranks 1 to 3 use images and higher ranks use text, taken from data.rank rather
                // than from the row position.
                when (data.rank) {
                    1 -> ivRank.setImageResource(R.drawable.ic_rank_1)
                    2 -> ivRank.setImageResource(R.drawable.ic_rank_2)
                    3 -> ivRank.setImageResource(R.drawable.ic_result_sudgame_rank_3)
                    else -> tvRank.text = data.rank.toString()
                }
            }
        }

        // 处理UNO游戏结算页
        private fun ItemSudGameOverBinding.setUnoView(data: GameOverDetail, position: Int) {
            // Clears values left over from a recycled row before setting the UNO fields.
            tvWin.text = ""
            tvRank.text = ""
            ivRank.setImageResource(0)
            ivUnoNum.setImageResource(R.drawable.ic_game_end_card)
            // Shows the remaining count next to the card icon.
            tvUnoNum.text = data.remain.toString()
            if (data.ending == 3) {
                tvWin.setVisible()
                tvWin.text = getString(R.string.sudgame_end_end)
                tvWin.setTextColor(getContextColor(App.instance, R.color.game_catch_tips_color))
            } else {
                // UNO rank comes from the row position, so it depends on the adapter's list order.
                // Example: position 0 shows the first-place image and position 4 shows "5".
                when (position) {
                    0 -> ivRank.setImageResource(R.drawable.ic_rank_1)
                    1 -> ivRank.setImageResource(R.drawable.ic_rank_2)
                    2 -> ivRank.setImageResource(R.drawable.ic_result_sudgame_rank_3)
                    else -> tvRank.text = (position + 1).toString()
                }
            }
        }

        /**
         * Spy rows show the ending text and identity instead of any rank or count.
         */
        private fun ItemSudGameOverBinding.setGameSpyView(data: GameOverDetail) {
            tvRank.text = ""
            ivRank.setImageResource(0)
            tvUnoNum.text = ""
            ivUnoNum.setImageResource(0)

            // Ending 1 and ending 2 use the two winning-side strings, ending 3 uses the shared end
            // string, and any other value clears the text.
            when (data.ending) {
                1 -> {
                    tvWin.text = getString(R.string.civilian_win)
                    tvWin.setTextColor(getContextColor(App.instance, R.color.blue_6))
                }
                2 -> {
                    tvWin.text = getString(R.string.undercover_win)
                    tvWin.setTextColor(getContextColor(App.instance, R.color.red_C))
                }
                3 -> {
                    tvWin.text = getString(R.string.sudgame_end_end)
                    tvWin.setTextColor(getContextColor(App.instance, R.color.game_catch_tips_color))
                }
                else -> tvWin.text = ""
            }

            // Shows the identity string exactly as it arrives in the result detail.
            tvSpyStatus.text = data.identity
        }

        private fun clickFollow(data: GameOverDetail, position: Int) {
            // Rows without a user cannot be followed.
            if (data.user == null) return
            // Following is handled by the view model, whose result returns through
            // followResultLiveData; unfollowing needs a confirmation dialog first.
            if (!data.user!!.isFollow()) {
                InteractiveGameLog.logGameOverClick(self?.identity, self?.rank, "follow", data.uid)
                overViewModel.followUser(data, position)
            } else {
                // On success the new relation is copied into the row's user and the row is
                // redrawn, unless the activity is already destroyed.
                FollowDialogs.showUnfollowDialog(
                    activity,
                    data.user,
                    onSuccess = {
                        if (!isActivityDestroyed(activity)) {
                            data.user?.relation = it.relation
                            mAdapter.updateItem(data.user!!, position)
                        }
                    },
                    onError = {
                        App.instance.toastErrorDefault(it)
                    }, onCancel = {
                    }
                )
            }
        }

        private fun clickThumbUp(data: GameOverDetail, position: Int) {
            // A row that has already been liked ignores further taps.
            if (data.hasThumbUp) return
            val pokeRoundId = overViewModel.gameOverData?.pokeRoundId
            val gameId = overViewModel.gameOverData?.gameId
            val roomId = overViewModel.gameOverData?.roomId
            val uid = data.uid
            // The click is logged before the id check, so it is recorded even when no request is
            // sent.
            InteractiveGameLog.logGameOverClick(self?.identity, self?.rank, "like", uid)
            // The round id, target uid and game id are required; roomId may be null.
            if (pokeRoundId != null && uid != null && gameId != null) {
                // On success the row is marked liked and redrawn through updateItem, which expects
                // data.user to be non-null.
                overViewModel.gameLike(uid, pokeRoundId, gameId, roomId, onSuccess = {
                    data.hasThumbUp = true
                    mAdapter.updateItem(data.user!!, position)
                }, onError = {
                })
            }
        }
    }
}
