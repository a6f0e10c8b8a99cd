/*
 * Shows a feed item with a rotating banner of activity images and an optional event-entrance row
 * below it, and reports banner impressions and clicks. Construction runs initBanner through the
 * init block, which installs the adapter, indicator, layout effects, lifecycle observer and a
 * page-change listener that calls bannerShow. bind then sets the entrance row from the bean, gives
 * the item list to the banner and reports position 0. Tapping an image reports the click and opens
 * its URL in a web view with extra referral values when the URL contains "pokematch".
 */
package com.telmezo.android.renvolix.live.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ActivityBannerBean
import com.telmezo.android.renvolix.data.bean.ActivityBannerItem
import com.telmezo.android.renvolix.databinding.ItemKaraActivityBannerBinding
import com.telmezo.android.renvolix.section.discover.BannerReporter
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.view.superviewpager.LineIndicator
import com.telmezo.karabanner.Banner
import com.telmezo.karabanner.adapter.BannerAdapter
import com.telmezo.karabanner.util.BannerUtils
import image.loadStaticImageWithDefaults
import indicator.BannerIndicatorMargins
import listener.OnBannerPageChangeListener

class KaraActivityBannerViewHolder(
        val v: ItemKaraActivityBannerBinding, val lifecycleOwner: LifecycleOwner
) : KaraViewHolder<ItemKaraActivityBannerBinding>(v) {

    /**
     * Created lazily on first access, which is the setAdapter call in initBanner, so every page
     * this holder shows goes through this one adapter.
     */
    val mAdapter: KaraActivityBannerAdapter by lazy { KaraActivityBannerAdapter(null) }

    /**
     * Declared above the init block because Kotlin runs initializers in source order, so
     * initBanner at construction would meet an uninitialized banner if this moved below it.
     */
    val banner = v.root.findViewById<Banner<ActivityBannerItem, KaraActivityBannerAdapter>>(R.id.banner)

    /**
     * Builds the impression report from the adapter's item at the given position and sends nothing
     * when getData returns null or a value that is not an ActivityBannerItem.
     */
    private fun bannerShow(position: Int) {
        val item = (banner.adapter.getData(position) as? ActivityBannerItem)
        if (item != null) {
            BannerReporter.reportShow(
                    position, item.openUrl,
                    hashMapOf(
                            "type" to "activity",
                            "activity_refer" to "feed",
                            "log_extra" to item.serverLogExtra.toString(),
                    )
            )
        }
    }

    inner class KaraActivityBannerAdapter(mDatas: List<ActivityBannerItem>?) :
        BannerAdapter<ActivityBannerItem, KaraActivityBannerAdapter.ImageHolder>(mDatas) {

        inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The cast holds because onCreateHolder always creates the holder around a bare
             * ImageView.
             */
            var imageView: ImageView? = view as ImageView
        }

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
            val imageView = ImageView(parent!!.context)
            BannerUtils.setBannerRound(imageView, 14f)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            return ImageHolder(imageView)
        }

        /**
         * Each bind replaces the click listener, so a tap reports the position and data from the
         * latest bind of that recycled view.
         */
        override fun onBindView(holder: ImageHolder?, data: ActivityBannerItem?, position: Int, size: Int) {
            holder?.imageView?.loadStaticImageWithDefaults(
                    data?.image,
                    placeHolder = R.drawable.bg_live_schedule_default,
            )
            holder?.imageView?.setOnClickListener {
                BannerReporter.reportClick(
                        position, data?.openUrl,
                        hashMapOf(
                                "type" to "activity",
                                "activity_refer" to "feed",
                                "log_extra" to data?.serverLogExtra.toString(),
                        )
                )
                WebViewLauncher.open(
                        holder?.imageView?.context!!,
                        data?.openUrl,
                        extras = hashMapOf<String, String>().apply {
                            // The check is a substring match, so any URL containing "pokematch" in
                            // its path or query gets both referral extras, and a null URL gets
                            // none.
                            val link = data?.openUrl
                            if (link?.contains("pokematch") == true) {
                                this["match_game_refer"] = "banner"
                                this["refer"] = "banner"
                            }
                        }
                )
            }
        }
    }

    private fun initBanner() {
        banner.run {
            setAdapter(mAdapter)
            setIndicator(LineIndicator(v.root.context))
            setIndicatorGravity(0)
            setIndicatorMargins(
                    BannerIndicatorMargins.BannerIndicatorMarginsBuilder(
                            BannerUtils.dp2px(30F),
                            0,
                            0,
                            BannerUtils.dp2px(10F)
                    )
            )
            setBannerGalleryEffect(4, 4, 8, 1f)

            // Uses the lifecycle owner passed in at construction, so the banner is tied to that
            // owner's lifecycle and not to the row being recycled.
            addBannerLifecycleObserver(lifecycleOwner)
            setOnPageChangeListener(object : OnBannerPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // Each page selection sends an impression report, including pages reached by
                    // automatic looping.
                    bannerShow(position)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    init {
        initBanner()
    }

    /**
     * When data or its banner list is null nothing changes, so a recycled holder keeps whatever
     * the previous bind showed.
     */
    fun bind(data: ActivityBannerBean? = null) {
        data?.banners?.let {
            // An empty list hides both the banner and the entrance row and returns before
            // setDatas, so the banner keeps its old items while hidden.
            if (it.isEmpty()) {
                banner.setGone()
                v.layoutEventEntrance.eventEntranceContainer.setGone()
                return
            } else {
                banner.setVisible()
            }

            val eventOpenUrl = data.eventOpenUrl
            // A null or blank eventOpenUrl hides the entrance row, and this happens whether or not
            // desc or eventNewTag are set.
            if (!eventOpenUrl.isNullOrBlank()) {
                v.layoutEventEntrance.eventEntranceContainer.setVisible()
                v.layoutEventEntrance.eventEntranceContainer.setOnClickListener { view ->
                    view.findActivityOfView()?.let { activity ->
                        WebViewLauncher.open(
                                activity,
                                data.eventOpenUrl,
                                extras = hashMapOf<String, String>().apply {
                                    // Unlike a banner image click, this adds only match_game_refer
                                    // and not refer.
                                    if (data.eventOpenUrl?.contains("pokematch") == true) {
                                        this["match_game_refer"] = "banner"
                                    }
                                }
                        )
                    }
                    // Logged on every tap, even when no activity is found and the page does not
                    // open.
                    AppLog.logLabelEvent("activity_center", "click")
                }
                // The new badge shows only when eventNewTag is exactly 1, and null or any other
                // value hides it.
                v.layoutEventEntrance.eventEntranceNew.setVisibleOrGone(data.eventNewTag == 1)
                // A null desc leaves the text from an earlier bind in place.
                data.desc?.let { desc ->
                    v.layoutEventEntrance.eventEntranceText.text = desc
                }
            } else {
                v.layoutEventEntrance.eventEntranceContainer.setGone()
            }

            banner.run {
                // The loop time is set before the data on every bind.
                setLoopTime(5000L)
                setDatas(it)
            }
            // Reports position 0 directly after the list is set, in addition to the reports that
            // onPageSelected sends.
            bannerShow(0)
        }
    }

    /**
     * Passes the call to the base class only.
     */
    override fun clearImage(visitSource: String?) {
        super.clearImage(visitSource)
    }
}
