/*
 * Fills carousel pages with truth-or-dare mode banners. onCreateHolder inflates one item layout
 * per holder, and onBindView passes each non-null entry to BannerHolder.bind. bind picks a Lottie
 * asset directory from the page position through TruthOrDareUtil.selectModeKey, parks the
 * animation on a fixed frame, and shows the entry's own image only while it is selected.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.databinding.TruthOrDareBannerItemBinding
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareUtil
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.karabanner.adapter.BannerAdapter
import gamedata.TruthOrDareSetBanner
import timber.log.Timber

class TruthOrDareBannerAdapter(mDatas: MutableList<TruthOrDareSetBanner>) :
    BannerAdapter<TruthOrDareSetBanner, TruthOrDareBannerAdapter.BannerHolder>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerHolder {
        return BannerHolder(TruthOrDareBannerItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false))
    }

    /**
     * size is not used. A null holder is skipped by the safe call, and null data is skipped by the
     * check.
     */
    override fun onBindView(holder: BannerHolder?, data: TruthOrDareSetBanner?, position: Int, size: Int) {
        if (data != null) {
            holder?.bind(data, position)
        }
    }

    inner class BannerHolder(val mViewBinding: TruthOrDareBannerItemBinding) :
        KaraViewHolder<TruthOrDareBannerItemBinding>(mViewBinding) {
        /**
         * The animation comes from the position, not from the banner, so reordering the list
         * changes which animation an entry shows while its bannerRes stays with it.
         */
        fun bind(banner: TruthOrDareSetBanner, position: Int) {
            mViewBinding.truthBannerLottieView.apply {
                setImageAssetsFolder("game_truth_or_dare/${
                    TruthOrDareUtil.selectModeKey(position)
                }/images")
                // The images folder and data.json sit under the same key, so both must exist in
                // one assets directory per mode.
                setAnimation("game_truth_or_dare/${TruthOrDareUtil.selectModeKey(position)}/data.json")
                // No playback is started here; the view just shows this frame.
                frame = 3
            }
            mViewBinding.truthBannerSelectedIv.setImageResource(banner.bannerRes)
            // The selected image is GONE, not INVISIBLE, when the entry is not selected.
            mViewBinding.truthBannerSelectedIv.setVisibleOrGone(banner.isSelected)
            Timber.tag("TruthOrDareBannerAdapter").logDebug(
                "position: $position   banner: $banner"
            )
        }
    }
}
