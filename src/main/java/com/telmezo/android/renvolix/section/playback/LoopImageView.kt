/*
 * Shows a carousel of images that advances by itself every 3000 ms, by placing a Banner inside
 * this FrameLayout and feeding it through ImageAdapter. The banner is built and set up once in
 * init, and if the hosting activity is a LifecycleOwner it is handed to the banner. Callers pass
 * in items through setLoopDatas and can start the loop in the same call; detaching from the window
 * stops it. Each item is bound either as a network image through Glide or as a frame-sequence
 * resource, and in the second case the resulting drawable is written back onto the item.
 */
package com.telmezo.android.renvolix.section.playback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.karabanner.Banner
import com.telmezo.karabanner.adapter.BannerAdapter
import com.telmezo.karabanner.util.BannerUtils
import listener.OnBannerPageChangeListener
import image.loadFrameSequenceResource

class LoopImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Starts with a null list, so the carousel stays empty until setLoopDatas supplies items.
     */
    private val adapter by lazy {
        ImageAdapter(null)
    }
    private var banner: Banner<ImageItem, ImageAdapter>? = null

    init {
        initView()
    }

    private fun initView() {
        banner = Banner(context)
        addView(banner)
        banner?.adapter = adapter
        banner?.isAutoLoop(true)
        banner?.setUserInputEnabled(true)
        banner?.setLoopTime(3000)
        (ActivityUtils.findActivity(context) as? LifecycleOwner)?.let {
            // The banner gets a lifecycle owner only when the activity found from the context
            // implements LifecycleOwner; otherwise none is set.
            banner?.setBannerLifecycleObserver(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The only start call in this class is setLoopDatas with start set to true, so a view that
        // is attached again stays stopped until that call is made.
        banner?.stop()
    }

    fun setLoopDatas(datas: List<ImageItem>, start: Boolean) {
        adapter.setDatas(datas)
        if (start) {
            banner?.start()
        }
    }

    fun setOnPageChangeListener(listener: OnBannerPageChangeListener? = null) {
        banner?.setOnPageChangeListener(listener)
    }

    class ImageItem {
        var type: Int = 0 // 类型：1=静态网络资源  2=动态资源
        var url: String? = null
        var resId: Int? = null
        var drawable: FrameSequenceDrawable? = null
    }

    class ImageAdapter(datas: MutableList<ImageItem>?) :
        BannerAdapter<ImageItem, ImageHolder>(datas) {

        override fun onBindView(
            holder: ImageHolder?,
            data: ImageItem?,
            position: Int,
            size: Int
        ) {
            // Items of any other type bind nothing, so the recycled ImageView keeps its old image;
            // holder must be non-null or the call throws.
            if (data?.type == 1) {
                Glide.with(holder!!.imageView).load(data.url).centerCrop()
                    .into(holder.imageView)
            } else if (data?.type == 2) {
                // A type-2 item with a null resId is skipped, and the callback keeps the loaded
                // drawable on the item so it can be reached later.
                data.resId?.let {
                    holder!!.imageView.loadFrameSequenceResource(it) { frameDrawable ->
                        data.drawable = frameDrawable
                    }
                }
            }
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            // The root of this layout must be an ImageView, because ImageHolder casts the view to
            // one.
            val imageView = BannerUtils.getView(parent, R.layout.item_banner_image)
            return ImageHolder(imageView)
        }

    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Throws ClassCastException if the inflated view is not an ImageView.
         */
        var imageView: ImageView = view as ImageView
    }
}
