/*
 * A vertical LinearLayout inflates a user widget, a playback banner, a tab indicator and a
 * ViewPager, and configures them from an MV. setMv stores the MV and passes it to the user widget
 * and, unless it is a video book, to the banner. It then sizes the layout through
 * measurePagerHeader, which reads the stored MV. initViewPager must run before scrollToComment or
 * setCurrentItem(false), because both dereference the pager adapter with !!. preloadMv shows only
 * the user widget until setMv makes the pager and banner visible again.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.PlaybackPagerBinding
import com.telmezo.android.renvolix.section.playback.ChorusPagerAdapter
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.createTabNavigator
import com.telmezo.android.renvolix.utils.initView
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.UIUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper

class PlaybackPager @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {


    /**
     * Set by the first preloadMv call and never cleared here, so preloading happens at most once
     * per instance.
     */
    private var hasPreLoaded: Boolean = false

    private val mViewBinding = PlaybackPagerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only setMv writes this; loginChanged and preloadMv update the children without touching it.
     */
    private var mv: MV? = null

    fun changeDarkColor() {
        mViewBinding.userWidget.changeDarkColor()
    }

    fun changeLightColor() {
        mViewBinding.userWidget.changeLightColor()
    }

    fun initViewPager(mv: MV, fm: FragmentManager) {
        // A vocalType of 1 gives three tabs (two chorus lists, then comments and gifts); any other
        // value gives the single comment and gift tab.
        val hasChorus = mv.vocalType == 1
        val titles = if (hasChorus) {
            mViewBinding.playDetailIndicator.visibility = View.VISIBLE
            arrayOf(resources.getString(R.string.Chorus_Join_Hot), resources.getString(
                R.string.Chorus_Join_New), resources.getString(R.string.CommentAndGift_List))
        } else {
            mViewBinding.playDetailIndicator.visibility = View.GONE
            arrayOf(resources.getString(R.string.CommentAndGift_List))
        }
        context?.let {
            mViewBinding.playDetailIndicator.setNavigator(createTabNavigator(it, titles, mViewBinding
                    .chorusPager))
        }
        // Keeps the indicator's selected tab and scroll offset in step with the pager's page
        // changes.
        ViewPagerHelper.bind(mViewBinding.playDetailIndicator, mViewBinding.chorusPager)
        mViewBinding.chorusPager?.run {
            adapter = ChorusPagerAdapter(fm, hasChorus)
            // With three chorus tabs, a limit of 3 keeps every page alive while switching tabs.
            offscreenPageLimit = if (hasChorus) 3 else 1
        }
    }

    fun isFollowTouched(rawX: Float, rawY: Float) = mViewBinding.userWidget?.isFollowTouched(
        rawX, rawY) == true

    fun loginChanged(mv: MV) {
        if (!mv.isVideoBook) {
            mViewBinding.playbackBanner.setMv(mv)
        }
        mViewBinding.userWidget.setMv(mv)
    }

    fun measurePagerHeader() {
        val activity = ActivityUtils.findActivity(context) ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (mViewBinding.userWidget?.height ?: 0 <= 0) {
            // 尚未完成布局，下一帧再测量
            mViewBinding.userWidget?.postDelayed({
                measurePagerHeader()
            }, 16L)
        } else {
            var h: Int
            val mv = this.mv
            // && binds tighter than ||, so this matches playType 3, or playSubtype 5 together with
            // playType 1.
            if (mv?.playType == 3 || mv?.playSubtype == 5 && mv.playType == 1) {
                h = 0
            } else if (this.mv?.isLandScapeMidiTemplete == true) {
                h = 0
            } else {
                val deviceH = UIUtils.getScreenHeight(App.getAppContext())
                // For example, a 2000 px screen with a 300 px user widget and a 150 px banner
                // gives 2450, so the content is at least one header taller than the screen.
                h = deviceH + (mViewBinding.userWidget?.height ?: 0) + (mViewBinding
                        .playbackBanner?.height ?: 0)
            }
            minimumHeight = h
        }
    }

    override fun onDetachedFromWindow() {
        // Calling setListener with its defaults clears both click listeners before the view leaves
        // the window.
        setListener()
        initView()
        super.onDetachedFromWindow()
    }

    fun preloadMv(mv: MV) {
        // Later calls are ignored.
        if (hasPreLoaded) {
            return
        }
        setVisible()
        mViewBinding.userWidget.setMv(mv)
        mViewBinding.playbackBanner.setGone()
        mViewBinding.playDetailIndicator.setGone()
        mViewBinding.chorusPager.setGone()
        hasPreLoaded = true
    }

    fun refreshPagerHeight() {
        // Posting waits for a layout pass, so llContent reports its real height; for example, 2000
        // − 450 gives a 1550 px pager.
        mViewBinding.llContent?.post {
            val topHeight = mViewBinding.llContent?.height ?: 0
            (mViewBinding.chorusPager.layoutParams).run {
                height = UIUtils.getScreenHeight(App.getAppContext()).minus(topHeight)
                mViewBinding.chorusPager.layoutParams = this
            }
        }
    }

    fun release() {
        mViewBinding.chorusPager.adapter = null
        mViewBinding.chorusPager.setGone()
        mViewBinding.playbackBanner.setGone()
    }

    fun resetColor() {
        mViewBinding.userWidget.resetColor()
    }

    fun scrollToComment() {
        if (mViewBinding.chorusPager.childCount > 0) {
            mViewBinding.chorusPager.run {
                // The comment and gift tab is the last page in both title sets: index 2 of 3, or 0
                // of 1.
                currentItem = adapter!!.count - 1
            }
        }
    }

    fun setCurrentItem(hasChorus: Boolean) {
        mViewBinding.chorusPager.run {
            // With chorus, the current page is kept; without it, the pager moves to the last page,
            // the comment tab.
            currentItem = if (hasChorus) {
                this.currentItem
            } else {
                adapter!!.count - 1
            }
        }
    }

    fun setListener(listener: PlaybackPanelListener? = null, playbackListener:
        View.OnClickListener? = null) {
        // Null arguments clear the listeners; onDetachedFromWindow relies on this.
        mViewBinding.userWidget?.onRecommendClickListener = listener
        mViewBinding.playbackBanner?.setMOnClickListener(playbackListener)
    }

    fun setMv(mv: MV) {
        this.mv = mv
        mViewBinding.userWidget.setMv(mv)

        if (!mv.isVideoBook) {
            mViewBinding.playbackBanner.setMv(mv)
        }

        // Runs after this.mv is assigned because measurePagerHeader picks the header height from
        // the stored MV.
        measurePagerHeader()
        if (mv.isVideoBook) {
            mViewBinding.playbackBanner.setGone()
        } else {
            mViewBinding.playbackBanner.setVisible()
        }
        mViewBinding.chorusPager.setVisible()
    }

    fun showRecommend(show: Boolean) {
        mViewBinding.userWidget?.showRecommend(show)
    }

    fun updateRecommend() {
        mViewBinding.userWidget?.updateRecommend()
    }
}
