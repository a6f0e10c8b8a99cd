/*
 * Shows one chat image full screen. The factory packs its URL and size into arguments, and
 * onViewCreated loads the image at that size and sets the fullscreen flag. A tap on the image pops
 * the back stack, and onDestroyView clears the flag again. The flag lives on the host activity's
 * window, so setting and clearing it must stay paired over the view's lifetime.
 */
package com.telmezo.android.renvolix.section.chat

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentChatScaleImageBinding
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class ChatScaleImageFragment : KaraFragment<FragmentChatScaleImageBinding>() {
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the flag is cleared whenever the view is destroyed; without it the
        // host activity would stay fullscreen after this screen closes.
        restoreStatusBarColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun bindingView() = FragmentChatScaleImageBinding.inflate(layoutInflater)

    private fun initView() {
        if (context == null) {
            return
        }
        setTransparentStatus()
        val url = arguments?.getString("URL")
        // getInt is reached only when arguments exist, so width and height are null without
        // arguments and 0 when a key is missing.
        val width = arguments?.getInt("width")
        val height = arguments?.getInt("height")
        mViewBinding.scaleImage.loadStaticImageWithDefaults(
            url,
            imageType = 4,
            options = GlideImageOptions.Builder()
                .placeholder(-1)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
        mViewBinding.scaleImage.setOnClickListener {
            fragmentManager?.popBackStack()
        }
    }

    private fun setTransparentStatus() {
        if (activity == null) {
            return
        }
        val attrs: WindowManager.LayoutParams = requireActivity().window.attributes
        attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        requireActivity().window.attributes = attrs
    }

    private fun restoreStatusBarColor() {
        if (activity == null) {
            return
        }
        val attrs: WindowManager.LayoutParams = requireActivity().window.attributes
        // Masking with the inverted flag clears only the fullscreen bit and leaves every other
        // window flag as it was; the attributes are assigned back so the window applies the
        // change.
        attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        requireActivity().window.attributes = attrs
    }

    companion object {
        fun newInstance(imageUrl: String?, imageWidth: Int, imageHeight: Int): ChatScaleImageFragment {
            val fragment = ChatScaleImageFragment()
            val bundle = Bundle()
            bundle.putString("URL", imageUrl)
            bundle.putInt("width", imageWidth)
            bundle.putInt("height", imageHeight)
            fragment.arguments = bundle
            return fragment
        }
    }
}
