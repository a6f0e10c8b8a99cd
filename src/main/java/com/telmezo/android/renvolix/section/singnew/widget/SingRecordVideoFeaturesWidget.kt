/*
 * A scrolling panel of video-recording feature entries that forwards each tap to one
 * FeatureListener callback. Inflating the layout runs onFinishInflate, which binds the child
 * views, hides or shows the beauty entries according to BeautyManager switches, and makes the
 * widget the click handler for every entry. onClick maps the tapped view's id to the matching
 * callback. The show methods let callers toggle the cut and activity entries afterwards.
 */
package com.telmezo.android.renvolix.section.singnew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutVideoRecordFeaturesBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.video.beauty.BeautyManager

class SingRecordVideoFeaturesWidget : ScrollView, View.OnClickListener {

    companion object Factory {
        /**
         * The safe cast returns null instead of throwing when the layout's root view is not this
         * widget class.
         */
        fun inflate(context: Context): SingRecordVideoFeaturesWidget? =
                View.inflate(context, R.layout.layout_video_record_features, null) as? SingRecordVideoFeaturesWidget
    }

    private var listener: FeatureListener? = null
    /**
     * Assigned only in onFinishInflate, so calling showCutBtn, showActivityEnter or activityEnter
     * before inflation finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: LayoutVideoRecordFeaturesBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0)

    // Hides all beauty entries when beauty is disabled, otherwise shows each one per its own switch.
    private fun beautyViewControl() {
        if (BeautyManager.getDisableBeauty()) {
            mViewBinding.videoRecordFeatureFilter.setGone()
            mViewBinding.videoRecordFeaturePs.setGone()
            mViewBinding.videoRecordFeatureItem.setGone()
            mViewBinding.videoRecordFeatureEffect.setGone()
        } else {
            mViewBinding.videoRecordFeatureFilter.setVisibleOrGone(!BeautyManager.getDisableFilter())
            mViewBinding.videoRecordFeatureItem.setVisibleOrGone(!BeautyManager.getDisableEffect())
            mViewBinding.videoRecordFeatureEffect.setVisibleOrGone(!BeautyManager.getDisableBackground())
        }
    }

    private fun initView() {
        beautyViewControl()
        mViewBinding.videoRecordFeatureCamera.setOnClickListener(this)
        mViewBinding.videoRecordFeatureFilter.setOnClickListener(this)
        mViewBinding.videoRecordFeaturePs.setOnClickListener(this)
        mViewBinding.videoRecordFeatureCut.setOnClickListener(this)
        mViewBinding.videoRecordFeatureItem.setOnClickListener(this)
        mViewBinding.videoRecordFeatureEffect.setOnClickListener(this)
        mViewBinding.videoRecordActivityEnter.setOnClickListener(this)
    }

    /**
     * Exposes the activity entry view itself, for example so callers can position or inspect it.
     */
    val activityEnter: View
        get() = mViewBinding.videoRecordActivityEnter

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch and is ignored, and taps are silently
        // dropped while no listener is set.
        when (v?.id) {
            R.id.video_record_feature_camera -> {
                listener?.onCameraClick()
            }
            R.id.video_record_feature_filter -> {
                listener?.onFilterClick()
            }
            R.id.video_record_feature_ps -> {
                listener?.onPsClick()
            }
            R.id.video_record_feature_cut -> {
                listener?.onCutClick()
            }
            R.id.video_record_feature_item -> {
                listener?.onItemClick()
            }
            R.id.video_record_feature_effect -> {
                listener?.onEffectClick()
            }
            R.id.video_record_activity_enter -> {
                listener?.onActivityEnterClick()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding to this works because the widget is the layout's root view. It must happen
        // before initView, which reads the bound children.
        mViewBinding = LayoutVideoRecordFeaturesBinding.bind(this)
        initView()
    }

    /**
     * Takes a FeatureListener rather than a View.OnClickListener, so it adds an overload alongside
     * the inherited View method. Each call replaces the previous listener, and null stops all
     * callbacks.
     */
    fun setOnClickListener(listener: FeatureListener?) {
        this.listener = listener
    }

    fun showActivityEnter(visible: Boolean) {
        mViewBinding.videoRecordActivityEnter.setVisibleOrGone(visible)
    }

    fun showCutBtn(visible: Boolean) {
        mViewBinding.videoRecordFeatureCut.setVisibleOrGone(visible)
    }

    /**
     * Has one callback per entry, and onClick calls each of them only for its own view id.
     */
    interface FeatureListener {

        fun onCameraClick()

        fun onFilterClick()

        fun onPsClick()

        fun onCutClick()

        fun onItemClick()

        fun onEffectClick()

        fun onActivityEnterClick()
    }

}
