package com.telmezo.android.renvolix.section.me.feedback

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.FragmentScaleImageBinding
import image.loadStaticImageWithDefaults

/**
 * Shows one image full screen; tapping it pops this fragment off the back stack.
 */
class ScaleImageFragment : KaraFragment<FragmentScaleImageBinding>() {

    private fun initView() {
        context ?: return

        setTransparentStatus()

        // Key must match newInstance; the value is an ImageInfo, null when none was passed.
        val image = arguments?.getParcelable<ImageInfo>("URL")
        mViewBinding.scaleImage.loadStaticImageWithDefaults(image)
        mViewBinding.scaleImage.setOnClickListener {
            fragmentManager?.popBackStack()
        }
    }

    private fun restoreStatusBarColor() {
        activity ?: return
        val winParams = activity!!.window.attributes

        // Clears the full-screen flag set in setTransparentStatus, showing the status bar again.
        winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        activity!!.window.attributes = winParams
    }

    private fun setTransparentStatus() {
        activity ?: return
        val winParams = activity!!.window.attributes

        winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        activity!!.window.attributes = winParams
    }

    /**
     * Leaving full screen here ties it to the view's lifetime, matching onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        restoreStatusBarColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun bindingView(): FragmentScaleImageBinding {
        return FragmentScaleImageBinding.inflate(layoutInflater)
    }

    companion object {
        fun create(imageInfo: ImageInfo?): ScaleImageFragment = newInstance(imageInfo)

        fun newInstance(imageInfo: ImageInfo?): ScaleImageFragment {
            return ScaleImageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("URL", imageInfo)
                }
            }
        }
    }
}
