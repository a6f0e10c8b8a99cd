/*
 * Hosts AvatarPhotoFragment in the flContainer view, choosing the photo type from the "photoType"
 * intent extra.
 */
package com.telmezo.android.renvolix.avatar.activity

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.avatar.photo.AvatarPhotoFragment
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityAvatarPhotoBinding

class AvatatPhotoActivity : KaraActivity<ActivityAvatarPhotoBinding>() {
    companion object {
        const val PHOTO_TYPE_SINGER = "singer_photo"
        const val PHOTO_TYPE_DOUBLE = "double_photo"
    }

    override fun bindingView(): ActivityAvatarPhotoBinding = ActivityAvatarPhotoBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View = getMViewBinding().statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // If the extra is absent, the type falls back to PHOTO_TYPE_SINGER, so the fragment always
        // gets a non-null type.
        val photoType = intent.getStringExtra("photoType") ?: PHOTO_TYPE_SINGER
        // The fragment is added under the tag "avatarPhotoFragment", so it can be found again by
        // that tag.
        supportFragmentManager.beginTransaction().replace(getMViewBinding().flContainer.id, AvatarPhotoFragment.newInstance(photoType), "avatarPhotoFragment").commit()
    }
}
