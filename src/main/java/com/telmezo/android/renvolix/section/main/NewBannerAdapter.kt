/*
 * Supplies carousel pages for banners. onCreateHolder builds each page as a full-size ImageView,
 * and onBindView loads the banner image into it and sets a click handler. A click first reports
 * the position, the link, the adapter's type and activityRefer, and the banner's server log extra.
 * It then opens the link in a web view, tagged with refer "banner".
 */
package com.telmezo.android.renvolix.section.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.Banner
import com.telmezo.android.renvolix.section.discover.BannerReporter
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.karabanner.adapter.BannerAdapter
import com.telmezo.karabanner.util.BannerUtils
import image.loadStaticImageWithDefaults

class NewBannerAdapter(mDatas: List<Banner>?, val type: String, val activityRefer: String) : BannerAdapter<Banner, NewBannerAdapter.ImageHolder>(mDatas) {
    override fun onBindView(holder: ImageHolder?, data: Banner?, position: Int, size: Int) {
        holder?.imageView?.loadStaticImageWithDefaults(data?.image, placeHolder = R.drawable.bg_default_cover_square)
        holder?.imageView?.setOnClickListener {
            // log_extra is built with a string template, so a null banner or a null serverLogExtra
            // is sent as the text "null".
            BannerReporter.reportClick(position, data?.link, hashMapOf("type" to type, "activity_refer" to activityRefer, "log_extra" to "${data?.serverLogExtra}"))
            WebViewLauncher.open(holder?.imageView?.context!!, data?.link, null
                    , extras = hashMapOf("refer" to "banner"))
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val imageView = ImageView(parent!!.context)
        BannerUtils.d(imageView, 14f)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return ImageHolder(imageView)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView? = view as ImageView
    }

}
