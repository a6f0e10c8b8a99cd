/*
 * Shows a user's avatar with a small gender icon pinned to its bottom-right corner, and can draw a
 * looping sound-wave animation behind the avatar. The avatar child is an AvatarView or a plain
 * ImageView depending on simpleMode, and setMode swaps it. Any new avatar id is wired in by
 * updateConstraints. setUser drives the rest: it loads the image, resizes the whole view around
 * its centre, sets the gender icon, then posts the wave step. The wave AnimView is found by its
 * tag or created once, and its file is fetched through animManager in a process-wide coroutine
 * before playback.
 */
package com.telmezo.android.renvolix.section.ktv.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.liveroom.view.AnimViewManager
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.AvatarView
import com.tencent.qgame.animplayer.AnimView
import image.CircleBorderOptions
import image.GlideImageOptions
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenderUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var simpleMode:Int? = null,
    private var imageWidth:Int? = null
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var avatarView: View
    private lateinit var genderImageView: ImageView
    /**
     * Null counts as false: a pendant loads only when this is exactly true and the avatar is an
     * AvatarView.
     */
    private var showPendant: Boolean? = null
    private var animView: AnimView? = null

    /**
     * Assigned only when showAvatarAnimate builds a new AnimView; startPlay reads it to fetch and
     * scale the animation file.
     */
    var animManager: AnimViewManager? = null

    init {
        clipChildren = false
        val array = context.obtainStyledAttributes(attrs, R.styleable.GenderUserView)
        // Constructor values take priority; a null simpleMode falls back to the XML attribute,
        // default 0, which picks a plain ImageView.
        if (simpleMode == null){
            simpleMode = array.getInt(R.styleable.GenderUserView_simpleMode, 0)
        }
        if (imageWidth == null) {
            // The 40dp default equals the size setUser uses for a non-big avatar, so that first
            // setUser call leaves the size unchanged.
            imageWidth =  array.getDimensionPixelSize(R.styleable.GenderUserView_imageWidth, DensityUtils2.dpIntToPxInt(40))
        }
        array.recycle()
        // 根据类型动态初始化 avatarView
        avatarView = createAvatarView()

        // 初始化性别图标视图
        genderImageView = createGenderImageView()

        addView(avatarView)
        addView(genderImageView)
        updateConstraints()
    }

    private fun createAvatarView(): View {
        // Any non-zero mode gives an AvatarView, which can show pendants; 0 gives a plain
        // ImageView. Each call makes a fresh view id, so constraints must be applied again.
        return if (simpleMode != 0) {
            AvatarView(context).apply {
                id = View.generateViewId()
                imageWidth?.let { width ->
                    layoutParams = LayoutParams(width, width)
                }
            }
        } else {
            ImageView(context).apply {
                id = View.generateViewId()
                imageWidth?.let { width ->
                    layoutParams = LayoutParams(width, width)
                }
            }
        }
    }

    private fun createGenderImageView(): ImageView {
        return ImageView(context).apply {
            id = View.generateViewId()

            layoutParams = LayoutParams(DensityUtils2.dpIntToPxInt(15), DensityUtils2.dpIntToPxInt(15))

        }
    }
    private fun renderAnimate(waveId: Int?, imageWidth:Int
    ) {
        // Null maps to -1, so only a non-negative id starts the wave; null or any negative value
        // stops and hides it.
        val waveAnimId = waveId ?: -1

        if (waveAnimId >= 0) {
            showAvatarAnimate(waveAnimId, imageWidth)
        } else {
            stopAvatarAnimate()
        }
    }
    private fun setImageWidth(newSizeDpi: Int) {
        val newSize = newSizeDpi
        // newSize is already in pixels because setUser converts dp before calling. With no width
        // stored, the 40dp default is the baseline.
        val diff = newSize - (imageWidth ?: DensityUtils2.dpIntToPxInt(40))

        // An equal size changes nothing, so repeated setUser calls at one size leave the margins
        // alone. An odd diff is halved by integer division: a diff of 5 moves each margin by 2.
        if (diff != 0) {
            imageWidth = newSize

            // 更新根布局大小
            (layoutParams as MarginLayoutParams).let { layoutParams ->
                layoutParams.width = newSize
                layoutParams.height = newSize

                // 由于尺寸变大或变小，需要调整位置，以保持中心点不变
                // diff 为变大值时，diff/2为往左和上的位移
                // diff 为变小值时，diff/2也为往左和上的位移
                // MarginLayoutParams的偏移属性为topMargin, leftMargin
                layoutParams.topMargin -= diff / 2
                // The negative margins grow the view outward by half the change on each side, so
                // the centre stays put. For diff 74 both margins are -37. Each change adds to the
                // previous margins, so returning to the first size gives 0 again.
                layoutParams.leftMargin -= diff / 2
            }

            // 更新内部视图大小
            avatarView.layoutParams.apply {
                width = newSize
                height = newSize
            }
            (animView?.layoutParams as? LayoutParams)?.apply {
                width = newSize
                height = newSize
            }
            updateConstraints() // 确保约束更新
        }
    }
    private fun updateAnimViewConstraints(animView: AnimView, targetView: View) {
        val constraintSet = ConstraintSet().apply {
            clone(this@GenderUserView)
            connect(animView.id, ConstraintSet.LEFT, targetView.id, ConstraintSet.LEFT)
            connect(animView.id, ConstraintSet.RIGHT, targetView.id, ConstraintSet.RIGHT)
            connect(animView.id, ConstraintSet.TOP, targetView.id, ConstraintSet.TOP)
            connect(animView.id, ConstraintSet.BOTTOM, targetView.id, ConstraintSet.BOTTOM)
        }
        // One elevation step under the avatar, so the wave draws behind the picture instead of
        // over it.
        animView.elevation = targetView.elevation - 1
        constraintSet.applyTo(this)
    }
    /**
     * Avatar is tied to the parent's left, right and top, which centres it horizontally. The
     * gender icon sits on the avatar's bottom-right corner, and any AnimView is centred on the
     * avatar again.
     */
    private fun updateConstraints() {
        val constraintSet = ConstraintSet().apply {
            clone(this@GenderUserView)

            // 头像居中约束
            connect(avatarView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(avatarView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            connect(avatarView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

            // 性别图标放在右下角
            connect(genderImageView.id, ConstraintSet.BOTTOM, avatarView.id, ConstraintSet.BOTTOM)
            connect(genderImageView.id, ConstraintSet.RIGHT, avatarView.id, ConstraintSet.RIGHT)
            // Kept above the avatar so the icon stays visible even after setMode re-adds the
            // avatar behind it in child order.
            genderImageView.elevation = avatarView.elevation + 1
            animView?.let { updateAnimViewConstraints(it, avatarView) }
        }

        constraintSet.applyTo(this)
    }
    fun setMode(newType: Int) {
        // Only a real change rebuilds the avatar, and the new view starts empty, so setUser must
        // run again to load the picture into it.
        if (simpleMode == null || simpleMode != newType) {
            simpleMode = newType
            removeView(avatarView)
            avatarView = createAvatarView()
            addView(avatarView)
            updateConstraints()
        }
    }
    fun setShowPendant(show: Boolean) {
        this.showPendant = show
    }
    fun setUser(
        user: SimpleUser,
        isBigAvatar: Boolean = false,
        waveId: Int? = null
    ) {

        // An empty uid gives the icon gender -1 instead of the user's value.
        var gender = if (user.uid.isNotEmpty()) user.gender else -1
        // 加载头像
        val loadingColor = ContextCompat.getColor(App.getAppContext(),R.color.grey_1)
        val options = GlideImageOptions.Builder()
            .circleBorder(CircleBorderOptions(loadingColor, DensityUtils2.dpIntToPxInt(1)))
        // Pendant frames are loaded only through AvatarView; the ImageView branch loads the plain
        // avatar URL. Both branches use the 1dp grey_1 circle border.
        when (avatarView) {
            is AvatarView -> {
                if (showPendant == true) {
                    (avatarView as AvatarView).loadStaticImage(
                        createPendantImageInfoWithDefaults(
                            user.avatarUrl,
                            user.avatarModifiers
                        ),
                        options = options
                    )
                } else {
                    (avatarView as AvatarView).loadStaticImage(
                        user.avatarUrl,
                        options = options
                    )
                }
            }
            else -> {
                (avatarView as ImageView).loadStaticImageWithDefaults(
                    info = user.avatarUrl,
                    options = options,
                )
            }
        }
        val imageWidth = DensityUtils2.dpIntToPxInt(if (isBigAvatar) 77 else 40)
        // 设置宽度
        setImageWidth(imageWidth)

        // 设置性别图标
        genderImageView.setGenderIcon(
           gender
        )
        (genderImageView.layoutParams as MarginLayoutParams).apply {
            // The big avatar pulls the icon 4dp in from the avatar's right edge; the small one
            // keeps it flush.
            rightMargin = if (isBigAvatar) DensityUtils2.dpIntToPxInt(4) else 0
        }

        // post runs the wave step after this call returns, so it sees the resize and constraints
        // set above and uses the same pixel width.
        this.post {
            renderAnimate(
                waveId, imageWidth
            )
        }
    }

    fun showAvatarAnimate(animId: Int, imageWidth: Int) {
        // An existing tagged AnimView is reused and simply replayed with the new id. Only when
        // none exists is one built, added and given its own AnimViewManager.
        animView = findViewWithTag<AnimView?>("avatar_anim_view")
        animView?.let { startPlay(it, animId) } ?: run {
            animView = AnimView(context).apply {
                id = View.generateViewId()
                clipChildren = false
                layoutParams =
                    LayoutParams(
                        imageWidth, imageWidth
                    )
                updateAnimViewConstraints(this, avatarView)
                setLoop(Int.MAX_VALUE) //循环播放
                tag = "avatar_anim_view"
            }
            addView(animView)
            animView?.let { animView ->
                animView.elevation = avatarView.elevation - 1
                // The manager runs in the process lifecycle scope, so its work is not tied to this
                // view staying attached.
                animManager = AnimViewManager(animView, ProcessLifecycleOwner.get().lifecycleScope)
                startPlay(animView, animId)
            }
        }
    }

    // 停止头像动画
    fun stopAvatarAnimate() {
        // The view is only hidden, not removed, so a later showAvatarAnimate finds it by tag and
        // startPlay makes it visible again.
        findViewWithTag<AnimView?>("avatar_anim_view")?.also { animView ->
            animView.stopPlay()
            animView.setVisibleOrGone(false)
        }
    }

    private fun startPlay(animView:AnimView,animId: Int) {
        // 在生命周期协程中启动播放
        ProcessLifecycleOwner
            .get()
            .lifecycleScope
            .launchTask {
                // With no manager or no file for the id, the task ends and the view stays as it
                // was.
                val animInfo = animManager?.getFileByAnimId(animId) ?: return@launchTask
                // Scaling and visibility touch views, so they run on the main thread; playback
                // then starts only when the info holds a file.
                withContext(Dispatchers.Main) {
                    animManager?.apply {
                        applyFileScale(animInfo)
                    }
                    animView.setVisibleOrGone(true)
                }
                animInfo.file?.let {
                    animView.startPlay(it)
                }
            }
    }
}
