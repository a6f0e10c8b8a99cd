/*
 * Drives an emoji input panel whose tab buttons each pair with one RecyclerView, and forwards what
 * the user picks to an EmojiEditor. init wires every tab click to selectTab and then
 * showEmojiList, fills the system, Renvolix, history and GIF lists, and opens a starting tab. The
 * frame-animation, mic-audio and big-image lists are filled later by initFrameAnim,
 * initMicAudioAnim and initBigImageAnim, and bindTabVisibility shows or hides buttons from
 * server-side flags. Several of these calls set the same button's visibility, so whichever runs
 * last decides it. The one piece of shared state is the InputVM kept by init, which the tab and
 * avatar logic read.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.backgroundColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.karaemoji.viewmodels.InputVM
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.LayoutEmojiBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import logging.Logger2
import emoji.editor.setEmojiText
import v5.EmojiTabVisibility

/**
 * Keeps no views of its own; every method takes the LayoutEmojiBinding to act on, so the binding
 * passed to init must be the one later passed to the other methods.
 */
class EmojiController {

    /**
     * Set by init. Until then it is null, so selectTab skips the avatar update tip and the avatar
     * tab skips its progress check.
     */
    private var inputVM: InputVM? = null

    /**
     * Resets the background of all eight tab buttons to transparent, then paints only the given
     * one, so exactly one tab looks selected. The avatar update tip flag is set true only for the
     * avatar button, so opening any other tab turns it off again.
     */
    private fun selectTab(layout: LayoutEmojiBinding, view: View) {
        layout.systemEmojiBtn.backgroundColor = Color.TRANSPARENT
        layout.renvolixEmojiBtn.backgroundColor = Color.TRANSPARENT
        layout.historyEmojiBtn.backgroundColor = Color.TRANSPARENT
        layout.renvolixGifBtn.backgroundColor = Color.TRANSPARENT
        layout.renvolixFrameAnimBtn.backgroundColor = Color.TRANSPARENT
        layout.renvolixAudioEmojiBtn.backgroundColor = Color.TRANSPARENT
        layout.bigImageBtn.backgroundColor = Color.TRANSPARENT
        layout.renvolixAvatarBtn.backgroundColor = Color.TRANSPARENT
        if (view == layout.renvolixAvatarBtn) {
            inputVM?.setIsShowAvatarUpdateTip(true)
        } else {
            inputVM?.setIsShowAvatarUpdateTip(false)
        }

        view.backgroundColor = view.context.getContextColor(R.color.color_eeeeee)
    }

    /**
     * Hides all seven emoji lists plus the avatar update layout, then shows only the given view.
     * Callers always pair it with selectTab so that the highlighted button and the visible list
     * match. The avatar status bar is shown only with the avatar list.
     */
    private fun showEmojiList(layout: LayoutEmojiBinding, view: View) {
        layout.systemEmojiRv.setGone()
        layout.renvolixEmojiRv.setGone()
        layout.historyEmojiRv.setGone()
        layout.pokeGifRv.setGone()
        layout.pokeFrameAnimRv.setGone()
        layout.pokeAudioAnimRv.setGone()
        layout.pokeAvatarRv.setGone()
        layout.avatarUpdateLayout.setGone()
        layout.bigImageRv.setVisibleOrGone(false)
        view.setVisible()
        if (view == layout.pokeAvatarRv) {
            layout.avatarGifStatusBar.setVisible()
        } else {
            layout.avatarGifStatusBar.setGone()
        }
    }

    /**
     * With null data only the avatar button is touched, and every other button keeps the
     * visibility set by init or the init* methods. The avatar button also needs openAvatarMode
     * from the client config, so showAvatar = true with that mode off still hides it.
     */
    fun bindTabVisibility(layout: LayoutEmojiBinding, data: EmojiTabVisibility?) {
        if (data == null) {
            layout.renvolixAvatarBtn.setVisibleOrGone(ClientConfigManager.xConfig.openAvatarMode())
        } else {
            layout.systemEmojiBtn.setVisibleOrGone(data.showSystemEmoji)
            layout.renvolixEmojiBtn.setVisibleOrGone(data.showRenvolixEmoji)
            layout.renvolixGifBtn.setVisibleOrGone(data.showGif)
            layout.renvolixFrameAnimBtn.setVisibleOrGone(data.showFrameAnim)
            layout.historyEmojiBtn.setVisibleOrGone(data.showHistory)
            layout.renvolixAudioEmojiBtn.setVisibleOrGone(data.showAudioEmoji)
            layout.bigImageBtn.setVisibleOrGone(data.showBigImage)
            layout.renvolixAvatarBtn.setVisibleOrGone(data.showAvatar && ClientConfigManager.xConfig.openAvatarMode())
        }
    }

    /**
     * Alias for bindTabVisibility, kept so both names work for callers.
     */
    fun setupEmojiTabs(layout: LayoutEmojiBinding, data: EmojiTabVisibility?) = bindTabVisibility(layout, data)

    /**
     * Alias for init with the same arguments in the same order.
     */
    fun setupEmojiLayout(
        layout: LayoutEmojiBinding, emojiEdit: EmojiEditor, uid: String, forChat: Boolean,
        gifDefault: Boolean, refer: String, mv: MV?, vm: InputVM?
    ) = init(layout, emojiEdit, uid, forChat, gifDefault, refer, mv, vm)

    /**
     * Alias for setBigImageVisible.
     */
    fun showBigImageButton(layout: LayoutEmojiBinding, show: Boolean) = setBigImageVisible(layout, show)

    // The init* forms under the names the input fragment's observers use.
    fun bindFrameEmojis(layout: LayoutEmojiBinding, hasFrameAnim: Boolean, emojiEdit: EmojiEditor, refer: String, animList: Map<String, PokeEmojiBean>?) =
        initFrameAnim(layout, hasFrameAnim, emojiEdit, refer, animList)

    fun bindMicBigEmoticons(layout: LayoutEmojiBinding, emojiEdit: EmojiEditor, refer: String, animList: Map<String, PokeEmojiBean>?) =
        initMicAudioAnim(layout, emojiEdit, refer, animList)

    fun bindBigImages(layout: LayoutEmojiBinding, emojiEdit: EmojiEditor, refer: String, animList: Map<String, PokeEmojiBean>?) =
        initBigImageAnim(layout, emojiEdit, refer, animList)

    /**
     * Must run before the init* and bind* methods. It stores vm, installs every tab click
     * listener, fills the lists that need no later data and picks the starting tab. Each call adds
     * another item decoration to the system, Renvolix, history and GIF lists, so calling it twice
     * on one binding stacks their offsets.
     */
    fun init(
        mViewBinding: LayoutEmojiBinding,
        emojiEdit: EmojiEditor,
        uid: String,
        forChat: Boolean,
        gifDefault: Boolean,
        refer: String,
        mv: MV?,
        vm: InputVM?
    ) {
        inputVM = vm
        // GIFs need a non-blank uid and a refer that is not one of the three live values. For
        // example, uid "42" with refer "chat" gives true, and refer "live_audio" or a blank uid
        // gives false. bindTabVisibility can still change the button afterwards.
        val supportGif = uid.isNotBlank() && refer != "live_room" && refer != "live_audio" && refer != "live_video"
        mViewBinding.renvolixGifBtn.setVisibleOrGone(supportGif)

        // Labels the system tab with a fixed emoji through setEmojiText rather than a plain text
        // setter.
        mViewBinding.systemEmojiBtn.setEmojiText("\uD83D\uDE03")
        mViewBinding.systemEmojiBtn.setOnClickListener {
            selectTab(mViewBinding, it)
            showEmojiList(mViewBinding, mViewBinding.systemEmojiRv)
        }
        mViewBinding.renvolixEmojiBtn.setOnClickListener {
            selectTab(mViewBinding, it)
            showEmojiList(mViewBinding, mViewBinding.renvolixEmojiRv)
        }
        mViewBinding.historyEmojiBtn.setOnClickListener {
            selectTab(mViewBinding, it)
            showEmojiList(mViewBinding, mViewBinding.historyEmojiRv)
        }
        mViewBinding.renvolixGifBtn.setOnClickListener {
            selectTab(mViewBinding, it)
            showEmojiList(mViewBinding, mViewBinding.pokeGifRv)
        }
        mViewBinding.renvolixAvatarBtn.setOnClickListener {
            Logger2.tag("avatar_gif").d("renvolixAvatarBtn: ")
            selectTab(mViewBinding, it)
            showEmojiList(mViewBinding, mViewBinding.pokeAvatarRv)
            // Asks the view model to load the avatar emotions on each click. A progress from 1 to
            // 99 counts as an update in progress, so the list is swapped for the update layout and
            // the current value is handed back to setAvatarUpdateProgress. A null progress fails
            // the range test and leaves the list showing.
            inputVM?.let { vm ->
                vm.getAvatarEmotions()
                if (vm.avatarUpdateProgress.value in 1..99) {
                    mViewBinding.pokeAvatarRv.setGone()
                    mViewBinding.avatarUpdateLayout.setVisible()
                    vm.setAvatarUpdateProgress(vm.avatarUpdateProgress.value ?: 0)
                }
            }
            // Tracks the panel show on every click of the avatar tab, whether or not an update is
            // running.
            AvatarTracker.instance.trackEmojiPanelShow()
        }
        mViewBinding.renvolixFrameAnimBtn.setOnClickListener {
            selectTab(mViewBinding, it)
            showEmojiList(mViewBinding, mViewBinding.pokeFrameAnimRv)
            // Analytics only. Refers other than "mv", "chat" and "msg:comment" log nothing.
            when (refer) {
                "mv" -> {
                    // Vocal type 1 is logged under the chorus category with the fixed value "1".
                    // Any other type goes under "minisite" with its own number as text.
                    if (mv?.vocalType == 1) {
                        UmengLogger.instance.logEventWithParams(
                            "minisite_chorus",
                            "enter_tab_gif",
                            mapOf("vocal_type" to "1")
                        )
                    } else {
                        UmengLogger.instance.logEventWithParams(
                            "minisite",
                            "enter_tab_gif", mapOf("vocal_type" to mv?.vocalType!!.toString())
                        )
                    }
                }
                "chat" -> {
                    UmengLogger.instance.logEvent("message", "chat_enter_tab_gif")
                }
                "msg:comment" -> {
                    UmengLogger.instance.logEvent("minisite", "enter_tab_gif")
                }
                else -> {
                    // do nothing
                }
            }

            // Both the refer check and AdManager's check for the "pic" position must pass. This
            // branch only logs the impression event for the refer and never shows an ad itself.
            if (KaraInputFragment.supportRewardAd(refer) && AdManager.canShowRewardAd(position = "pic")) {
                when (refer) {
                    "mv" -> {
                        UmengLogger.instance.logEvent("minisite", "reward_ad_impression_pic")
                    }
                    "msg:comment" -> {
                        UmengLogger.instance.logEvent("msg:comment", "reward_ad_impression_pic")
                    }
                    "chat" -> {
                        UmengLogger.instance.logEvent("message", "reward_ad_impression_pic")
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
        // Deletion is left to the editor; the interface's default onDelete does nothing.
        mViewBinding.deleteEmojiBtn.setOnClickListener {
            emojiEdit.onDelete()
        }
        mViewBinding.systemEmojiRv.let { systemEmojiRv ->
            systemEmojiRv.adapter = SystemEmojiAdapter(emojiEdit)
            // Seven emojis per row. The decoration below uses the same 7 to turn positions into
            // rows.
            systemEmojiRv.layoutManager = GridLayoutManager(mViewBinding.root.context, 7)
            systemEmojiRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position: Int = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                    // rows is the index of the last row, not the number of rows. With 23 emojis,
                    // 23 / 7 = 3 and 23 % 7 = 2, so rows = 3, and positions 21 and 22 form the
                    // last row. With 21 emojis, 21 / 7 - 1 = 2, so positions 14 to 20 form the
                    // last row.
                    val rows = EmojiManager.systemEmojis.size / 7 - if (EmojiManager.systemEmojis.size % 7 == 0) 1 else 0
                    val row = position / 7
                    if (row < 1 || row == rows) {
                        outRect.top = DpUtils.dip(systemEmojiRv.context, 10)
                    }
                    when {
                        // The first row gets 10dp above and the last row 10dp below, with 2dp
                        // between rows. If there are 7 emojis or fewer, rows = 0, so this branch
                        // wins and the single row gets only 2dp below.
                        row == 0 -> {
                            outRect.top = DpUtils.dip(systemEmojiRv.context, 10)
                            outRect.left = 0
                            outRect.right = 0
                            outRect.bottom = DpUtils.dip(systemEmojiRv.context, 2)
                        }
                        row == rows -> {
                            outRect.top = DpUtils.dip(systemEmojiRv.context, 2)
                            outRect.left = 0
                            outRect.right = 0
                            outRect.bottom = DpUtils.dip(systemEmojiRv.context, 10)
                        }
                        else -> {
                            outRect.top = DpUtils.dip(systemEmojiRv.context, 2)
                            outRect.left = 0
                            outRect.right = 0
                            outRect.bottom = DpUtils.dip(systemEmojiRv.context, 2)
                        }
                    }
                }
            })
        }

        // If getPokeEmojiItems returns null, this list gets no adapter and no layout manager, and
        // its tab shows an empty view.
        mViewBinding.renvolixEmojiRv.let { renvolixEmojiRv ->
            EmojiManager.getPokeEmojiItems()?.let { list ->
                renvolixEmojiRv.adapter = RenvoLixEmojiAdapter(list, emojiEdit)
                renvolixEmojiRv.layoutManager = GridLayoutManager(mViewBinding.root.context, 5)
                renvolixEmojiRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val position: Int =
                            (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                        // Same last-row index over five columns. With 12 items, 12 / 5 = 2 and 12
                        // % 5 = 2, so rows = 2, and positions 10 and 11 get 12dp below instead of
                        // 2dp.
                        val rows = list.size / 5 - if (list.size % 5 == 0) 1 else 0
                        val row = position / 5
                        when (row) {
                            rows -> {
                                outRect.top = DpUtils.dip(renvolixEmojiRv.context, 2)
                                outRect.left = 0
                                outRect.right = 0
                                outRect.bottom = DpUtils.dip(renvolixEmojiRv.context, 12)
                            }
                            else -> {
                                outRect.top = DpUtils.dip(renvolixEmojiRv.context, 2)
                                outRect.left = 0
                                outRect.right = 0
                                outRect.bottom = DpUtils.dip(renvolixEmojiRv.context, 2)
                            }
                        }
                    }
                })
            }
        }

        // The history loads asynchronously. Its adapter is set only if the list is still attached
        // when the callback runs, while the layout manager and decoration are set at once.
        mViewBinding.historyEmojiRv.let { historyEmojiRv ->
            EmojiManager.loadEmojiHistoryAsync(historyEmojiRv.context) { list ->
                if (historyEmojiRv.isAttachedToWindow) {
                    historyEmojiRv.adapter = HistoryEmojiAdapter(list, emojiEdit)
                }
            }
            historyEmojiRv.layoutManager = GridLayoutManager(mViewBinding.root.context, 5)
            historyEmojiRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Until the history adapter exists, offsets return early and leave outRect as
                    // RecyclerView passed it.
                    val size = historyEmojiRv.adapter?.itemCount ?: return
                    val position: Int =
                        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                    // Same last-row rule as the Renvolix list, counted from the adapter's current
                    // items, so it follows the loaded history size.
                    val rows = size / 5 - if (size % 5 == 0) 1 else 0
                    val row = position / 5
                    when (row) {
                        rows -> {
                            outRect.top = DpUtils.dip(historyEmojiRv.context, 2)
                            outRect.left = 0
                            outRect.right = 0
                            outRect.bottom = DpUtils.dip(historyEmojiRv.context, 12)
                        }
                        else -> {
                            outRect.top = DpUtils.dip(historyEmojiRv.context, 2)
                            outRect.left = 0
                            outRect.right = 0
                            outRect.bottom = DpUtils.dip(historyEmojiRv.context, 2)
                        }
                    }
                }
            })
        }

        // Runs only when supportGif holds and getCartoonGifs returns a list. Otherwise the GIF
        // list stays without adapter or layout manager.
        mViewBinding.pokeGifRv.let { pokeGifRv ->
            if (supportGif) {
                EmojiManager.getCartoonGifs().let { list ->
                    if (list == null) return@let
                    // The GIF adapter gets the uid rather than the EmojiEditor, so GIF picks do
                    // not go through the editor's callbacks.
                    pokeGifRv.adapter = RenvoLixGifAdapter(list, uid)
                    pokeGifRv.layoutManager = GridLayoutManager(mViewBinding.root.context, 4)
                    pokeGifRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            // Every GIF cell gets the same offsets: 12dp above and 2.5dp on each
                            // side, with no last-row case.
                            outRect.top = DpUtils.dip(pokeGifRv.context, 12)
                            outRect.left = DpUtils.dip(pokeGifRv.context, 2.5f)
                            outRect.right = DpUtils.dip(pokeGifRv.context, 2.5f)
                            outRect.bottom = 0
                        }
                    })
                }
            }
        }

        when {
            // Picks the tab opened first. Chat with gifDefault opens GIFs, any other gifDefault
            // opens frame animations, and everything else opens Renvolix emojis. It runs after all
            // lists are set up.
            uid.isNotEmpty() && forChat && gifDefault -> {
                mViewBinding.renvolixGifBtn.let {
                    selectTab(mViewBinding, it)
                    showEmojiList(mViewBinding, mViewBinding.pokeGifRv)
                }
            }
            // Reached when gifDefault is true but the chat case failed, for example forChat =
            // false. The frame-animation tab opens even if initFrameAnim later hides its button.
            gifDefault -> {
                mViewBinding.renvolixFrameAnimBtn.let {
                    selectTab(mViewBinding, it)
                    showEmojiList(mViewBinding, mViewBinding.pokeFrameAnimRv)
                }
            }
            else -> {
                mViewBinding.renvolixEmojiBtn.let {
                    selectTab(mViewBinding, it)
                    showEmojiList(mViewBinding, mViewBinding.renvolixEmojiRv)
                }
            }
        }
        // Shows the audio tab for every "live_room" panel. initMicAudioAnim narrows this to rooms
        // whose list is non-empty, so running it after init decides the final state.
        val supportLiveRoomAudioAnim = refer == "live_room"
        mViewBinding.renvolixAudioEmojiBtn.setVisibleOrGone(supportLiveRoomAudioAnim)
        mViewBinding.renvolixAudioEmojiBtn.setOnClickListener {
            // Clicking the tab while its list is already open does nothing, so
            // onAudioEmojiTabShown fires once per opening, not once per tap.
            if (mViewBinding.pokeAudioAnimRv?.isVisible() == true) return@setOnClickListener
            selectTab(mViewBinding, it)
            showEmojiList(mViewBinding, mViewBinding.pokeAudioAnimRv)
            emojiEdit.onAudioEmojiTabShown()
        }
        mViewBinding.bigImageBtn.setOnClickListener {
            // Same early return as the audio tab, so a repeat tap does not reset the selection.
            if (mViewBinding.bigImageRv?.isVisible() == true) return@setOnClickListener
            selectTab(mViewBinding, it)
            showEmojiList(mViewBinding, mViewBinding.bigImageRv)
        }
    }

    /**
     * Visibility needs both a non-empty map and refer "live_room". When that fails, only the
     * button is hidden, and any adapter set by an earlier call stays on the list.
     */
    fun initMicAudioAnim(
        layout: LayoutEmojiBinding,
        emojiEdit: EmojiEditor,
        refer: String,
        animList: Map<String, PokeEmojiBean>?
    ) {
        val supportLiveRoomAudioAnim = !animList.isNullOrEmpty() && refer == "live_room"
        layout.renvolixAudioEmojiBtn.setVisibleOrGone(supportLiveRoomAudioAnim)

        layout.pokeAudioAnimRv.let {

            if (supportLiveRoomAudioAnim) {
                // animList cannot be null here, since supportLiveRoomAudioAnim already needed it
                // to be non-empty.
                it.adapter = PokeMicAudioEmojiAdapter(animList!!, emojiEdit, refer)
                it.layoutManager = GridLayoutManager(layout.root.context, 4)
            }
        }
    }

    /**
     * Unlike its neighbours it never touches the big image button; setBigImageVisible controls
     * that. It reuses the mic-audio adapter class with the same arguments, and a null or empty map
     * leaves the list unchanged.
     */
    fun initBigImageAnim(
        layout: LayoutEmojiBinding,
        emojiEdit: EmojiEditor,
        refer: String,
        animList: Map<String, PokeEmojiBean>?
    ) {
        layout.bigImageRv.let {

            if (!animList.isNullOrEmpty()) {
                it.adapter = PokeMicAudioEmojiAdapter(animList, emojiEdit, refer)
                it.layoutManager = GridLayoutManager(layout.root.context, 4)
            }
        }
    }

    /**
     * The frame-animation button shows only when the caller allows it and the map has items. For
     * example, hasFrameAnim = true with an empty map hides the button and sets no adapter.
     */
    fun initFrameAnim(
        layout: LayoutEmojiBinding,
        hasFrameAnim: Boolean,
        emojiEdit: EmojiEditor,
        refer: String,
        animList: Map<String, PokeEmojiBean>?
    ) {
        val showFrameAnim = hasFrameAnim && !animList.isNullOrEmpty()

        layout.renvolixFrameAnimBtn.setVisibleOrGone(showFrameAnim)

        layout.pokeFrameAnimRv.let {

            if (showFrameAnim) {
                // animList is known to be non-empty here because showFrameAnim needed it.
                it.adapter = RenvoLixFrameAnimAdapter(animList!!, emojiEdit, refer)
                it.layoutManager = GridLayoutManager(layout.root.context, 4)
            }
        }
    }

    fun setBigImageVisible(layout: LayoutEmojiBinding, show: Boolean) {
        // If the big image button is visible now, the panel first switches to the Renvolix emoji
        // tab, even when show is true. Hiding the button then cannot leave its list as the open
        // tab.
        if (layout.bigImageBtn.isVisible()) {
            // performClick runs the Renvolix tab's own listener, so the highlight and visible list
            // move just as if the user had tapped it.
            layout.renvolixEmojiBtn.performClick()
        }
        layout.bigImageBtn.setVisibleOrGone(show)
    }


    /**
     * Implementers must supply only onExpressionInput. All other members have default bodies, and
     * the alias methods below route to onExpressionInput, onEmojiClick or onEmojiSend.
     */
    interface EmojiEditor {
        fun onExpressionInput(expression: String, record: Boolean)
        /**
         * No-op by default, so picks that reach here are dropped unless the implementer overrides
         * it.
         */
        fun onEmojiClick(bean: PokeEmojiBean, location: String) {}
        fun onEmojiSend(bean: PokeEmojiBean, location: String) {}
        fun onDelete() {}
        fun onAudioEmojiTabShown() {}

        // The names the emoji adapters call these by. record (immediate) = true also records the
        // expression in the history row, which the history row itself doesn't.
        fun insertEmoji(expression: String, record: Boolean) = onExpressionInput(expression, record)
        fun insertText(expression: String, immediate: Boolean) = onExpressionInput(expression, immediate)
        /**
         * onEmojiSelected and insertPokeEmoji both end in onEmojiClick, so an implementer cannot
         * tell these two paths apart by callback.
         */
        fun onEmojiSelected(bean: PokeEmojiBean, location: String) = onEmojiClick(bean, location)
        fun insertPokeEmoji(bean: PokeEmojiBean, location: String) = onEmojiClick(bean, location)
        // Sound and type 2/3 emojis: the click handler decides on unlocking them.
        fun showUnlockDialog(bean: PokeEmojiBean, location: String) = onEmojiClick(bean, location)
        /**
         * The only alias that reaches onEmojiSend instead of onEmojiClick.
         */
        fun sendEmoji(bean: PokeEmojiBean, location: String) = onEmojiSend(bean, location)
    }

    /**
     * Every member has an empty default body, so an implementer overrides only the events it
     * handles.
     */
    interface InputResultListener {
        fun onResult(bean: PokeEmojiBean, location: String) {}
        fun onSelect(bean: PokeEmojiBean) {}
        fun onCancel() {}
        // The paid-emoji panel's events, which EmojiSender (the room's listener) logs and acts on.
        fun onPanelShow() {}
        fun onFastEntryShow(bean: PokeEmojiBean) {}
        fun onEmojiClick(bean: PokeEmojiBean, location: String) {}
    }
}
