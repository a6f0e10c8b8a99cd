/*
 * Feeds a banner carousel with one image page per recommendation banner. The base adapter calls
 * onCreateHolder to inflate an image layout and wrap it in a holder. It then calls onBindView for
 * each page, which loads the banner's first image URL with Glide over a placeholder. It also sets
 * a click handler that passes the position and target URL to BannerReporter, then opens that URL
 * in a web view.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.RecommendBanner
import com.telmezo.android.renvolix.section.discover.BannerReporter
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.karabanner.adapter.BannerAdapter
import com.telmezo.karabanner.util.BannerUtils

class NewRecoBannerAdapter(mDatas: List<RecommendBanner>?) :
    BannerAdapter<RecommendBanner, NewRecoBannerAdapter.ImageHolder>(mDatas) {


    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView? = view as ImageView
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        // The parent must be non-null and the layout's root must be an ImageView, or this line or
        // the cast below throws.
        val imageView: View = BannerUtils.getView(parent!!, R.layout.new_recommend_banner_image)
        return ImageHolder(imageView as ImageView)
    }

    override fun onBindView(holder: ImageHolder?, data: RecommendBanner?, position: Int, size: Int) {
            // Only the first URL is loaded. A null or empty list, or a missing image object,
            // gives an empty string.
            val cover:String? =data?.data?.image?.urls.run {
                if(isNullOrEmpty())"" else data?.data?.image?.urls?.get(0)
            }
            Glide.with(holder?.imageView!!)
                .load(cover)
                .placeholder(R.drawable.place_holder_cover)
                .centerCrop()
                .into(holder?.imageView!!)

        // The listener captures this bind's data and position. A later bind replaces it, and a
        // null openUrl is still passed on.
        holder?.imageView?.setOnClickListener {
            val openUrl = data?.data?.openUrl
            BannerReporter.reportShow(position, openUrl);
            WebViewLauncher.openWebView(holder?.imageView?.context!!, data?.data?.openUrl)
        }
    }

}
