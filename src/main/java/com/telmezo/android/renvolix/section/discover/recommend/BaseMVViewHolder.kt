package com.telmezo.android.renvolix.section.discover.recommend

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendBadge
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.databinding.IncludeViewholderCommonMvBinding
import com.telmezo.android.renvolix.databinding.ItemMvGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.StubMvGiftLayout2Binding
import com.telmezo.android.renvolix.databinding.StubMvSingLayoutBinding
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

/**
 * The common part of every work card in the feeds: the author row, the label slots and the way to
 * playback. Each card layout binds its own views in initViewBinding and fills the rest in
 * setMVContentByType.
 */
abstract class BaseMVViewHolder<T>(
    view: View,
    datas: List<T>,
    refer: String? = null,
    extra: HashMap<String, String>? = null,
    requestBean: PageRequest? = null,
    isOther: Boolean = true,
    lockListener: MomentFeedRvAdapter.MvActionListener? = null,
    showFollow: Boolean = false,
    divider: Boolean = false,
    dynamicMore: ((Any?, Int) -> Unit)? = null
) : KaraBaseViewHolder(view) {

    abstract val view: View
    abstract val datas: List<T>
    abstract val refer: String?
    abstract val extra: HashMap<String, String>?
    abstract val requestBean: PageRequest?
    abstract val isOther: Boolean
    abstract val lockListener: MomentFeedRvAdapter.MvActionListener?
    abstract val showFollow: Boolean
    abstract val divider: Boolean
    abstract val dynamicMore: ((Any?, Int) -> Unit)?

    protected var mItemMvGiftLayoutBinding: ItemMvGiftLayoutBinding? = null
    protected lateinit var mCommonMvBinding: IncludeViewholderCommonMvBinding
    protected var mViewStubMvGiftLayout2Binding: StubMvGiftLayout2Binding? = null
    protected var mViewStubMvSingLayoutBinding: StubMvSingLayoutBinding? = null

    /** Title placeholders for the badges drawn over the end of the title, each step chars long. */
    protected val SPAN_HOLDER1 = " img1"
    protected val SPAN_HOLDER2 = " img2"
    protected val SPAN_HOLDER3 = " img3"
    protected val step = SPAN_HOLDER1.length

    private var viewsBound = false

    /** The work this card shows now. */
    private var boundMv: MV? = null

    /** The row that holds the card's labels; null when the layout has none. */
    open val labelContainer: LinearLayout? = null

    open val labelMaxShowCount: Int = 3

    abstract fun initViewBinding()

    abstract fun setMVContentByType(
        data: MV,
        badges: List<RecommendBadge>?,
        rankShow: String?,
        dataType: Int,
        pos: Int?
    )

    /** A label of the card's style, or null to show no labels. */
    open fun generateCommonLabelTextView(container: LinearLayout): TextView? = null

    open fun addViewCount(data: MV) {
        data.viewCount++
    }

    /** The forwarded part of a card; only the forward cards have one. */
    open fun adapterForward(data: MV?, pos: Int?) {
    }

    /** Extras logged with playback started from this card. */
    open fun extrasForType(data: MV): HashMap<String, String> = HashMap(extra ?: emptyMap())

    /**
     * The form with the page source (site) and the row's position, which subclasses override to
     * adjust the row around the common bind.
     */
    open fun bind(data: MV, badges: List<RecommendBadge>?, isLastItem: Boolean, rankShow: String?, site: String, position: Int?) =
        bind(data, badges, isLastItem, rankShow, pageSource = site, position = position)

    fun bind(
        data: MV,
        badges: List<RecommendBadge>?,
        isLast: Boolean = false,
        rankShowStr: String? = null,
        needCheckUserStorage: Boolean = true,
        isFromSuperStar: Boolean? = null,
        pageSource: String? = null,
        position: Int? = null
    ) {
        if (!viewsBound) {
            initViewBinding()
            viewsBound = true
        }
        boundMv = data
        data.rankShowStr = rankShowStr ?: data.rankShowStr
        bindAuthor(data)
        hideLabels()
        setMVContentByType(data, badges, rankShowStr, 0, position ?: bindingAdapterPosition)
    }

    private fun bindAuthor(data: MV) {
        val user = data.user
        mCommonMvBinding.itemRecommendAvatar.setAvatar(user?.avatarUrl, user?.avatarModifiers)
        mCommonMvBinding.itemRecommendName.setData(user)
        mCommonMvBinding.itemRecommendContent.text = data.desc
        updateFollow(data.extra?.relation ?: user?.relation)
        val more = dynamicMore
        if (more != null) {
            mCommonMvBinding.itemDynamicMore.setVisible()
            mCommonMvBinding.itemDynamicMore.setOnClickListener { more(data, bindingAdapterPosition) }
        } else {
            mCommonMvBinding.itemDynamicMore.setGone()
        }
    }

    /**
     * The follow button shows only where the feed asks for it and the author is someone else who is
     * not yet followed.
     */
    fun updateFollow(relation: Int?) {
        val user = boundMv?.user
        val show = showFollow && AccountManager.isDifferentUser(user) && (relation == null || relation == 0 || relation == 2)
        if (show) mCommonMvBinding.itemRecommendFollow.setVisible() else mCommonMvBinding.itemRecommendFollow.setGone()
    }

    fun adapterVIPStatus(data: MV) {
        mCommonMvBinding.itemRecommendName.setData(data.user)
    }

    fun adapterAvatarModifier(data: MV) {
        mCommonMvBinding.itemRecommendAvatar.setAvatar(data.user?.avatarUrl, data.user?.avatarModifiers)
    }

    fun updateSetTop(type: String?, isTop: Boolean, data: MV) {
        data.isTop = isTop
        if (isTop) mCommonMvBinding.itemRecommendSetTopSpace.setVisible() else mCommonMvBinding.itemRecommendSetTopSpace.setGone()
    }

    /** Redraws the card's labels after the work's visibility changed. */
    fun updateMvVisibleType(type: String?, visibleType: Int, isLimitVisible: Boolean, data: MV) {
        data.visibleType = visibleType
        hideLabels()
        setMVContentByType(data, null, data.rankShowStr, 0, bindingAdapterPosition)
    }

    /** Redraws the card's labels after the work's public expiry changed. */
    fun updateMvPublishExpire(type: String?, visibleType: Int, isLimitVisible: Boolean, data: MV) {
        hideLabels()
        setMVContentByType(data, null, data.rankShowStr, 0, bindingAdapterPosition)
    }

    private fun hideLabels() {
        val container = labelContainer ?: return
        for (i in 0 until container.childCount) container.getChildAt(i).visibility = View.GONE
    }

    /**
     * The label in slot index, made on first use and shown; null past labelMaxShowCount.
     */
    protected fun obtainLabelView(index: Int): TextView? {
        val container = labelContainer ?: return null
        if (index >= labelMaxShowCount) return null
        val existing = container.getChildAt(index)
        if (existing is TextView) {
            existing.visibility = View.VISIBLE
            return existing
        }
        val label = generateCommonLabelTextView(container) ?: return null
        container.addView(label, minOf(index, container.childCount))
        return label
    }

    /**
     * Puts a custom view into slot index in place of a text label; null past labelMaxShowCount.
     */
    protected fun generateCustomLabelViewIntoContainer(index: Int, custom: View): View? {
        val container = labelContainer ?: return null
        if (index >= labelMaxShowCount) return null
        if (index < container.childCount) container.removeViewAt(index)
        container.addView(custom, minOf(index, container.childCount))
        custom.visibility = View.VISIBLE
        return custom
    }

    protected fun clearImages() {
        mCommonMvBinding.itemRecommendAvatar.setAvatar(null)
    }

    /**
     * Playback is refused when the author's account is being or has been closed; for the user's own
     * works the current account is checked instead.
     */
    protected fun toPlayback(data: MV, context: Context) {
        val user = if (AccountManager.isDifferentUser(data.user)) data.user else AccountManager.currentUser
        if (user?.isLogOffing() == true) {
            context.toastResourceDefault(R.string.profile_logging_off_hint)
            return
        }
        if (user?.isLogOff() == true) {
            context.toastResourceDefault(R.string.profile_logged_off_hint)
            return
        }
        // The feed's works in order, whether the list holds works or feed items.
        val mvList = datas.mapNotNull { (it as? MV) ?: ((it as? RecommendItem)?.data as? MV) }.filter { !it.isAd() }
        (findActivity(context) as? Activity)?.let {
            PlaybackActivity.launchWithAction(
                data, mvList,
                context = it,
                logReferSrc = refer ?: "",
                logExtra = extrasForType(data),
                action = null,
                usePlayerView = true,
                requestBean = requestBean,
            )
        }
    }
}
