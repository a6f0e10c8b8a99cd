/*
 * Shows a full-screen dialog with a line of text, an image and a button. Both the button and the
 * close icon dismiss it.
 */
package com.telmezo.android.renvolix.widget

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.DialogKaraImageBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import image.loadStaticImageWithDefaults

class KaraImageDialog : KaraDialogFragment<DialogKaraImageBinding>() {
    companion object {
        /**
         * initView reads all three fields, so they must be set before the view is created, as this
         * factory does.
         */
        fun newInstance(text: String, image: ImageInfo, btnText: String) = KaraImageDialog().also {
            it.text = text
            it.image = image
            it.btnText = btnText
        }
    }

    lateinit var text: String
    lateinit var image: ImageInfo
    lateinit var btnText: String

    override fun bindingView(): DialogKaraImageBinding =
        DialogKaraImageBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        mViewBinding.tv.text = text
        mViewBinding.iv.loadStaticImageWithDefaults(image)
        mViewBinding.btn.text = btnText
        mViewBinding.btn.setOnClickListener {
            dismiss()
        }
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        // Back presses and outside taps no longer dismiss the dialog, leaving the two click
        // listeners as the only way out.
        isCancelable = false
    }
}
