/*
 * Runs the avatar photo screen: a 3D avatar view where the user picks a pose from a horizontal
 * list and a background from a popup, then takes a snapshot to share or save. loadData asks the
 * view model for pose, background and user data, and the observer fills the list, selects the
 * first pose and applies the background in use. initObserver waits for the two character helpers,
 * whose ready callbacks set the flags that doMovement polls before posing the characters. Pressing
 * the shutter flashes a white overlay, captures the avatar frame into the preview view and opens a
 * share-or-save child fragment with the resulting bitmap.
 */
package com.telmezo.android.renvolix.avatar.photo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.lxj.xpopup.XPopup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarHomeFragment
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.avatar.bean.AvatarCameraConfigData
import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoActionBean
import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoBgBean
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.share.showAvatarShareDialog
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logWarn
import com.telmezo.android.renvolix.databinding.FragmentAvatarPhotoBinding
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonManager
import com.telmezo.android.renvolix.utils.launchCorByMain
import com.telmezo.android.renvolix.utils.launchCorInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import logging.Logger

@AndroidEntryPoint
class AvatarPhotoFragment : Hilt_AvatarPhotoFragment<FragmentAvatarPhotoBinding>() {
    companion object {

        /**
         * These type strings are compared in doMovement and the user-name logic, and mapped to the
         * share type in onShare.
         */
        const val PHOTO_TYPE_SINGER = "singer_photo"
        const val PHOTO_TYPE_DOUBLE = "double_photo"

        const val TAG = "AvatarPhotoFragment"

        /**
         * Both values go into the arguments bundle, which initView, loadData and onShare read
         * back; the empty default for toUid means loadData skips the profile request.
         */
        fun newInstance(photoType: String, toUid: String = ""): AvatarPhotoFragment {
            return AvatarPhotoFragment().apply {
                val args = Bundle()
                args.putString("photoType", photoType)
                args.putString("toUid", toUid)
                arguments = args
            }
        }
    }

    private val mViewModel: AvatarPhotoViewModel by viewModels()
    private val mAvatarViewModel: AvatarHomeViewModel by activityViewModels()
    private val mAdapter by lazy { AvatarPhotoAdapter() }
    /**
     * These are set only by the helpers' ready callbacks and polled by doMovement, which waits for
     * both even in single mode.
     */
    var isFirstCharacterReady = false
    var isSecondCharacterReady = false
    private var mFirstCharacterHelper: CharacterHelper? = null
    private var mSecondCharacterHelper: CharacterHelper? = null

    /**
     * The current pose and background feed the tracking ids and are passed to the share-or-save
     * fragment.
     */
    private var curMomentAction: AvatarPhotoActionBean? = null
    private var curBg: AvatarPhotoBgBean? = null

    private var photoType = PHOTO_TYPE_SINGER
    private var toUid: String = ""
    /**
     * The running pose job is kept so that a new selection cancels the previous wait before
     * starting its own.
     */
    private var movementCoroutine: Job? = null


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The helpers stay null if their awaits had not finished, so the safe calls skip releasing
     * them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.avatarView.release()
        mFirstCharacterHelper?.release()
        mSecondCharacterHelper?.release()
    }

    /**
     * Builds a default camera config with the camera distance set to 5.5 and serialises it to JSON
     * for setCameraByConfig.
     */
    private fun getAvatarConfigStr(): String {
        val avatarConfig = AvatarCameraConfigData()
        avatarConfig.config.distance = 5.5f
        return GsonManager.instance.gson().toJson(avatarConfig)
    }

    private fun initView() {
        AppLog.logLabelEvent("page", "page_show")
        // A missing bundle or key falls back to single mode and an empty uid.
        photoType = arguments?.getString("photoType", PHOTO_TYPE_SINGER)?:PHOTO_TYPE_SINGER
        toUid = arguments?.getString("toUid", "")?:""

        mViewBinding.btnBack.setOnClickListener {
            mAvatarViewModel.hidePhotoFragment()
        }

        mViewBinding.btnFinish.setOnClickListener {
            mAvatarViewModel.hidePhotoFragment()
        }

        mViewBinding.btnPhoto.setOnClickListener {
            // Pose ids are joined with commas, so privIds [3, 7] become "3,7"; with no pose or
            // background selected, empty strings are tracked.
            val actionId = curMomentAction?.privIds?.joinToString(",") ?: ""
            val bgId = curBg?.privId ?: ""
            AvatarTracker.trackPhotographButtonClick(actionId, bgId)
            // The overlay alpha goes 0 to 1 and back to 0 over 250 ms, so the capture runs after
            // the screen has faded back in.
            mViewBinding.whiteView.setVisible()
            ObjectAnimator.ofFloat(mViewBinding.whiteView, "alpha", 0f, 1f, 0f).apply {
                duration = 250
                // Capture the photo once the flash animation has finished
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        createPhotoBitmap()
                    }
                })
                start()
            }
        }

        mViewBinding.rvMovement.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = mAdapter
        }

        // A tap highlights the item, records it as the current pose and applies it to the
        // characters.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setSelectPosition(position)
            curMomentAction = mAdapter.getItem(position)
            doMovement(curMomentAction)
        }

        mViewBinding.btnChangeBg.setOnClickListener {
            AvatarTracker.trackLabel("background_btn_click")
            context?.let {
                // The dialog opens only after the resource data has loaded; a tap before that does
                // nothing.
                if (mViewModel.avatarPhotoResourceData.value != null) {
                    val dialog = AvatarPhotoBgSelectDialog(it, mViewModel.avatarPhotoResourceData.value!!)
                    dialog.setAvatarBgSelectListener(object : AvatarBgSelectListener {
                        override fun onBgSelect(photoBg: AvatarPhotoBgBean, position: Int) {
                            // The background is set on both the on-screen image and the preview
                            // view, so the captured photo includes it.
                            mViewBinding.ivBackground.loadStaticImageWithDefaults(photoBg.image)
                            mViewBinding.avatarPhotoPreviewView.setBackGround(photoBg.image)

                            curBg = photoBg
                            dialog.dismiss()
                        }

                    })

                    XPopup.Builder(it).j(false).b(400)
                        .l(true)
                        .asCustom(dialog).show()
                }
            }
        }

        mViewBinding.avatarView.setCameraByConfig(getAvatarConfigStr())
    }

    private fun initObserver() {

        // Sets the avatar model url, then awaits the first helper and only after that the second,
        // registering a ready callback on each.
        viewLifecycleOwner.lifecycleScope.launchCorInScope {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val avatarFragment = AvatarHomeFragment.newInstance()
                mViewBinding.avatarView.setAvatarUrl(mAvatarViewModel.avatarRepository.avatarLiveData.value?.model_url)

                avatarFragment.mFuturePrimaryCharacterHelper.await().let { helper ->
                    mFirstCharacterHelper = helper
                    helper.addReadyCallback {
                        isFirstCharacterReady = true
                    }
                }

                avatarFragment.mFutureSecondCharacterHelper.await().let { helper ->
                    mSecondCharacterHelper = helper
                    helper.addReadyCallback {
                        isSecondCharacterReady = true
                    }
                }
            }
        }
        // Each new resource emission rebuilds the pose list, the user names and the background.
        mViewModel.avatarPhotoResourceData.observe(viewLifecycleOwner) { bean ->
            bean.action?.list.let { list ->
                mAdapter.setList(list)
                // A null or empty list leaves nothing selected; otherwise the first pose is
                // selected and applied.
                if (list != null && list.isNotEmpty()) {
                    mAdapter.setSelectPosition(0)
                    curMomentAction = list[0]
                    doMovement(curMomentAction)
                }
            }

            bean.user?.list?.let {
                var simpleName: String? = null
                // A second name is shown only in double mode with at least two users; two users in
                // single mode still give a null second name.
                if (it.size > 1 && photoType == PHOTO_TYPE_DOUBLE) {
                    simpleName = it[1].screenName
                }
                mViewBinding.avatarPhotoPreviewView.setUserName(it.firstOrNull()?.screenName, simpleName)
            }

            bean.bg?.let {
                it.list?.forEach { item ->
                    if (item.privId == it.usedId) {
                        curBg = item
                        mViewBinding.ivBackground.loadStaticImageWithDefaults(item.image)
                        mViewBinding.avatarPhotoPreviewView.setBackGround(item.image)
                        return@observe
                    } else {
                        mViewBinding.avatarPhotoPreviewView.setBackGround(null)
                    }
                }
            }
        }
    }

    private fun loadData() {
        // The profile is requested only when none is cached and a target uid was given.
        if (mAvatarViewModel.avatarRepository.profileLiveData.value == null && toUid.isNotBlank()) {
            mAvatarViewModel.getProfileByUid(toUid)
        }
        val photoType = arguments?.getString("photoType", PHOTO_TYPE_SINGER)?: PHOTO_TYPE_SINGER
        // Both resource kinds are requested in one call, comma-separated.
        mViewModel.getAvatarPhotoResourceData("avatar_3d_action,avatar_3d_bg", photoType, toUid)
    }

    /**
     * Waits until both characters are ready and both bone nodes are inside the avatar view, then
     * applies the pose; both waits share one 3-second limit.
     */
    private fun doMovement(actionData: AvatarPhotoActionBean?) {
        if (actionData == null) return
        movementCoroutine?.cancel()
        movementCoroutine = launchCorByMain {
            try {
                withTimeout(3000) {  // 3000ms = 3 seconds timeout
                    // Checks the ready flags every 100 ms until both characters report ready,
                    // within the same timeout.
                    while (!isFirstCharacterReady || !isSecondCharacterReady) {
                        delay(100)
                    }
                    if (isFirstCharacterReady && isSecondCharacterReady) {
                        var containsFirst: Boolean
                        var containsSecond: Boolean

                        // Polls every 100 ms until the view contains both bone nodes from the
                        // avatar data; a missing node name becomes an empty string.
                        do {
                            containsFirst = mViewBinding.avatarView.containsPoint(
                                mAvatarViewModel.avatarRepository.avatarLiveData.value?.bxz_bone_node.orEmpty()
                            )
                            containsSecond = mViewBinding.avatarView.containsPoint(
                                mAvatarViewModel.avatarRepository.avatarLiveData.value?.bxy_bone_node.orEmpty()
                            )

                            if (!containsFirst || !containsSecond) {
                                delay(100)
                            }
                        } while (!containsFirst || !containsSecond)

                        // If we reach here, both characters are in view
                        val helper = mFirstCharacterHelper
                        helper?.movement(actionData.action, actionData.url)

                        val helper2 = mSecondCharacterHelper
                        // In double mode both characters take the pose; otherwise the second
                        // character's movement is stopped and its reference values reset.
                        if (photoType == PHOTO_TYPE_DOUBLE) {
                            helper2?.movement(actionData.action, actionData.url)
                        } else {
                            helper2?.stopMovement()
                            helper2?.resetReferenceValue()
                        }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                logWarn(Logger.tag("avatar_tag"), "Timeout while waiting for character to be in view")
            }
        }
    }

    /**
     * Shows the share-or-save fragment inside the container, handing it the bitmap and the current
     * pose and background ids.
     */
    private fun showSaveOrShareView(bitmap: Bitmap) {
        val b = AvatarPhotoShareOrSaveFragment.newInstance()
        b.setAvatarPhotoShareOrSaveListener(object : AvatarPhotoShareOrSaveFragment.ShareOrSaveListener {
            override fun onShare(bitmap: Bitmap) {
                ActivityUtils.findActivity(context)?.let {
                    val value = mViewModel.avatarPhotoResourceData.value
                    val secondUser = value?.user?.list?.getOrNull(1)
                    // The share dialog gets the second user's name if there is one, otherwise the
                    // first user's.
                    val simpleName = if (secondUser != null) {
                        secondUser.screenName
                    } else {
                        mViewModel.avatarPhotoResourceData.value?.user?.list?.getOrNull(0)?.screenName
                    }
                    val photoType = arguments?.getString("photoType", PHOTO_TYPE_SINGER)?:PHOTO_TYPE_SINGER
                    // Single mode maps to share type 1, and any other type to 2.
                    val type = if (photoType == PHOTO_TYPE_SINGER) 1 else 2
                    showAvatarShareDialog(it, bitmap, type, simpleName, toUid)
                }
            }

            // Closing removes the child fragment and hides its container.
            override fun onClose() {
                childFragmentManager.beginTransaction().remove(b).commit()
                mViewBinding.flFragment.setGone()
            }

        })
        b.setAvatarBitmap(bitmap)
        val actionId = curMomentAction?.privIds?.joinToString(",") ?: ""
        val bgId = curBg?.privId ?: ""
        b.setActionIdAndBgId(actionId, bgId)
        // The transaction is added to the back stack, so back can return from the share-or-save
        // fragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment, b, "avatarPhotoShareOrSaveFragment").addToBackStack(null)
            .commit()
        mViewBinding.flFragment.setVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        loadData()
    }

    /**
     * Puts the captured avatar frame into the preview view and draws that view into an ARGB_8888
     * bitmap of its size. A null screenshot does nothing, and exceptions are only printed, such as
     * the one createBitmap throws when the preview has zero width or height.
     */
    private fun createPhotoBitmap(){
        try {
            mViewBinding.avatarView.captureScreenshot()?.let { frameBitmap ->
                mViewBinding.avatarPhotoPreviewView.setAvatarBitmap(frameBitmap)

                val bitmap = Bitmap.createBitmap(
                    mViewBinding.avatarPhotoPreviewView.width,
                    mViewBinding.avatarPhotoPreviewView.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                mViewBinding.avatarPhotoPreviewView.draw(canvas)
                showSaveOrShareView(bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bindingView(): FragmentAvatarPhotoBinding {
        return FragmentAvatarPhotoBinding.inflate(layoutInflater)
    }

    /**
     * Highlights one item by showing its selection group and hiding it on all others.
     */
    private class AvatarPhotoAdapter() :
        BaseQuickAdapter<AvatarPhotoActionBean, BaseViewHolder>(R.layout.item_photo_movement) {
        /**
         * -1 means nothing is selected, so no item shows the highlight.
         */
        private var selectPosition = -1
        override fun convert(holder: BaseViewHolder, item: AvatarPhotoActionBean) {
            val viewSelected = holder.getView<Group>(R.id.view_select)
            // The holder's layout position is compared with the stored selection to decide whether
            // this row is highlighted.
            val adapterPosition = holder.layoutPosition

            val ivImg = holder.getView<ShapeableImageView>(R.id.iv_img)
            ivImg.loadStaticImageWithDefaults(item.image, placeHolder = 2131232018)

            if (adapterPosition == selectPosition) {
                viewSelected.setVisible()
            } else {
                viewSelected.setGone()
            }
        }

        /**
         * Rebinds every item, so the old highlight is cleared and the new one shown.
         */
        fun setSelectPosition(position: Int) {
            selectPosition = position
            notifyDataSetChanged()
        }
    }
}
