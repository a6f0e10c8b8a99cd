/*
 * Shows a full-screen dialog with a single award image and an OK button that dismisses it, with no
 * animation. Either companion factory sets the image field before calling showDialog, and
 * onViewCreated loads it into the icon.
 */
package com.telmezo.android.renvolix.avatar.dialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.DialogAvatarClothesSingleGiftEasyDetailBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import image.loadStaticImageWithDefaults

class AvatarClothesSingleGiftEasyDetailDialog :
    KaraDialogFragment<DialogAvatarClothesSingleGiftEasyDetailBinding>() {
    /**
     * Must be assigned before the dialog is shown, because it is read only in onViewCreated.
     */
    var image: ImageInfo? = null

    companion object {
        fun showWithAward(ac: FragmentActivity, data: AvatarClothesEggDetailBean?) {
            val dialog = AvatarClothesSingleGiftEasyDetailDialog()
            // Only the first giver award's picture is used; a null bean, a null list or an empty
            // list leave image null.
            dialog.image = data?.giverAward?.getOrNull(0)?.pic
            dialog.showDialog(
                ac,
                "AvatarClothesSingleGiftEasyDetailDialog"
            )
        }

        /**
         * For callers that already hold the image rather than an egg-detail bean.
         */
        fun showWithImage(ac: FragmentActivity, imageInfo: ImageInfo?) {
            val dialog = AvatarClothesSingleGiftEasyDetailDialog()
            dialog.image = imageInfo
            dialog.showDialog(
                ac,
                "AvatarClothesSingleGiftEasyDetailDialog"
            )
        }
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.avatarClothesEggDetailOk.setOnClickListener {
            dismissDialog()
        }
        mViewBinding.avatarClothesSingleGiftEasyDetailImgIcon.loadStaticImageWithDefaults(image)
    }

    override fun bindingView(): DialogAvatarClothesSingleGiftEasyDetailBinding =
        DialogAvatarClothesSingleGiftEasyDetailBinding.inflate(layoutInflater)
}
