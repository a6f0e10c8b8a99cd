/*
 * A Selector subclass whose view shows a state image, a title and an icon. The title is either a
 * still image or a looping Lottie animation. onObtainAttrs stores three resource ids, and
 * onCreateView inflates the layout and calls onBindView, which picks the title form and sets sVip.
 * Later calls to onSwitchSelected and setNormalSongColorFilter choose their image or tint by that
 * flag. sVip is reset to false before each bind, so it ends up true only when the animated title
 * was chosen.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import tech.renlefen.mgp.wrapper.R

class AccSelector : Selector {

    private var tag = -1
    private var iconRes = -1
    private var stateRes = -1

    private var titleStr = ""
    private var textSize = -1
    private var textColor = -1

    var sVip: Boolean = false

    private lateinit var stateIv: ImageView
    private lateinit var titleTv: LottieAnimationView
    private lateinit var iconIv: ImageView

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun onCreateView(): View {
        val v: View = LayoutInflater.from(context).inflate(2131560673, null)
        stateIv = v.findViewById(R.id.iv_state)
        titleTv = v.findViewById(R.id.tv_title)
        iconIv = v.findViewById(R.id.iv_icon)
        sVip = false
        onBindView()
        return v
    }

    @SuppressLint("ResourceType")
    override fun onObtainAttrs(typedArray: TypedArray) {
        // A missing attribute leaves -1, which onBindView reads as "keep the layout default".
        // onBindView sees these values only if this ran before onCreateView; otherwise it skips
        // both images and takes the animation branch.
        tag = typedArray.getResourceId(9, -1)
        iconRes = typedArray.getResourceId(1, -1)
        stateRes = typedArray.getResourceId(2, -1)
    }

    override fun onSwitchSelected(isSelect: Boolean) {
        // Four images, one for each pairing of selection state and sVip.
        if (isSelect) {
            if (!sVip) {
                stateIv.setImageResource(2131236349)
            } else {
                stateIv.setImageResource(2131236351)
            }
        } else {
            if (!sVip) {
                stateIv.setImageResource(2131236346)
            } else {
                stateIv.setImageResource(2131236350)
            }
        }
    }

    fun setNormalSongColorFilter() {
        if (sVip) {
            titleTv.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, com.telmezo.basic.R.color.color_11),
                PorterDuff.Mode.SRC_ATOP
            )
        } else {
            titleTv.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, com.mbridge.msdk.R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    // Items other than the voice item show the looping VIP animation.
    private fun onBindView() {
        // Only this tag keeps the static title image and leaves sVip false. Any other tag,
        // including -1, gets the animation.
        if (tag == 2131894631) {
            titleTv.setImageResource(2131236347)
        } else {
            titleTv.apply {
                setImageAssetsFolder("songdetail_vip_btn/")
                setAnimation(2131820576)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
                // Set here so that onSwitchSelected and setNormalSongColorFilter pick their sVip
                // variants.
                sVip = true
            }

        }

        if (stateRes != -1) {
            stateIv.setImageResource(stateRes)
        }

        if (iconRes != -1) {
            iconIv.setImageResource(iconRes)
        }
    }

    /**
     * cancelAnimation stops the Lottie playback started in onBindView, and clearAnimation removes
     * any View animation.
     */
    fun clearAnim() {
        titleTv.cancelAnimation()
        titleTv.clearAnimation()
    }

    fun clearIconIv() {
        // Resource id 0 clears the image.
        iconIv.setImageResource(0)
    }
}
