/*
 * A FrameLayout that covers a page with one placeholder at a time: a progress spinner, an empty
 * message, a failure message, a no-network message, a login prompt, or a custom image, count and
 * button layout. The constructor first reads XML attributes into the public fields, then applies
 * text size and colour, and the load methods later read those fields when they run. Most load
 * methods set visibility on the same child views from one inflated binding, so the most recent
 * call decides what shows and no state is kept between calls. setState maps the nested State enum
 * onto these methods, and loadFail switches to noNetwork when NetworkManager reports no
 * connection.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.databinding.EmptyViewNoScrollBinding
import com.telmezo.android.renvolix.utils.dpIntToPx
import image.loadFrameSequenceWithDefaults
import image.loadStaticImageWithDefaults

class NoScrollEmptyView : FrameLayout {

    /**
     * These four lateinit strings are assigned on both paths of initAttrs, so reading them after
     * construction cannot throw.
     */
    lateinit var emptyText: String
    lateinit var failText: String
    lateinit var failBtnText: String
    lateinit var emptyBtnText: String
    /**
     * This is the default argument of the load methods. Kotlin evaluates it at call time, so
     * setting it later affects later calls that omit the listener.
     */
    var retryListener: OnClickListener? = null
    var emptyTextColor = Color.WHITE
    /**
     * Read only inside initAttrs to mask the XML retry flags. Changing it from code afterwards
     * does not touch emptyRetry, failRetry or networkRetry.
     */
    var showRetry = true

    // Turning images off also hides the fail, network and empty images
    var showImage = true
        set(value) {
            // This setter only ever clears the three image flags. Setting it back to true does not
            // restore them. The assignment in initAttrs goes through this setter, so an XML
            // evShowImage of false clears the flags before the per-image reads.
            field = value
            if (!value) {
                showFailImage = false
                showNetworkImage = false
                showEmptyImage = false
            }
        }
    var showFailImage = true
    var showNetworkImage = true
    var showEmptyImage = true
    /**
     * Defaults to false, so loadEmpty hides its button unless the attribute or the caller enables
     * it.
     */
    var emptyRetry = false
    var failRetry = true
    var networkRetry = true
    /**
     * Holds pixels, because initView applies it with COMPLEX_UNIT_PX.
     */
    var emptyTextSize: Float = 0f

    /**
     * Assigned in the constructor before initAttrs runs. Inflation attaches the layout to this
     * view.
     */
    private val mViewBinding: EmptyViewNoScrollBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The other two constructors chain here. The order matters: initView reads emptyTextSize and
     * emptyTextColor, which initAttrs must set first.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        mViewBinding = EmptyViewNoScrollBinding.inflate(LayoutInflater.from(context), this, true)
        initAttrs(context, attrs)
        initView()
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // Without attributes, emptyTextSize takes the 16dp default and emptyTextColor keeps white,
        // and initView applies both as they are.
        if (attrs == null) {
            // dpIntToPx returns a Float here. Callers that need an Int call toInt on the result.
            emptyTextSize = context.dpIntToPx(16)
            emptyText = context.getString(R.string.Friend_NoneData)
            failText = context.getString(R.string.Tips_ServerError)
            failBtnText = context.getString(R.string.Tips_ClickRetry)
            emptyBtnText = context.getString(R.string.Tips_ClickRetry)
            return
        }
        context.obtainStyledAttributes(attrs, R.styleable.EmptyView).let { typedArray ->
            emptyText = typedArray.getString(R.styleable.EmptyView_evEmptyText)
                            ?: context.getString(R.string.Friend_NoneData)
            failText = typedArray.getString(R.styleable.EmptyView_evFailText)
                            ?: context.getString(R.string.Tips_ServerError)
            showRetry = typedArray.getBoolean(R.styleable.EmptyView_evShowRetry, showRetry)
            showImage = typedArray.getBoolean(R.styleable.EmptyView_evShowImage, showImage)

            // Each retry flag is ANDed with showRetry. For example, evEmptyRetry=true together
            // with evShowRetry=false gives emptyRetry=false.
            emptyRetry = typedArray.getBoolean(R.styleable.EmptyView_evEmptyRetry, emptyRetry) && showRetry
            networkRetry = typedArray.getBoolean(R.styleable.EmptyView_evNetworkRetry, networkRetry) && showRetry
            failRetry = typedArray.getBoolean(R.styleable.EmptyView_evFailRetry, failRetry) && showRetry
            // These reads run after showImage is assigned on the line above, so an XML
            // evShowImage=false forces all three image flags to false.
            showEmptyImage = typedArray.getBoolean(R.styleable.EmptyView_evShowEmptyImage, showEmptyImage) && showImage
            showNetworkImage = typedArray.getBoolean(R.styleable.EmptyView_evShowNetworkImage, showNetworkImage) && showImage
            showFailImage = typedArray.getBoolean(R.styleable.EmptyView_evShowFailImage, showFailImage) && showImage

            emptyTextColor = typedArray.getColor(R.styleable.EmptyView_evEmptyTextColor, emptyTextColor)
            // getDimension returns the value already converted to pixels. The fallback is 16dp in
            // pixels.
            emptyTextSize = typedArray.getDimension(R.styleable.EmptyView_evEmptyTextSize,
                                    context.dpIntToPx(16))
            failBtnText = typedArray.getString(R.styleable.EmptyView_evFailBtnText)
                           ?: context.getString(R.string.Tips_ClickRetry)
            emptyBtnText = typedArray.getString(R.styleable.EmptyView_evEmptyBtnText)
                           ?: context.getString(R.string.Tips_ClickRetry)

            // Recycled only after every attribute has been read. The TypedArray must not be used
            // after this.
            typedArray.recycle()
        }
    }

    private fun initView() {
        // Being clickable makes the overlay consume touches, so taps do not reach the views
        // underneath.
        isClickable = true
        mViewBinding.emptyViewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize)
        mViewBinding.emptyViewText.setTextColor(emptyTextColor)
        // Only the count label uses this asset font. The font is loaded again for each new view.
        mViewBinding.emptyViewIconCount.paint.typeface = Typeface.createFromAsset(context.assets,
            "fonts/number_font.ttf")
    }

    /**
     * A null argument hides its view. The image parameter defaults to ic_lyric_none, so a caller
     * must pass null explicitly to hide the icon. The text colour here is the color999 resource,
     * not emptyTextColor, and the showImage flags are not consulted.
     */
    fun loadCustom(
            content: String? = null,
            @DrawableRes image: Int? = R.drawable.ic_lyric_none,
            imageCount: Int? = null,
            btnText: String? = null,
            clickListener: OnClickListener? = null
    ) {
        visibility = View.VISIBLE
        mViewBinding.emptyViewProgressbar.visibility = View.GONE
        mViewBinding.emptyViewIcCover.visibility = View.GONE

        content?.let {
            mViewBinding.emptyViewText.text = content
            mViewBinding.emptyViewText.setTextColorRes(R.color.color999)
            mViewBinding.emptyViewText.visibility = View.VISIBLE
        } ?: let {
            mViewBinding.emptyViewText.visibility = View.GONE
        }

        image?.let {
            mViewBinding.emptyViewIc.setImageResource(it)
            mViewBinding.emptyViewIc.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            mViewBinding.emptyViewIc.layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            mViewBinding.emptyViewIc.visibility = View.VISIBLE
            // The count appears only when an image is set. For example, imageCount 3 shows "x3".
            imageCount?.let {
                mViewBinding.emptyViewIconCount.text = "x$it"
                mViewBinding.emptyViewIconCount.visibility = View.VISIBLE
            } ?: let {
                mViewBinding.emptyViewIconCount.visibility = View.GONE
            }
        } ?: let {
            mViewBinding.emptyViewIc.visibility = View.GONE
            mViewBinding.emptyViewIconCount.visibility = View.GONE
        }

        (mViewBinding.emptyViewIc.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            // This applies only when the icon's params are RelativeLayout params; otherwise it
            // does nothing. It runs even when the icon is hidden.
            topMargin = context.dpIntToPx(7).toInt()
        }

        btnText?.let {
            mViewBinding.emptyViewBtn.text = it
            // The button is shown whenever btnText is non-null, even if clickListener is null.
            mViewBinding.emptyViewBtn.setOnClickListener(clickListener)
            mViewBinding.emptyViewBtn.visibility = View.VISIBLE
        } ?: let {
            mViewBinding.emptyViewBtn.visibility = View.GONE
        }
    }

    /**
     * Gives callers direct access to the icon view, for example to load their own image into it.
     */
    val emptyViewIc: RoundCornerImageView
        get() = mViewBinding.emptyViewIc

    /**
     * Resets the icon to wrap_content because loadPublishRewardAvatar sizes it to 72dp. The button
     * shows only when emptyRetry is true and a listener exists.
     */
    fun loadEmpty(onRetryListener: OnClickListener? = retryListener) {
        visibility = VISIBLE
        mViewBinding.emptyViewIcCover.visibility = View.GONE
        mViewBinding.emptyViewIc.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        mViewBinding.emptyViewIc.layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        mViewBinding.emptyViewIc.setImageResource(R.drawable.ic_lyric_none)
        mViewBinding.emptyViewText.text = emptyText
        mViewBinding.emptyViewText.setTextColor(emptyTextColor)
        mViewBinding.emptyViewIconCount.visibility = View.GONE
        mViewBinding.emptyViewProgressbar.visibility = GONE
        mViewBinding.emptyViewIc.visibility = if (showEmptyImage) VISIBLE else GONE
        mViewBinding.emptyViewText.visibility = VISIBLE
        mViewBinding.emptyViewBtn.visibility = if (!emptyRetry || onRetryListener == null) GONE else VISIBLE
        mViewBinding.emptyViewBtn.setOnClickListener(onRetryListener)
        mViewBinding.emptyViewBtn.text = emptyBtnText
    }

    /**
     * Works like loadEmpty, but the two strings are used only for this call. They shadow the
     * fields and do not replace them.
     */
    fun loadEmpty(emptyText: String, emptyBtnText: String, onRetryListener: OnClickListener? = retryListener) {
        visibility = VISIBLE
        mViewBinding.emptyViewIcCover.visibility = View.GONE
        mViewBinding.emptyViewIc.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        mViewBinding.emptyViewIc.layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        mViewBinding.emptyViewIc.setImageResource(R.drawable.ic_lyric_none)
        mViewBinding.emptyViewText.text = emptyText
        mViewBinding.emptyViewText.setTextColor(emptyTextColor)
        mViewBinding.emptyViewIconCount.visibility = View.GONE
        mViewBinding.emptyViewProgressbar.visibility = GONE
        mViewBinding.emptyViewIc.visibility = if (showEmptyImage) VISIBLE else GONE
        mViewBinding.emptyViewText.visibility = VISIBLE
        mViewBinding.emptyViewBtn.visibility = if (!emptyRetry || onRetryListener == null) GONE else VISIBLE
        mViewBinding.emptyViewBtn.setOnClickListener(onRetryListener)
        mViewBinding.emptyViewBtn.text = emptyBtnText
    }

    fun loadFail(onRetryListener: OnClickListener? = retryListener) {
        // The network check comes first, so a failure while offline shows the no-network layout
        // with the same listener.
        if (NetworkManager.isNetworkAvailable().not()) {
            noNetwork(onRetryListener)
            return
        }
        visibility = VISIBLE
        mViewBinding.emptyViewIcCover.visibility = View.GONE
        mViewBinding.emptyViewIc.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        mViewBinding.emptyViewIc.layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        mViewBinding.emptyViewIc.setImageResource(R.drawable.ic_lyric_err)
        mViewBinding.emptyViewText.text = failText
        mViewBinding.emptyViewText.setTextColor(emptyTextColor)
        mViewBinding.emptyViewBtn.setOnClickListener(onRetryListener)
        mViewBinding.emptyViewBtn.text = failBtnText
        mViewBinding.emptyViewIconCount.visibility = View.GONE
        mViewBinding.emptyViewIc.visibility = if (showFailImage) VISIBLE else GONE
        mViewBinding.emptyViewText.visibility = VISIBLE
        // Unlike loadEmpty and noNetwork, this visibility depends only on failRetry and not on
        // whether onRetryListener is null.
        mViewBinding.emptyViewBtn.visibility = if (!failRetry) GONE else VISIBLE
        mViewBinding.emptyViewProgressbar.visibility = GONE
    }

    /**
     * The text and button label come from fixed string resources rather than fields, so they
     * cannot be set through attributes.
     */
    fun noNetwork(onRetryListener: OnClickListener? = retryListener) {
        visibility = VISIBLE
        mViewBinding.emptyViewIcCover.visibility = View.GONE
        mViewBinding.emptyViewIc.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        mViewBinding.emptyViewIc.layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        mViewBinding.emptyViewIc.setImageResource(R.drawable.ic_lyric_no_net)
        mViewBinding.emptyViewText.setText(R.string.loading_no_network)
        mViewBinding.emptyViewText.setTextColor(emptyTextColor)
        mViewBinding.emptyViewBtn.setOnClickListener(onRetryListener)
        mViewBinding.emptyViewBtn.text = context.getString(R.string.direct_broadcast_open_beauty_setting)
        mViewBinding.emptyViewIconCount.visibility = View.GONE
        mViewBinding.emptyViewIc.visibility = if (showNetworkImage) VISIBLE else GONE
        mViewBinding.emptyViewText.visibility = VISIBLE
        // The button needs both networkRetry and a non-null listener to appear.
        mViewBinding.emptyViewBtn.visibility = if (!networkRetry || onRetryListener == null) GONE else VISIBLE
        mViewBinding.emptyViewProgressbar.visibility = GONE
    }

    /**
     * Builds on loadCustom with a null image, which hides the icon and the count, then shows the
     * icon again at 72dp with the current user's avatar. Because loadCustom hides the count when
     * the image is null, imageCount has no visible effect here.
     */
    fun loadPublishRewardAvatar(
            content: String? = null,
            imageCount: Int? = null,
            btnText: String? = null,
            clickListener: OnClickListener? = null,
            avatarPath: String? = null) {
        loadCustom(content, null, imageCount, btnText, clickListener)

        mViewBinding.emptyViewIc.apply {
            visibility = View.VISIBLE
            layoutParams.height = context.dpIntToPx(72).toInt()
            layoutParams.width = context.dpIntToPx(72).toInt()
        }.loadStaticImageWithDefaults(AccountManager.currentUser?.avatarUrl, 1)

        avatarPath?.let {
            // Any exception from loading the cover is swallowed. The cover then stays GONE, as
            // loadCustom left it.
            try {
                mViewBinding.emptyViewIcCover.loadFrameSequenceWithDefaults(it)
                mViewBinding.emptyViewIcCover.visibility = View.VISIBLE
            } catch (ignore: Exception) {
            }
        } ?: let {
            mViewBinding.emptyViewIcCover.visibility = GONE
        }
    }


    /**
     * Shows only the progress bar. The icon's size and the text contents are left as they were.
     */
    fun loading() {
        visibility = VISIBLE
        mViewBinding.emptyViewIcCover.visibility = View.GONE
        mViewBinding.emptyViewProgressbar.visibility = VISIBLE
        mViewBinding.emptyViewIconCount.visibility = View.GONE
        mViewBinding.emptyViewIc.visibility = GONE
        mViewBinding.emptyViewText.visibility = GONE
        mViewBinding.emptyViewBtn.visibility = GONE
    }

    /**
     * Hides this view and every child, so the next load call must set visibility again.
     */
    fun loadComplete() {
        visibility = GONE
        mViewBinding.emptyViewIcCover.visibility = View.GONE
        mViewBinding.emptyViewIconCount.visibility = View.GONE
        mViewBinding.emptyViewProgressbar.visibility = GONE
        mViewBinding.emptyViewIc.visibility = GONE
        mViewBinding.emptyViewText.visibility = GONE
        mViewBinding.emptyViewBtn.visibility = GONE
    }

    /**
     * Despite its name, this sets the progress bar's top margin in raw pixels. It takes effect
     * only when the bar's params are LinearLayout params.
     */
    fun setLoadingPaddingTop(px: Int) {
        (mViewBinding.emptyViewProgressbar.layoutParams as? LinearLayout.LayoutParams)?.apply {
            topMargin = px
        }
    }

    /**
     * Each branch calls its method with retryListener as the default. A null state leaves the view
     * unchanged.
     */
    fun setState(state: State?) {
        when (state) {
            State.LOADING -> {
                loading()
            }
            State.EMPTY -> {
                loadEmpty()
            }
            State.FAIL -> {
                loadFail()
            }
            State.NO_NETWORK -> {
                noNetwork()
            }
            State.SUCCESS -> {
                loadComplete()
            }
            null -> {
            }
        }
    }

    /**
     * The button is always visible here, even with a null listener. The icon is hidden, so its
     * size is not reset.
     */
    fun loadLogin(onRetryListener: OnClickListener? = retryListener) {
        visibility = VISIBLE
        mViewBinding.emptyViewIcCover.visibility = View.GONE
        mViewBinding.emptyViewIconCount.visibility = View.GONE
        mViewBinding.emptyViewText.setText(R.string.loading_login)
        mViewBinding.emptyViewText.setTextColor(emptyTextColor)
        mViewBinding.emptyViewText.visibility = VISIBLE
        mViewBinding.emptyViewProgressbar.visibility = GONE
        mViewBinding.emptyViewIc.visibility = GONE
        mViewBinding.emptyViewBtn.setText(R.string.login_normal)
        mViewBinding.emptyViewBtn.visibility = VISIBLE
        mViewBinding.emptyViewBtn.setOnClickListener(onRetryListener)
    }

    /**
     * The states setState can map to a load method. SUCCESS hides the view.
     */
    enum class State {
        LOADING,
        EMPTY,
        FAIL,
        NO_NETWORK,
        SUCCESS
    }
}
