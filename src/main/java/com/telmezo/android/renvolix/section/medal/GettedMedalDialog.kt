/*
 * Shows one medal's details in a dialog: its image, title, rank text with an optional bold part,
 * date, treasure name, wear button, play button and share icons. onCreate inflates the binding,
 * initView fills the views from medal and user through the set* helpers, and setListener then
 * wires the clicks. Wearing goes through requestSelectMedal, which sends the toggled state to the
 * server and, on success, updates medal.isSelect, the button text and, inside MedalListActivity,
 * the list's view model. Sharing shows up to three platforms, and a tap starts the share and
 * closes the dialog. The tab value picks which analytics events are logged.
 */
package com.telmezo.android.renvolix.section.medal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.ShareListener
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogGettedMedalDetailBinding
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.formatDay
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.Disposable
import image.loadStaticImageWithDefaults
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

/**
 * tab picks the analytics category ("profile" or "minisite"; other values log nothing). When user
 * is not the signed-in account the wear button is hidden. The dismiss listener is attached in
 * setListener.
 */
class GettedMedalDialog(
    var ctx: Activity,
    var medal: MedalData,
    var tab: String? = "profile",
    var shareEvent: String? = "share",
    var user: User? = AccountManager.currentUser,
    var dismissListener: DialogInterface.OnDismissListener? = null
) : AppCompatDialog(ctx, R.style.MedalTitleDialog) {

    /**
     * Assigned in onCreate, so initView, setListener and every helper that reads it must run after
     * inflation.
     */
    private lateinit var binding: DialogGettedMedalDetailBinding
    /**
     * Assigned only when the medal has share data. The slots are filled by position in the order
     * Line, Twitter, Facebook, not by matching platform.
     */
    private lateinit var sharePlatformViews: List<ImageView>

    /**
     * Maps a share platform code to its icon. Any other code gives 0.
     */
    private fun getShareIconRes(platform: Int) = when (platform) {
        4 -> R.drawable.ic_line
        1 -> R.drawable.ic_fb
        2 -> R.drawable.ic_twitter
        else -> 0
    }

    private fun initView() {
        binding.apply {

            // Falls back to the user's avatar when there is no detail or no imgUrl.
            ivIcon?.loadStaticImageWithDefaults(medal.detail?.imgUrl ?: user?.avatarUrl)

            // Falls back to the user's screen name, or to empty text when there is no user.
            tvTitle?.text = medal.detail?.title
                ?: user?.screenName.orEmpty()

            tvSubTitle?.text = medal.detail?.subTitle.orEmpty()

            // The "content" entry is decoded by Gson into a String. A missing entry gives null,
            // which the blank check below handles.
            GsonUtils.getInstance().gson.fromJson(
                medal.detail?.copyWriter?.get("content"), String::class.java
            ).let { r ->
                if (r.isNullOrBlank()) {
                    tvRank?.text = ""
                } else if (r.contains("<em>") || r.contains("</em>")) {
                    // Built in three pieces from NumberUtils: the text before the em part, the em
                    // part in bold, then the text after it.
                    val sb = SpannableStringBuilder()
                    sb.append(NumberUtils.getTextBeforeEm("$r"))
                    val spannableString = SpannableString(NumberUtils.getEmText("$r"))
                    // The bold span covers the whole em text. EXCLUSIVE_EXCLUSIVE keeps text
                    // appended at its edges from being bolded.
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        NumberUtils.getEmText("$r").length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sb.append(spannableString)
                    sb.append(
                        NumberUtils.getTextAfterEm("$r")
                    )
                    tvRank?.text = sb
                } else {
                    tvRank?.text = r
                }
            }

            // Reads the text as displayed, after the em assembly, and ignores case. "Top 10" gets
            // 45f, while "No. 12" gets 25f.
            if (binding.tvRank?.text?.toString()?.uppercase(Locale.getDefault())?.contains("TOP") == true) {
                tvRank?.textSize = 45f
            } else {
                tvRank?.textSize = 25f
            }

            tvRankDesc?.text = medal.detail?.source?.name
            tvRank?.setGradientColor(
                Color.parseColor("#FFFFFDE8"),
                Color.parseColor("#FFF6C914")
            )

            // Blank content was set to "" above, so the rank view is hidden in that case.
            if (TextUtils.isEmpty(tvRank?.text)) {
                tvRank?.visibility = View.GONE
            }

            // Each helper reads medal and binding on its own, so they do not depend on each
            // other's order.
            setTime()

            setTreasureButton()

            setMedalLabel()

            setMvIcon()

            setShareIconVisibility()

        }
    }

    /**
     * Does nothing when the medal has no mv. The account checks use this dialog's user, which may
     * not be the signed-in account.
     */
    private fun jumpPlay() {
        medal.apply {
            detail?.mv?.apply {

                // Checked before isLogOff, so the in-progress message wins when both flags are
                // set.
                if (user?.isLogOffing == true) {
                    toastResourceDefault(context = context, resId = R.string.hit_logoff_account_lock)
                    return
                }

                if (user?.isLogOff == true) {
                    toastResourceDefault(context = context, resId = R.string.hit_account_lock)
                    return
                }

                PlaybackActivity.launchWithMv(this, ctx, "user_hit_dialog")
            }
        }
    }

    /**
     * The returned Disposable is dropped by the click handler, which is why the CheckResult lint
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun requestSelectMedal(): Disposable {
        binding.apply {

            if (medal.isSelect) {
                UmengLogger.instance.logEvent("badge", "click_cancel_wear")
            } else {
                UmengLogger.instance.logEvent("badge", "click_wear")
            }

            // The value sent is the opposite of the current state: 1 asks to wear and 2 asks to
            // remove.
            val isSelect = if (medal.isSelect) {
                2
            } else {
                1
            }
            val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

            val jsonObject = JSONObject().apply {
                // The only caller runs this after checking that the id is not null or blank.
                put("id", medal.id!!)
                put("is_select", isSelect)
            }

            val body = jsonObject.toString().toRequestBody(JSON)

            // The local state and label take the requested value only after the server succeeds.
            // On error the state stays as it was, and the error message is toasted if there is one.
            return HttpManager.instance.api.selectMedal(body).unwrapOnMainThread().subscribe({ _ ->
                medal.isSelect = isSelect == 1
                // The button shows adorn_hit when the medal is now worn and unadorn_hit when it is
                // not.
                if (medal.isSelect) {
                    tvAdorn.text = tvAdorn.resources.getString(R.string.adorn_hit)
                } else {
                    tvAdorn.text = tvAdorn.resources.getString(R.string.unadorn_hit)
                }

                // Runs only after the server succeeds, so the list hears only of confirmed
                // changes.
                notifyMedalListForSelection(medal.isSelect)
            }, { error ->
                error.message?.let {
                    toastMessageDefault(context, it)
                }
            })
        }
    }

    private fun setListener() {
        binding.apply {

            try {
                dismissListener?.let {
                    // Attaches the listener only when one was given to the constructor.
                    setOnDismissListener(dismissListener)
                }
            } catch (e: Exception) {
            }

            ivPlay?.setOnClickListener { jumpPlay() }
            tvPlay?.setOnClickListener { jumpPlay() }
            ivClose?.setOnClickListener { dismiss() }
            // Rank taps only log an event. In the minisite tab, vocalType 1 switches the category
            // to minisite_chorus.
            tvRank?.setOnClickListener {
                // 排行榜详情点击
                if (tab == "profile") {
                    UmengLogger.instance.logEvent("profile", "click_list_picture_close")
                } else if (tab == "minisite") {
                    val isChorusV2SingleMode =
                        medal.detail?.mv?.vocalType == 1
                    if (isChorusV2SingleMode) {
                        UmengLogger.instance.logEvent("minisite_chorus", "click_close_hot_rank_window")
                    } else {
                        UmengLogger.instance.logEvent("minisite", "click_close_hot_rank_window")
                    }
                }
            }
        }
    }


    /**
     * A null label hides the whole label block and the source name. When a label is present, it
     * also sets up the wear button.
     */
    private fun setMedalLabel() {
        binding.apply {

            if (medal.detail?.label != null) {
                llMedalDetail?.visibility = View.VISIBLE
                tvRankDesc?.visibility = View.VISIBLE
            } else {
                llMedalDetail?.visibility = View.GONE
                tvRankDesc?.visibility = View.GONE
            }

            if (medal.detail?.label != null) {
                if (medal.isSelect) {
                    // Shows the current wear state when the dialog opens.
                    tvAdorn?.text = tvAdorn?.resources?.getString(R.string.adorn_hit)
                } else {
                    tvAdorn?.text = tvAdorn?.resources?.getString(R.string.unadorn_hit)
                }

                wmView?.setData(medal.detail?.label?.labelInfo, true)

                // Taps with a null or blank id send no request.
                tvAdorn?.setOnClickListener {
                    medal.id?.let { id ->
                        if (id.isNotBlank()) {
                            requestSelectMedal()
                        }
                    }
                }

                // 非本人时隐藏佩戴按钮
                if (AccountManager.instance.isDifferentUser(user)) {
                    tvAdorn?.visibility = View.GONE
                    centerView?.visibility = View.GONE
                    // For someone else's medal, the label gets more room (8, with 17dp on both
                    // sides) because the wear button is gone. On your own medal it keeps 5, with
                    // 14dp. The casts require LinearLayout parents.
                    wmView?.setContentMaxLength(8)
                    (wmView?.layoutParams as LinearLayout.LayoutParams).leftMargin =
                        ScreenUtils.dip2px(context, 17f)
                    (wmView?.layoutParams as LinearLayout.LayoutParams).rightMargin =
                        ScreenUtils.dip2px(context, 17f)

                } else {
                    tvAdorn?.visibility = View.VISIBLE
                    tvAdorn?.visibility = View.VISIBLE
                    (wmView?.layoutParams as LinearLayout.LayoutParams).leftMargin =
                        ScreenUtils.dip2px(context, 14f)
                    (tvAdorn?.layoutParams as LinearLayout.LayoutParams).rightMargin =
                        ScreenUtils.dip2px(context, 14f)
                    wmView?.setContentMaxLength(5)
                }

            }
        }
    }

    private fun setMvIcon() {
        binding.apply {

            // INVISIBLE rather than GONE, so the play area keeps its space. It is hidden in the
            // minisite tab even when an mv exists.
            if (medal.detail?.mv == null || tab == "minisite") {
                ivPlay.visibility = View.INVISIBLE
                tvPlay.visibility = View.INVISIBLE
            } else {
                ivPlay.visibility = View.VISIBLE
                tvPlay.visibility = View.VISIBLE
            }
        }
    }

    private fun setShareIconVisibility() {
        binding.apply {
            // The platforms come in the provider's order. If it returns two, only the Line and
            // Twitter slots are set. If it returns four, the fourth is skipped.
            medal.detail?.share?.let { _ ->
                tvShare.visibility = View.VISIBLE
                sharePlatformViews = arrayOf(ivShareLine, ivShareTwitter, ivShareFacebook).toList()
                var showCount = 0
                ShareOuterDataProvider.buildShareList(false, false).forEach { data ->
                    if (showCount >= 3) {
                        // return@forEach acts like continue: the remaining items are still visited
                        // but ignored.
                        return@forEach
                    }
                    sharePlatformViews[showCount].apply {
                        visibility = View.VISIBLE
                        setImageResource(getShareIconRes(data.platform))
                        setOnClickListener { share(data.platform) }
                    }
                    showCount += 1
                }
            } ?: run {
                // Without share data, the share label and all three icons are hidden.
                tvShare.visibility = View.GONE
                ivShareFacebook.visibility = View.GONE
                ivShareLine.visibility = View.GONE
                ivShareTwitter.visibility = View.GONE
            }
        }
    }

    private fun setTime() {

        binding.apply {

            // formatDay output is split on "/". Text shorter than 6 characters, such as "MM/dd",
            // is read as month and day with the year hidden. "yyyy/MM/dd" fills all three fields.
            // Text with too few parts would make the indexing throw.
            val day = medal.day.formatDay()
            val time = day.split("/")

            if (day.length < 6) {
                tvTimeYear?.visibility = View.GONE
                tvTimeSlash1?.visibility = View.GONE
                tvTimeMonth?.text = time[0]
                tvTimeDay?.text = time[1]
            } else {
                tvTimeYear?.visibility = View.VISIBLE
                tvTimeSlash1?.visibility = View.VISIBLE
                tvTimeYear?.text = time[0]
                tvTimeMonth?.text = time[1]
                tvTimeDay?.text = time[2]
            }
        }

    }


    private fun setTreasureButton() {
        binding.apply {
            // INVISIBLE keeps the layout space when there is no treasure or its name is blank.
            if (medal.treasure == null || medal.treasure?.name.isNullOrBlank()) {
                tvTreasure?.visibility = View.INVISIBLE
            } else {
                tvTreasure?.visibility = View.VISIBLE
                tvTreasure?.text = medal.treasure?.name
            }
        }
    }

    private fun notifyMedalListForSelection(isSelected: Boolean) {
        // Only a MedalListActivity host is updated. Any other activity gets no notice beyond the
        // button text.
        if (ctx is MedalListActivity) {
            medal.id?.let { id ->
                (ctx as MedalListActivity).let {
                    // ViewModelProvider on the activity returns the same instance the list uses,
                    // so the posted (id, selected) pair reaches it.
                    ViewModelProvider(it).get(MedalListViewModel::class.java).changedMedalSelection
                        .postValue(Pair(id, isSelected))
                }
                // Also posts a profile update for the signed-in account, not for the dialog's
                // user.
                AccountManager.currentUser?.uid?.let { uid ->
                    EventBusHelper.instance.post(ProfileUpdateEvent(uid, 3))
                }
            }
        }
    }

    private fun share(platform: Int) {

        // Does nothing when the medal has no share data. A null sourceType falls back to 3.
        medal.detail?.share?.let { data ->

            val platFormName = ShareManager.getPlatformName(platform)

            ShareManager.getInstance().requestAndShare(
                ShareData(
                    ctx, platform,
                    data.sourceType?.toInt() ?: 3,
                    data.sourceId.orEmpty(),
                    shareType = 0,
                    sourceDay = data.sourceDay, sourceRank = data.sourceRank,
                    listener = object : ShareListener {
                        override fun onCancel() {
                        }

                        // Can run after the dialog is dismissed below. It still reads tab and
                        // medal from this instance to log the result.
                        override fun onSuccess() {
                            // 排行榜详情分享结果
                            if (tab == "profile") {
                                UmengLogger.instance.logEvent("profile", "click_list_picture_${platFormName}_success")
                            } else if (tab == "minisite") {
                                val isChorusV2SingleMode = medal.detail?.mv?.vocalType == 1
                                if (isChorusV2SingleMode) {
                                    UmengLogger.instance.logEvent("minisite_chorus", "click_share_${platFormName}_hot_rank_success")
                                } else {
                                    UmengLogger.instance.logEvent("minisite", "click_share_${platFormName}_hot_rank_success")
                                }
                            }
                        }

                        // Cancellation and errors are ignored, and nothing is logged for them.
                        override fun onError(exception: Exception) {

                        }
                    },
                    event = shareEvent
                )
            )
            // The dialog closes as soon as the share is requested. The click event is logged after
            // that.
            dismiss()
            // 排行榜详情点击
            if (tab == "profile") {
                UmengLogger.instance.logEvent("profile", "click_list_picture_${platFormName}")
            } else if (tab == "minisite") {
                val isChorusV2SingleMode = medal.detail?.mv?.vocalType == 1
                if (isChorusV2SingleMode) {
                    UmengLogger.instance.logEvent("minisite_chorus", "click_share_${platFormName}_hot_rank")
                } else {
                    UmengLogger.instance.logEvent("minisite", "click_share_${platFormName}_hot_rank")
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before initView and setListener touch
        // any view.
        binding = DialogGettedMedalDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setListener()
    }

}
