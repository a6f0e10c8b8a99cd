/*
 * Shows a scrolling overlay in place of content, in one of several states: a spinner while
 * loading, an empty or failure message, a no-network message, a login prompt, or hidden once
 * loading is done. Construction inflates the binding, reads XML attributes into texts, colors and
 * per-state flags, then styles the text views; both later steps need the binding, so it is created
 * first. Each message state ends in the full loadCustom, which sets visibility, margin, gravity,
 * text, icon and button in one pass, so each call replaces the previous state's look. setState
 * maps ViewState values onto these methods and passes them the shared retryListener.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import com.telmezo.android.renvolix.R.styleable
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.databinding.EmptyViewBinding
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.basic.R
import image.loadFrameSequenceWithDefaults
import image.loadStaticImageWithDefaults

class EmptyView : NestedScrollView {

    /**
     * States that setState understands; each maps to exactly one display method, and SUCCESS hides
     * the whole view.
     */
    enum class ViewState {
        LOADING, EMPTY, FAIL, NO_NETWORK, SUCCESS
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The binding is inflated and attached before initAttrs and initView run, because initView
     * styles views inside it; the property initializers below have already run by the time this
     * body starts.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mViewBinding = EmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
        initAttrs(context, attrs)
        initView()
    }


    /**
     * All four texts are assigned in both branches of initAttrs, so they are set before any load
     * method can read them.
     */
    lateinit var emptyText: String
    lateinit var failText: String
    lateinit var failBtnText: String
    lateinit var emptyBtnText: String

    var showInCenter = false
    /**
     * Used as the fallback when the XML attribute gives no color, and as the text color for the
     * empty, fail, network and login states.
     */
    var emptyTextColor = getContextColor(App.instance(), R.color.color_14)
    /**
     * Stored in pixels; initAttrs converts the 16 dp default, which is why initView applies it
     * with COMPLEX_UNIT_PX.
     */
    var emptyTextSize = 0F

    /**
     * The retry flags only decide whether a button appears; a button also needs a non-null
     * listener at call time.
     */
    var emptyRetry = false // Empty State Retry
    var failRetry = true
    var networkRetry = true
    var showRetry = true

    var showImage = true
        set(value) {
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

    var retryListener: View.OnClickListener? = null

    /** Setter forms that callers write as calls. */
    @JvmName("setEmptyTextOf")
    fun setEmptyText(text: String) { emptyText = text }

    /**
     * Kotlin already creates JVM setters named setEmptyText and the like for these var properties,
     * so each explicit function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("setEmptyRetryOf")
    fun setEmptyRetry(retry: Boolean) { emptyRetry = retry }

    @JvmName("setRetryListenerOf")
    fun setRetryListener(listener: View.OnClickListener?) { retryListener = listener }

    @JvmName("setFailTextOf")
    fun setFailText(text: String) { failText = text }

    @JvmName("setFailBtnTextOf")
    fun setFailBtnText(text: String) { failBtnText = text }

    @JvmName("setFailRetryOf")
    fun setFailRetry(retry: Boolean) { failRetry = retry }

    @JvmName("setEmptyBtnTextOf")
    fun setEmptyBtnText(text: String) { emptyBtnText = text }

    @JvmName("setShowImageOf")
    fun setShowImage(show: Boolean) { showImage = show }

    @JvmName("setShowEmptyImageOf")
    fun setShowEmptyImage(show: Boolean) { showEmptyImage = show }

    @JvmName("setShowRetryOf")
    fun setShowRetry(show: Boolean) { showRetry = show }

    /**
     * Exposes the icon view so callers can adjust it after a load call; loadCustom later resets
     * its size and image.
     */
    val emptyViewIc: RoundCornerImageView
        get() = mViewBinding.emptyViewIc

    private val mViewBinding: EmptyViewBinding

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            // Without attributes only texts and size are set; all flags keep their declared
            // defaults.
            emptyText = context.getString(R.string.Friend_NoneData)
            failText = context.getString(R.string.Tips_ServerError)
            emptyBtnText = context.getString(R.string.Tips_ClickRetry)
            failBtnText = context.getString(R.string.Tips_ClickRetry)
            emptyTextSize = dpIntToPxWithContext(context, 16).toFloat()
            return
        }
        val mTypeArray = context.obtainStyledAttributes(attrs, styleable.EmptyView)

        emptyText = mTypeArray.getString(styleable.EmptyView_empty_text) ?: context.getString(R.string.Friend_NoneData)
        failText = mTypeArray.getString(styleable.EmptyView_fail_text) ?: context.getString(R.string.Tips_ServerError)
        // showRetry and showImage are read before the per-state flags because each of those is
        // ANDed with them. For example, show_retry=false with fail_retry=true gives
        // failRetry=false.
        showRetry = mTypeArray.getBoolean(styleable.EmptyView_show_retry, showRetry)
        showImage = mTypeArray.getBoolean(styleable.EmptyView_show_image, showImage)
        showInCenter = mTypeArray.getBoolean(styleable.EmptyView_show_image_in_center, showInCenter)
        emptyRetry = mTypeArray.getBoolean(styleable.EmptyView_empty_retry, emptyRetry) && showRetry
        networkRetry = mTypeArray.getBoolean(styleable.EmptyView_network_retry, networkRetry) && showRetry
        failRetry = mTypeArray.getBoolean(styleable.EmptyView_fail_retry, failRetry) && showRetry
        showEmptyImage = mTypeArray.getBoolean(styleable.EmptyView_show_empty_image, showEmptyImage) && showImage
        showNetworkImage = mTypeArray.getBoolean(styleable.EmptyView_show_network_image, showNetworkImage) && showImage
        showFailImage = mTypeArray.getBoolean(styleable.EmptyView_show_fail_image, showFailImage) && showImage

        emptyTextColor = mTypeArray.getColor(styleable.EmptyView_empty_text_color, emptyTextColor)
        emptyTextSize = mTypeArray.getDimension(styleable.EmptyView_empty_text_size, dpIntToPxWithContext(context, 16).toFloat())
        failBtnText = mTypeArray.getString(styleable.EmptyView_fail_btn_text) ?: context.getString(R.string.Tips_ClickRetry)
        // index 0 of the EmptyView styleable holds the empty-state button text
        emptyBtnText = mTypeArray.getString(0) ?: context.getString(R.string.Tips_ClickRetry)

        // Recycled only after every attribute is read; any read after this call would be invalid.
        mTypeArray.recycle()
    }

    private fun initView() {
        // A clickable view consumes touches, so taps on the overlay do not reach the views behind
        // it.
        isClickable = true
        mViewBinding.emptyViewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize)
        mViewBinding.emptyViewText.setTextColor(emptyTextColor)
        // The font is loaded from the assets folder on every construction and is used only for the
        // icon count label.
        mViewBinding.emptyViewIconCount.paint.typeface = Typeface.createFromAsset(context.assets, "fonts/number_font.ttf")
    }


    fun loading() {
        // Only the progress bar stays visible; the cover, count, icon, text and button are hidden
        // so a previous state does not show through.
        visibility = View.VISIBLE
        mViewBinding.emptyViewIcCover.visibility = View.GONE
        mViewBinding.emptyViewProgressbar.visibility = View.VISIBLE
        mViewBinding.emptyViewIconCount.visibility = View.GONE
        mViewBinding.emptyViewIc.visibility = View.GONE
        mViewBinding.emptyViewText.visibility = View.GONE
        mViewBinding.emptyViewBtn.visibility = View.GONE
    }


    fun loadComplete() {
        // Hides the whole overlay as well as each child, so the next state method starts from a
        // clean state.
        visibility = View.GONE
        mViewBinding.emptyViewIcCover.visibility = View.GONE
        mViewBinding.emptyViewIconCount.visibility = View.GONE
        mViewBinding.emptyViewProgressbar.visibility = View.GONE
        mViewBinding.emptyViewIc.visibility = View.GONE
        mViewBinding.emptyViewText.visibility = View.GONE
        mViewBinding.emptyViewBtn.visibility = View.GONE
    }

    fun loadEmpty(onRetryListener: View.OnClickListener? = retryListener) {
        loadEmpty(emptyText, emptyBtnText, onRetryListener)
    }

    fun loadEmpty(emptyText: String, emptyBtnText: String, onRetryListener: View.OnClickListener? = retryListener) {
        // The button text is passed only when emptyRetry is true and a listener exists; otherwise
        // loadCustom hides the button.
        loadCustom(emptyText,
                image = if (showEmptyImage) R.drawable.ic_empty else null,
                imageCount = null,
                btnText = if (emptyRetry && onRetryListener != null) emptyBtnText else null,
                clickListener = onRetryListener,
                contentColor = emptyTextColor,
                imageTopMargin = dpIntToPxWithContext(context, 100).toInt())
    }

    fun loadEmpty(onRetryListener: View.OnClickListener? = retryListener,
                  @DrawableRes image: Int? = R.drawable.ic_empty,
                  imageTopMargin: Int = dpIntToPxWithContext(context, 100).toInt(),
                  eText: String? = null) {
        // eText overrides the configured empty text for this call only; a null image hides the
        // icon even when showEmptyImage is true.
        loadCustom(eText ?: emptyText,
                image = if (showEmptyImage) image else null,
                imageCount = null,
                btnText = if (emptyRetry && onRetryListener != null) emptyBtnText else null,
                clickListener = onRetryListener,
                contentColor = emptyTextColor,
                imageTopMargin = imageTopMargin)
    }

    fun loadCustom(content: String? = null, @DrawableRes image: Int? = R.drawable.ic_empty, imageCount: Int? = null, btnText: String? = null, clickListener: View.OnClickListener? = null) {
        // Unlike the other state methods, this short form always uses color_14 and a 7 dp top
        // margin rather than emptyTextColor and 100 dp.
        loadCustom(content = content,
                image = image,
                imageCount = imageCount,
                btnText = btnText,
                clickListener = clickListener,
                contentColor = context.getColor(R.color.color_14),
                imageTopMargin = dpIntToPxWithContext(context, 7).toInt())
    }

    fun loadPublishRewardAvatar(content: String? = null, imageCount: Int? = null, btnText: String? = null, clickListener: View.OnClickListener? = null, avatarPath: String? = null) {
        // These arguments match the five-parameter loadCustom with image set to null, which hides
        // the icon and count; the lines below then show the icon again as a 72 dp avatar.
        loadCustom(content, null, imageCount, btnText, clickListener)
        mViewBinding.emptyViewIc.visibility = View.VISIBLE
        mViewBinding.emptyViewIc.layoutParams.height = dpIntToPxWithContext(context, 72).toInt()
        mViewBinding.emptyViewIc.layoutParams.width = dpIntToPxWithContext(context, 72).toInt()

        // The avatar comes from the current account; the cover view is layered on top only when a
        // frame-sequence path is given.
        mViewBinding.emptyViewIc.loadStaticImageWithDefaults(AccountManager.currentUser?.avatarUrl, 1)
        if (avatarPath != null) {
            try {
                mViewBinding.emptyViewIcCover.loadFrameSequenceWithDefaults(avatarPath)
                mViewBinding.emptyViewIcCover.visibility = View.VISIBLE
            } catch (e: Exception) {

            }
        } else {
            mViewBinding.emptyViewIcCover.visibility = View.GONE
        }

    }

    fun loadCustom(content: String? = null,
                   @StringRes contentResId: Int? = null,
                   contentColor: Int = emptyTextColor,
                   @DrawableRes image: Int? = R.drawable.ic_empty,
                   imageCount: Int? = null,
                   imageTopMargin: Int = dpIntToPxWithContext(context, 100).toInt(),
                   btnText: String? = null,
                   @StringRes btnTextResId: Int? = null,
                   clickListener: View.OnClickListener? = null,
                   isShowInCenter: Boolean = showInCenter) {
        // The progress bar and cover are hidden first, so calling this after loading() or
        // loadPublishRewardAvatar leaves neither showing.
        visibility = View.VISIBLE
        mViewBinding.emptyViewProgressbar.visibility = View.GONE
        mViewBinding.emptyViewIcCover.visibility = View.GONE

        // Centered mode ignores imageTopMargin and sets the margin to 0. The margin is only
        // applied when the icon's layout params are RelativeLayout params; otherwise the cast
        // yields null and nothing changes.
        if (isShowInCenter) {
            (mViewBinding.emptyViewIc.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = 0
            mViewBinding.llContainer.gravity = Gravity.CENTER
        } else {
            (mViewBinding.emptyViewIc.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = imageTopMargin
            mViewBinding.llContainer.gravity = Gravity.CENTER_HORIZONTAL
        }

        // A literal content string wins over contentResId; when both are null the text view is
        // hidden.
        val emptyViewText = content ?: contentResId?.let { context.getString(it) }
        if (emptyViewText != null) {
            mViewBinding.emptyViewText.text = emptyViewText
            mViewBinding.emptyViewText.setTextColor(contentColor)
            mViewBinding.emptyViewText.visibility = View.VISIBLE
        } else {
            mViewBinding.emptyViewText.visibility = View.GONE
        }

        if (image != null) {
            mViewBinding.emptyViewIc.setImageResource(image)
            // Resets the size to WRAP_CONTENT, which undoes the fixed 72 dp size set by
            // loadPublishRewardAvatar.
            mViewBinding.emptyViewIc.layoutParams.height = LayoutParams.WRAP_CONTENT
            mViewBinding.emptyViewIc.layoutParams.width = LayoutParams.WRAP_CONTENT
            mViewBinding.emptyViewIc.visibility = View.VISIBLE
            if (imageCount != null) {
                // The count is prefixed with x, so imageCount 3 shows x3; the count is only shown
                // together with an image.
                mViewBinding.emptyViewIconCount.text = "x${imageCount}"
                mViewBinding.emptyViewIconCount.visibility = View.VISIBLE
            } else {
                mViewBinding.emptyViewIconCount.visibility = View.GONE
            }
        } else {
            mViewBinding.emptyViewIc.visibility = View.GONE
            mViewBinding.emptyViewIconCount.visibility = View.GONE
        }

        // As with content, btnText wins over btnTextResId, and the listener is attached only when
        // a button is shown.
        val buttonText = btnText ?: btnTextResId?.let { context.getString(it) }

        if (buttonText != null) {

            mViewBinding.emptyViewBtn.setText(buttonText)
            mViewBinding.emptyViewBtn.setOnClickListener(clickListener)
            mViewBinding.emptyViewBtn.visibility = View.VISIBLE
        } else {
            mViewBinding.emptyViewBtn.visibility = View.GONE
        }
    }


    fun loadFail(onRetryListener: View.OnClickListener? = retryListener) {
        loadFail(dpIntToPxInt(100), onRetryListener)
    }

    fun loadFail(topMargin: Int = dpIntToPxInt(100), onRetryListener: View.OnClickListener? = retryListener) {
        // When the network is down this shows the no-network state with the same margin and
        // listener, so the fail text never appears offline.
        if (!NetworkManager.instance.isNetworkAvailable()) {
            noNetwork(topMargin, onRetryListener)
            return
        }
        loadCustom(failText,
                image = if (showFailImage) R.drawable.ic_fail else null,
                imageCount = null,
                btnText = if (failRetry && onRetryListener != null) failBtnText else null,
                clickListener = onRetryListener,
                contentColor = emptyTextColor,
                imageTopMargin = topMargin)
    }

    fun noNetwork(onRetryListener: View.OnClickListener? = retryListener) {
        noNetwork(dpIntToPxInt(100), onRetryListener)
    }

    fun noNetwork(topMargin: Int = dpIntToPxInt(100), onRetryListener: View.OnClickListener? = retryListener) {
        // The text comes from a string resource, and so does the button text, through
        // btnTextResId, which appears only when networkRetry is true and a listener exists.
        loadCustom(null, R.string.empty_view_load_network_error,
                image = if (showNetworkImage) R.drawable.ic_network_error else null,
                imageCount = null,
                btnText = null,
                clickListener = onRetryListener,
                contentColor = emptyTextColor,
                btnTextResId = if (networkRetry && onRetryListener != null) R.string.empty_view_retry else null,
                imageTopMargin = topMargin)
    }

    fun loadLogin(onRetryListener: View.OnClickListener? = retryListener) {
        // No image is ever shown here, and the login button, when a listener exists, ignores the
        // retry and image flags.
        loadCustom(null, R.string.empty_view_not_login,
                image = null,
                imageCount = null,
                btnText = null,
                clickListener = onRetryListener,
                contentColor = emptyTextColor,
                btnTextResId = if (onRetryListener != null) R.string.empty_view_login else null,
                imageTopMargin = dpIntToPxWithContext(context, 100).toInt())
    }


    /**
     * A null state does nothing and leaves the current display in place.
     */
    fun setState(state: ViewState?) {
        when (state) {
            ViewState.LOADING -> loading()
            ViewState.EMPTY -> loadEmpty(retryListener)
            ViewState.FAIL -> loadFail(onRetryListener = retryListener)
            ViewState.NO_NETWORK -> noNetwork(onRetryListener = retryListener)
            ViewState.SUCCESS -> loadComplete()
            null -> {}
        }
    }

    /**
     * Despite the name this sets the progress bar's top margin, and only when its layout params
     * are LinearLayout params.
     */
    fun setLoadingPaddingTop(topMargin: Int) {
        (mViewBinding.emptyViewProgressbar.layoutParams as? LinearLayout.LayoutParams)?.topMargin = topMargin
    }
}
