/*
 * Scrolls danmaku views right to left along one line, each driven by its own linear ValueAnimator
 * on translationX. When an item has moved its own width plus mSpace clear of the right edge, the
 * view calls the adapter's removeHead and then appendNextNode, so items follow one another with a
 * gap. When an item passes fully off the left edge, its view is removed, pooled in mCacheViews for
 * reuse through cacheView, and its animator is dropped from mRunningAnims. An empty animator list
 * then triggers the adapter's finish.
 */
package com.renvolix.danmu.damuk.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import danmu.DamukAdapter
import java.util.LinkedList

class SingleLineDamukView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mAdapter: DamukAdapter<*>? = null
    /**
     * Read by the animator callbacks; while true, they neither release the next item nor recycle a
     * finished view.
     */
    @Volatile
    private var pending = false //清理缓存期间为true
    /**
     * Cap on pooled views; addViewToCaches drops any view beyond this.
     */
    private var maxCacheSize = 10
    /**
     * Gap in pixels kept between consecutive items; setAdapter overrides it.
     */
    private var mSpace = 30
    private var screenWidth = 0
    /**
     * Pool of recycled item views, filled at the tail and polled from the head.
     */
    private var mCacheViews: LinkedList<View?>? = null
    /**
     * Animators of items still scrolling; an animator missing from this list cancels itself on its
     * next frame.
     */
    private var mRunningAnims: ArrayList<ValueAnimator?>? = null

    init {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        screenWidth = wm.defaultDisplay.width
        // Lets translated children draw outside this view's bounds.
        setClipChildren(false)
        mCacheViews = LinkedList()
        mRunningAnims = ArrayList()
    }

    fun setAdapter(adapter: DamukAdapter<*>, space: Int = 30) {
        mAdapter = adapter
        mSpace = space
        // Gives the adapter a back-reference to this view.
        adapter.damukView = this
    }

    /**
     * 添加单个弹幕
     *
     * @param barrageView
     */
    fun addBarrageItem(barrageView: View?) {
        if (barrageView == null) return
        addView(barrageView)
        // Measured unbounded so the size reflects the content; this width drives both distance
        // thresholds below.
        barrageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val width = barrageView.measuredWidth
        val height = barrageView.measuredHeight
        // Single-element arrays act as mutable flags captured by the listener, so each item
        // releases the next one and handles its exit at most once.
        val canRemove = booleanArrayOf(true)
        val isOffScreen = booleanArrayOf(false)
        barrageView.x = screenWidth.toFloat()
        val params = barrageView.layoutParams
        params.width = width
        params.height = height
        barrageView.layoutParams = params
        barrageView.post(Runnable {
            //属性动画执行弹幕
            val valueAnimator = ValueAnimator.ofFloat(screenWidth.toFloat(),
                -dp2px(context, 900f).toFloat())
            valueAnimator.setDuration(15000)
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    //动画已不在运行列表中时取消
                    if (mRunningAnims != null && !mRunningAnims!!.contains(animation)) {
                        animation.cancel()
                    }
                    val pos = animation.animatedValue as Float
                    barrageView.translationX = pos
                    //当弹幕滚动到一定距离，可从缓存池中取出下条弹幕调用addView展示
                    if (pos < screenWidth - (width + mSpace) && canRemove[0] && !pending) {
                        mAdapter?.removeHead()
                        canRemove[0] = false
                        //展示下条弹幕
                        mAdapter?.appendNextNode()
                    }
                    //弹幕滚出屏幕后，从容器中删除弹幕View
                    if (pos < -width - mSpace && !isOffScreen[0]) {
                        isOffScreen[0] = true
                        if (!pending) {
                            animation.cancel()
                            removeView(barrageView)
                            addViewToCaches(barrageView)
                            mRunningAnims?.remove(animation)
                        }
                        // Checked even while pending, so finish is still reported whenever the
                        // list is empty.
                        if ((mRunningAnims?.size ?: 0) == 0) {
                            mAdapter?.finish()
                        }
                    }
                }
            })
            mRunningAnims?.add(valueAnimator)
            valueAnimator.start()
        })
    }

    private fun clearViewAndAnims() {
        if (null != mRunningAnims) {
            val num = mRunningAnims!!.size
            for (i in 0 until num) {
                val anim = mRunningAnims!![i]
                // Listeners are removed before cancel so no callback runs the adapter steps during
                // teardown.
                anim!!.removeAllUpdateListeners()
                anim.cancel()
            }
            mRunningAnims!!.clear()
        }
        removeAllViews()
    }

    /**
     * 清除缓存的View、运行中的动画和所有子View
     */
    @Synchronized
    fun clearCaches() {
        pending = true
        mCacheViews?.clear()
        clearViewAndAnims()
        // Clears the keyed tag stored under this view's own id.
        setTag(id, null)
        pending = false
    }

    @Synchronized
    fun addViewToCaches(root: View) {
        val cacheSize = mCacheViews!!.size
        if (cacheSize < maxCacheSize) {
            mCacheViews?.add(root)
        }
    }

    @Synchronized
    fun removeViewFromCaches(): View? {
        return if (mCacheViews != null && mCacheViews!!.isNotEmpty()) {
            mCacheViews?.poll()
        } else null
    }

    /**
     * Empties the animator list without cancelling, so each animator cancels itself on its next
     * update.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (null != mRunningAnims) {
            mRunningAnims!!.clear()
        }
        if (null != mCacheViews) {
            mCacheViews!!.clear()
        }
        if (null != mAdapter) {
            mAdapter!!.isRunning = false
        }
        pending = false
    }

    /**
     * Pauses every listed animator in place; resumeAnimations continues them from the same point.
     */
    fun pauseAnimations() {
        if (null != mRunningAnims) {
            val num = mRunningAnims!!.size
            for (i in 0 until num) {
                val anim = mRunningAnims!![i]
                anim!!.pause()
            }
        }
    }

    fun resumeAnimations() {
        if (null != mRunningAnims) {
            val num = mRunningAnims!!.size
            for (i in 0 until num) {
                val anim = mRunningAnims!![i]
                anim!!.resume()
            }
        }
    }

    val cacheView: View?
        get() = removeViewFromCaches()

    fun hasAnimation(): Boolean = mRunningAnims != null && mRunningAnims!!.isNotEmpty()

    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to nearest: 900 dp at density 2.0 gives 1800.5, truncated to 1800.
        return (dpValue * scale + 0.5f).toInt()
    }
}
