/*
 * Shows a full-screen dialog where the user picks a gift amount and sends a paid gift to the
 * monster, with the monster's level, remaining life and a transparent WebView page for that level.
 * The host activity's MonsterViewModel supplies the monster and the room fields. initView wires
 * the clicks, the JavaScript bridge and the WebViewClient once the view exists. onStart then sizes
 * the window, loads the page and progress and closes the amount list. giftCount, set from the
 * dropdown, and webUrl, the page currently shown, are shared by the click handlers, processUrl,
 * the bridge methods and sendPaidGift.
 */
package com.telmezo.android.renvolix.liveroom.monster

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.databinding.DialogMonsterSendgiftBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.liveroom.data.Monster
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterViewModel
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.KaraWebViewClient
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.GlideImageOptions
import image.ListenerTarget
import image.ResourceListener
import image.loadStaticImage
import app.stats.VisitTracker
import logging.Logger2
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.math.max

/**
 * 怪兽战斗对话框
 * 通过 refer 参数区分直播间与厅房场景
 */
class MonsterFightDialog() : KaraDialogFragment<DialogMonsterSendgiftBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * 创建怪兽战斗对话框实例
         * 
         * @param refer 来源标识
         * @param extras 扩展参数
         * @param fromAnchorInvite 来源主播邀请标识
         * @return MonsterFightDialog 实例
         */
        fun newInstance(
            refer: String? = null,
            extras: HashMap<String, String>? = null,
            fromAnchorInvite: String? = null
        ): MonsterFightDialog {
            // Arguments go into the Bundle rather than fields, so refer, extras and the invite
            // flag survive fragment recreation.
            return MonsterFightDialog().apply {
                val bundle = Bundle()
                bundle.putString("REFER", refer)
                bundle.putSerializable("EXTRA", extras)
                bundle.putString("FROM_ANCHOR_INVITE", fromAnchorInvite)
                setArguments(bundle)
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DefaultFragmentDialog)
            }
        }
    }

    // 来源主播邀请标识(通过 newInstance 注入), read from the arguments so a recreated dialog keeps it
    val fromAnchorInvite: String? get() = arguments?.getString("FROM_ANCHOR_INVITE")

    /**
     * Scoped to the activity, so the dialog reads the same monster and refer data that the live
     * room or lounge screen holds.
     */
    val monsterViewModel: MonsterViewModel by activityViewModels()
    /**
     * Reset to 1 on every onStart and changed only by the dropdown; it is the amount passed to
     * sendPaidGift.
     */
    var giftCount = 1
    /**
     * Holds the page currently loaded; processUrl compares link hosts against it, and pokeUI reads
     * title and status bar flags from it.
     */
    var webUrl: String? = null

    /**
     * Returns early when there is no activity or the config has no gift icon. Otherwise it loads
     * the icon and draws it at the left of the right button.
     */
    private fun loadBtnIcon() {
        val activityTemp = context
        val activity = activityTemp?.findActivity() ?: return
        val iconUrl: String = ClientConfigManager.xConfig.monster?.eventPage?.giftIcon ?: return
        val iconTaget = image.ListenerTarget.FACTORY.create<Drawable>(object : image.ResourceListener<Drawable> {
            override fun onResourceReady(resource: Drawable) {
                // The image may arrive after the screen closed, so binding views are not touched
                // once the activity is destroyed.
                if (context?.findActivity()?.isActivityDestroyed() == true) {
                    return
                }
                val width = DisplayUtils.dpFloatToPx(36f).toInt()
                // The height is fixed at 36dp and the width keeps the aspect ratio. At 3x density,
                // 108 px high with an 80x40 image gives 108*80/40 = 216 px wide; max(...,1) avoids
                // dividing by zero.
                resource.setBounds(0, 0, (width * resource.intrinsicWidth / max(resource.intrinsicHeight, 1)), width)
                mViewBinding.btnRightTxt.setCompoundDrawables(resource, null, null, null)
            }
            override fun onLoadFailed(errorDrawable: Drawable?) {
            }
        })
        val builder = GlideImageOptions.Builder()
        // An empty URL goes to onLoadFailed, which leaves the button without an icon.
        if (iconUrl.isEmpty()) {
            iconTaget?.onLoadFailed(null)
        } else {
            val requests = GlideRequestsProvider.with(activity)
            if (iconTaget == null) {
                Logger2.e("loadImageWithTarget target null ")
            } else {
                requests
                        .asDrawable()
                        .load(iconUrl)
                        .apply(builder.build().requestOptions)
                        .into(iconTaget)
            }
        }
    }

    /**
     * Sets the level avatar from config, then loads the help page with a fragment that names the
     * level, so level 3 appends "#level_3".
     */
    private fun loadWebContent(monster: Monster) {
        ClientConfigManager.xConfig.monster?.monsterIcons?.getMonsterIcon(monster.level)?.let {
            mViewBinding.monsterAvatar.loadStaticImage(it)
        }

        // 透明 WebView:设置透明背景
        mViewBinding.monsterGiftWv.setBackgroundColor(Color.TRANSPARENT)
        // The background drawable may be null, so its alpha is only cleared when one exists.
        mViewBinding.monsterGiftWv.background?.alpha = 0

        // 动态调整 WebView 高度
        mViewBinding.monsterGiftWv.layoutParams?.height = AppResourceCache.screenHeight / 2
        webUrl = WebViewLauncher.buildWebUrl("https://api.app.example/webkara/static/online/cli/help/dist/godzilla_partion.html") + "#level_" + monster.level
        webUrl?.let {
            mViewBinding.monsterGiftWv.loadUrl(it)
        }
    }

    /**
     * 处理 URL：应用内链接交给 WebViewLauncher 打开并返回 null，其他站点的链接交给浏览器打开并返回 null，否则返回原链接
     */
    private fun processUrl(url: String?): String? {
        // Empty URLs, and URLs on the page's own host containing none of these substrings, are
        // returned unchanged so this WebView loads them. A link to another site opens in the
        // browser app, away from this WebView's bridge. The rest are opened through
        // WebViewLauncher. If the fragment has no context, the URL is still returned unchanged.
        if (url.isNullOrEmpty() || (!url.contains("renvolix") && !url.contains("local") && !url.contains("schema"))){
            // When webUrl is null, the reference host is null, so any URL with a host is treated
            // as another site. runCatching drops failures such as no app being able to open it.
            if (!url.isNullOrEmpty() && android.net.Uri.parse(url).host != android.net.Uri.parse(webUrl ?: "").host) {
                runCatching { context?.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))) }
                return null
            }
            return url
        } else {
            // Returning null here tells the WebViewClient the link was handled elsewhere, so the
            // WebView does not navigate.
            context?.let {
                WebViewLauncher.openUrl(it, url)
                return null
            }
            return url
        }
    }

    /**
     * Runs in onStart, when the dialog window exists; the window fills the screen with no dimming
     * because the layout draws its own backdrop.
     */
    private fun setLayoutParams() {
        val window: Window? = dialog?.window
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.setDimAmount(0f)
    }

    /**
     * state true shows the down arrow while the amount list is open; false shows the up arrow when
     * it is closed.
     */
    private fun setLeftBtnState(count: Int, state: Boolean) {
        mViewBinding.btnLeft.text = count.toString()
        val rightDrawable = if (state) com.telmezo.basic.R.drawable.arrow_down else com.telmezo.basic.R.drawable.arrow_up
        mViewBinding.btnLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0)
    }

    /**
     * Does nothing if the list is already open. The adapter and item listener are created only the
     * first time.
     */
    private fun showList() {
        val frameView = mViewBinding.monsterBubbleLayer
        if (frameView.isVisible()) {
            return
        }

        if (mViewBinding.selectorAmountList.adapter == null) {
            val arrayAdapter = ArrayAdapter<String>(requireContext(), R.layout.monster_gift_send_dropdown_item,
                            App.context.resources.getStringArray(R.array.monster_gift_amount))
            mViewBinding.selectorAmountList.adapter = arrayAdapter
            mViewBinding.selectorAmountList.setOnItemClickListener { _, _, position, _ ->
                giftCount  = when (position) {
                    0 -> 1
                    1 -> 10
                    2 -> 50
                    3 -> 100
                    4 -> 500
                    5 -> 1000
                    else -> 0
                }
                // Closes the list through onClick, which also redraws the left button with the new
                // count.
                mViewBinding.monsterBubbleLayer.performClick()
            }
        }
        frameView.setVisibleOrGone(true)
        setLeftBtnState(giftCount, true)
    }

    /**
     * Runs once per view, before onStart loads any page, so the bridge and client are in place for
     * the first load.
     */
    private fun initView() {
        ClientConfigManager.xConfig.monster?.eventPage?.let {
            mViewBinding.monsterDesc.text = it.title
            mViewBinding.btnRightTxt.text = it.buttonTitle
            loadBtnIcon()
        }
        mViewBinding.monsterBubbleLayer.setOnClickListener(this)
        mViewBinding.btnLeft.setOnClickListener(this)
        mViewBinding.btnRight.setOnClickListener(this)
        mViewBinding.monsterFightRootContainer.setOnClickListener(this)
        // Consumes clicks so that taps on the controls do not reach the root container, which
        // dismisses the dialog.
        mViewBinding.monsterFightBottomContainer.setOnClickListener {
            // do nothing, just block
        }
        // Exposes call and pokeUI to page scripts under the name androidObj; removed again in
        // onDestroyView.
        mViewBinding.monsterGiftWv.addJavascriptInterface(this, "androidObj")
        mViewBinding.monsterGiftWv.webViewClient = object : KaraWebViewClient("MonsterFightDialog") {
            // Always returns true. When processUrl keeps the URL, it is stored as webUrl and
            // loaded here, so later host checks compare against the new page.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                this@MonsterFightDialog.processUrl(url)?.let {
                    this@MonsterFightDialog.webUrl = it
                    this@MonsterFightDialog.webUrl?.let { it1 -> view?.loadUrl(it1) }
                } ?: return true
                return true
            }
        }
    }

    /**
     * Called from page script, so it runs on the WebView's bridge thread, not on the main thread.
     */
    @JavascriptInterface
    fun call(url: String?) {
        if (url == null) {
            return
        }
        // 检查是否是应用内链接,应用内链接直接处理
        val uri = android.net.Uri.parse(url)
        val scheme = uri.scheme
        // For renvolix and local schemes, only the "webview" authority with a url query parameter
        // does anything. All other in-app links end here with no action.
        if (scheme == "renvolix" || scheme == "local") {
            val authority = uri.authority
            // Only a link whose authority is webview and whose url query parameter is set opens
            // anything, in BrowserActivity; other in-app links end with no action.
            if (authority == "webview") {
                // 应用内 webview 链接,交给 BrowserActivity 处理
                val realUrl = uri.getQueryParameter("url")
                realUrl?.let {
                    context?.let { it1 -> BrowserActivity.start(it1, it) }
                }
            }
            return
        }
        // 外部链接走 WebViewLauncher
        context?.let {
            // lifecycleScope runs openUrl on the main thread and cancels it if the dialog is
            // destroyed first.
            lifecycleScope.launch {
                WebViewLauncher.openUrl(it, url)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun bindingView(): DialogMonsterSendgiftBinding {
        return DialogMonsterSendgiftBinding.inflate(layoutInflater)
    }

    /**
     * If the view model has no monster yet, only the window is resized and the content stays
     * unset.
     */
    override fun onStart() {
        super.onStart()
        setLayoutParams()
        giftCount = 1
        val monster = monsterViewModel.monsterLiveData.value ?: return
        mViewBinding.monsterLevel.text = String.format(App.context.getString(R.string.Monsters_Level), monster.level)
        loadWebContent(monster)
        updateMonsterInfo(monster)
        setLeftBtnState(giftCount, false)
        // Hides the amount list and redraws the left button, so each start begins with the list
        // closed.
        mViewBinding.monsterBubbleLayer.performClick()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_left -> showList()
            R.id.btn_right -> {
                // Sends without waiting for the result and closes at once; the success callback
                // later only uses the view model and tracking.
                sendPaidGift(giftCount)
                dismiss()
            }
            R.id.monster_bubble_layer -> {
                mViewBinding.monsterBubbleLayer.setVisibleOrGone(false)
                setLeftBtnState(giftCount, false)
            }
            R.id.monster_fight_root_container -> dismiss()
        }
    }

    override fun onDestroyView() {
        // Detaches the bridge before the WebView is torn down, so page scripts cannot call into a
        // fragment without a view.
        mViewBinding.monsterGiftWv.removeJavascriptInterface("androidObj")
        super.onDestroyView()
    }

    @JavascriptInterface
    fun pokeUI(): String {
        // With no page recorded, the default theme colors are returned; otherwise the bar-hidden
        // flags are read from the current URL.
        return if (webUrl.isNullOrBlank()) {
            ThemeManager.applyThemeColors()
        } else {
            ThemeManager.applyThemeColors(
                WebViewLauncher.isTitleBarHidden(webUrl),
                WebViewLauncher.isStatusBarHidden(webUrl)
            )
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cleared after dismissal so a later pokeUI uses the default theme.
        webUrl = null
    }

    /**
     * 发送收费礼物
     */
    fun sendPaidGift(
        goldCount: Int,
        onSuccess: ((SendPaidGiftsResponse) -> Unit)? = null
    ) {
        // A fresh random id per send, used as the request groupId.
        val sequenceId = UUID.randomUUID().toString()
        // Uses the configured gift id, or a fixed id when the config has none.
        val giftId = ClientConfigManager.xConfig.monster?.eventPage?.giftId ?: 7006L
        var anchorUid = ""
        var roomId = ""
        var roomNid = 0L
        var trackerParamTemp = 0L
        var type = "live"
        // With refer "live_room", the target, room and mic come from the view model's refer fields
        // and the type becomes "lounge". Otherwise they come from LiveRoomApi, the mic stays 0 and
        // the type stays "live".
        if (monsterViewModel.refer == "live_room") {
            anchorUid = monsterViewModel.ownerUidByRefer.toString()
            roomId = monsterViewModel.roomIdByRefer
            roomNid = monsterViewModel.roomNidByRefer
            trackerParamTemp = monsterViewModel.getMicId()
            type = "lounge"
        } else {
            anchorUid = LiveRoomApi.anchorUid
            roomId = LiveRoomApi.roomId
            roomNid = LiveRoomApi.lastActionTime
        }
        // count is 1 when more than one is sent and 0 otherwise, so amount 10 gives count 1 and
        // amount 1 gives count 0.
        val paramsTemp = SendPaidGiftRequest(
            groupId = sequenceId,
            giftId = giftId,
            tUid = anchorUid,
            refer = monsterViewModel.refer ?: "",
            targetId = roomId,
            targetNid = roomNid,
            micId = trackerParamTemp,
            amount = goldCount,
            count = if (goldCount > 1) 1 else 0,
            type = type,
            fromAnchorInvite = fromAnchorInvite ?: ""
        )
        GiftManager.getInstance().sendPaidGift(
            checkSelf = false,
            request = paramsTemp,
            refer = monsterViewModel.refer,
            extra = hashMapOf("site" to "monster", "monsert_id" to (monsterViewModel.monsterLiveData.value?.monsterId).toString()),
            errorCallBack = {

            },
            successCallBack = { response ->
                val eventMap = mapOf("monsert_id" to (monsterViewModel.monsterLiveData.value?.monsterId).toString(),
                    "monster_level" to (monsterViewModel.monsterLiveData.value?.level).toString(),
                    "gold_count" to goldCount.toString(),
                    "is_monster_enter" to "1"
                    )
                VisitTracker.logGiftEvent(giftId, goldCount, "", "0", anchorUid, monsterViewModel.refer ?: "", extras = eventMap)
                this@MonsterFightDialog.monsterViewModel.reportSendGift(roomId, giftId, goldCount, anchorUid, response.stat?.groupId ?: "", true)
                onSuccess?.invoke(response)
            }
        )
    }

    /**
     * The label is the add-life string followed by leftLife, and the bar takes its value from
     * leftLifeProgress().
     */
    fun updateMonsterInfo(monster: Monster) {
        mViewBinding.monsterGiftProgress.text = getString(R.string.add_life_title) + monster.leftLife
        mViewBinding.monsterGiftProgress.setProgress(monster.leftLifeProgress())
    }
}
