/*
 * Lets the user pose one or two 3D avatar characters over a chosen background, capture a picture
 * of them, and then preview it, retry or share it. The selected background flows from view-model
 * lists, the background dialogs and the back-stack result into curBg, the background image and the
 * preview view. Character helpers come either from the profile flow in setupData or from the home
 * fragment's awaited helpers in initObserver. A capture plays a white flash, and at its end
 * createPhotoBitmap asks AvatarApi for a photo chosen by photoType. The callbacks parse the
 * returned file paths into an AvatarPhoto and post it to the gallery view model, whose observer
 * switches the screen into preview mode, and in "double_photo" mode doublePhotoLock guards the
 * state the two captures share.
 */
package com.telmezo.android.renvolix.avatar.photo

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoBgBean
import com.telmezo.android.renvolix.avatar.photo.AvatarPhotoBgSelectDialog.AvatarBgSelectListener
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FragmentAvatarPhotoBinding
import com.zego.avatar.IZegoAvatarCharacterCallback
import com.zego.avatar.IZegoAvatarPhotoCallback
import image.loadStaticImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.lxj.xpopup.XPopup
import com.telmezo.android.renvolix.avatar.fragment.AvatarHomeFragment
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.avatar.bean.AvatarCameraConfigData
import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoActionBean
import com.telmezo.android.renvolix.avatar.share.showAvatarShareDialog
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel
import com.telmezo.android.renvolix.common.log.logWarn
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
import kotlinx.coroutines.withTimeout
import logging.Logger

/**
 * The binding type parameter ties this fragment to the FragmentAvatarPhotoBinding that bindingView
 * inflates.
 */
@AndroidEntryPoint
class AvatarPhotoFragment : Hilt_AvatarPhotoFragment<FragmentAvatarPhotoBinding>() {
	/**
	 * Selects which profile configs setupData loads, which capture type createPhotoBitmap requests
	 * and whether doMovement animates the second character; initView reassigns it from the
	 * arguments, defaulting to PHOTO_TYPE_SINGER.
	 */
	internal var photoType: String? by argumentNonNull(KEY_PHOTO_TYPE)
	/**
	 * newInstance defaults this to "", and loadData only fetches a profile when it is not blank.
	 */
	internal var toUid: String by argumentNonNull(KEY_TO_UID)

	/**
	 * Activity-scoped, so avatarPhoto and the init flags posted here are visible to other
	 * fragments of the same activity.
	 */
	private val avatarGalleryViewModel: AvatarGalleryViewModel by activityViewModels()
	/**
	 * Fragment-scoped; it holds the background list and the startCapture flag that drives the
	 * flash hint.
	 */
	private val avatarPhotoViewModel: AvatarPhotoViewModel by viewModels()

	// Created lazily when a character is first loaded into the viewer
	internal var mFirstCharacterHelper: CharacterHelper? = null
	/**
	 * Filled only by the double_photo branch of setupData or by initObserver; onDestroyView
	 * releases it.
	 */
	internal var mSecondCharacterHelper: CharacterHelper? = null

	/**
	 * The background last chosen or confirmed; the list observer reselects it, initBgObserver
	 * falls back to it, and its privId is sent with tracking and to the share fragment.
	 */
	private var curBg: AvatarPhotoBgBean? = null

	/**
	 * Monitor for the two fields below; both photo callbacks and createPhotoBitmap touch them only
	 * while holding it.
	 */
	private val doublePhotoLock = Any()
	/**
	 * The first capture's photo in double mode, cleared before each double capture so an older
	 * photo cannot receive new paths.
	 */
	private var doubleFirstPhoto: AvatarPhoto? = null
	/**
	 * The second capture's paths in the fixed order portrait, preview portrait, landscape, preview
	 * landscape, which matches the indices mergeSecondPaths reads.
	 */
	private var doubleSecondPaths: Array<String?>? = null

	/**
	 * Copies each non-null entry onto the photo by index and leaves the other fields unchanged;
	 * for example arrayOf(null, "b", null, null) sets only preview_portrait_path to "b". The array
	 * needs at least four entries.
	 */
	private fun mergeSecondPaths(photo: AvatarPhoto, paths: Array<String?>) {
		paths[0]?.let { photo.portrait_path = it }
		paths[1]?.let { photo.preview_portrait_path = it }
		paths[2]?.let { photo.landscape_path = it }
		paths[3]?.let { photo.preview_landscape_path = it }
	}

	/**
	 * Wires the toolbar buttons; the retry handler sets exactly the reverse of the visibilities
	 * observeData sets when a photo arrives, returning the screen to capture mode.
	 */
	override fun setupView() {
		initBgView()
		mViewBinding.tvTitle.text = getString(R.string.avatar_photo)
		mViewBinding.ivHideAvatar.setOnClickListener {
			// The selected state flips before it is read, so the first tap hides the lower avatar
			// view and the next one shows it again.
			it.isSelected = !it.isSelected
			if (it.isSelected) {
				mViewBinding.avatarViewLower.visibility = View.GONE
			} else {
				mViewBinding.avatarViewLower.visibility = View.VISIBLE
			}
		}
		mViewBinding.ivChooseBg.setOnClickListener {
			showBgSelectDialog()
		}
		mViewBinding.ivTakePhoto.setOnClickListener {
			takePhoto()
		}
		mViewBinding.ivRetry.setOnClickListener {
			mViewBinding.ivShowImage.visibility = View.GONE
			mViewBinding.ivChooseBg.visibility = View.VISIBLE
			mViewBinding.ivRetry.visibility = View.GONE
			mViewBinding.ivShare.visibility = View.GONE
			mViewBinding.ivTakePhoto.visibility = View.VISIBLE
			mViewBinding.avatarPhotoPreviewView.visibility = View.VISIBLE
		}
	}

	/**
	 * Builds the horizontal background strip: tapping an item opens the select dialog with that
	 * item applied, and a selection change updates curBg and both background views.
	 */
	private fun initBgView() {
		val adapter = AvatarPhotoBgSelectDialog.AvatarPhotoBgAdapter()
		adapter.onItemHolderViewClick = { v, _, _, d ->
			showBgSelectDialog(d)
		}
		adapter.onSelectChanged = { bg ->
			curBg = bg
			mViewBinding.ivBackground.loadStaticImage(bg?.image)
			mViewBinding.avatarPhotoPreviewView.backGround = bg?.image
		}

		val layoutManager = LinearLayoutManager(requireContext())
		layoutManager.orientation = LinearLayoutManager.HORIZONTAL
		mViewBinding.recyclerView.layoutManager = layoutManager
		mViewBinding.recyclerView.adapter = adapter

		val avatarModel = avatarPhotoViewModel
		// Each list hides the strip when it is null or empty, then reselects curBg if the new list
		// still contains an equal bean.
		avatarModel.backgroundLiveData.observe(this) { list ->
			adapter.submitList(list)
			if (list.isNullOrEmpty()) {
				mViewBinding.recyclerView.visibility = View.GONE
			} else {
				mViewBinding.recyclerView.visibility = View.VISIBLE
			}
			curBg?.run {
				if (list.contains(this)) adapter.selectedItem = this
			}
		}
		// The fetch runs after the observer is attached, so the result arrives through the block
		// above.
		avatarModel.fetchPhotoBackgrounds()
	}

	/**
	 * A non-null d is applied and stored as curBg before the dialog opens; inside the dialog
	 * onBgSelected only previews a background, while onBgConfirmed commits it to curBg, including
	 * a null choice.
	 */
	private fun showBgSelectDialog(d: AvatarPhotoBgBean? = null) {
		d?.run {
			mViewBinding.ivBackground.loadStaticImage(image)
			mViewBinding.avatarPhotoPreviewView.backGround = image
			curBg = this
		}
		AvatarPhotoBgSelectDialog().run {
			// The listener is attached whether or not a current background exists.
			run {
				listener = object : AvatarPhotoBgSelectDialog.AvatarBgSelectListener {
					override fun onBgSelected(bg: AvatarPhotoBgBean) {
						// Preview only: curBg keeps its earlier value until onBgConfirmed.
						mViewBinding.ivBackground.loadStaticImage(bg.image, placeholder = 2131231401)
						mViewBinding.avatarPhotoPreviewView.backGround = bg.image
					}

					override fun onBgConfirmed(bg: AvatarPhotoBgBean?) {
						curBg = bg
						mViewBinding.ivBackground.loadStaticImage(bg?.image, placeholder = 2131231401)
						mViewBinding.avatarPhotoPreviewView.backGround = bg?.image
					}
				}
			}
			// The dialog is shown through the parent fragment's manager, not this fragment's child
			// manager.
			show(this@AvatarPhotoFragment.requireParentFragmentManager(), "AvatarPhotoBgSelectDialog")
		}
	}

	/**
	 * Collects the profile of toUid within the view lifecycle, and each emission reloads the
	 * characters. "singer_photo" puts otherAvatarConfig into the first helper; "double_photo" puts
	 * myAvatarConfig into the first helper and otherAvatarConfig into the second. Any other
	 * photoType ignores the profile.
	 */
	override fun setupData() {
		viewLifecycleOwner.lifecycleScope.launch {
			Avatar.getInstance().getAvatarProfile(toUid, false).collect(
				object : FlowCollector<AvatarProfile?> {
					override suspend fun emit(value: AvatarProfile?) {
						if (photoType == "singer_photo") {
							value?.otherAvatarConfig?.let { config ->
								if (mFirstCharacterHelper != null && mFirstCharacterHelper?.isCharacterInViewer() == true) {
									// Reuse path: the helper's character is still in the viewer,
									// so only the config is reloaded and no new view is attached.
									mFirstCharacterHelper?.loadCharacter(config, "avatar_photo", onReady = object : IZegoAvatarCharacterCallback {
										override fun onShow() {}

										override fun onReady() {
											avatarGalleryViewModel.photoInit.postValue(true)
										}
									})
								} else {
									// Replacement path: the old helper is released before a new
									// one takes its slot, then the new one loads the config and is
									// attached to avatarView.
									mFirstCharacterHelper?.release()
									mFirstCharacterHelper = CharacterHelper()
									mFirstCharacterHelper?.loadCharacter(config, "avatar_photo_2", onReady = object : IZegoAvatarCharacterCallback {
										override fun onShow() {}

										override fun onReady() {
											avatarGalleryViewModel.photoInit.postValue(true)
										}
									})
									// Attaching the view is what fires onShow, which logs the show
									// event with the position "first".
									mFirstCharacterHelper?.setAvatarView(mViewBinding.avatarView, object : IZegoAvatarCharacterCallback {
										override fun onShow() {
											AppLog.logEvent("ad", "avatar_show_photo", mapOf("uid" to toUid, "pos" to "first", "role_id" to mFirstCharacterHelper?.roleId.toString()))
										}
									})
								}
							}
						}
						if (photoType == "double_photo") {
							value?.myAvatarConfig?.let { config ->
								if (mFirstCharacterHelper != null && mFirstCharacterHelper?.isCharacterInViewer() == true) {
									// On the reuse path ready posts both firstCharacterInit and
									// photoInit; a freshly created first helper below posts only
									// firstCharacterInit.
									mFirstCharacterHelper?.loadCharacter(config, "photo_double_first", onReady = object : IZegoAvatarCharacterCallback {
										override fun onShow() {}

										override fun onReady() {
											avatarGalleryViewModel.firstCharacterInit.postValue(true)
											avatarGalleryViewModel.photoInit.postValue(true)
										}
									})
								} else {
									mFirstCharacterHelper?.release()
									mFirstCharacterHelper = CharacterHelper()
									mFirstCharacterHelper?.loadCharacter(config, "double_first", onReady = object : IZegoAvatarCharacterCallback {
										override fun onShow() {}

										override fun onReady() {
											avatarGalleryViewModel.firstCharacterInit.postValue(true)
										}
									})
									mFirstCharacterHelper?.setAvatarView(mViewBinding.avatarView, object : IZegoAvatarCharacterCallback {
										override fun onShow() {
											AppLog.logEvent("ad", "avatar_show_photo", mapOf("uid" to toUid, "pos" to "first", "role_id" to mFirstCharacterHelper?.roleId.toString()))
										}
									})
								}
							}
							// The second character follows the same reuse-or-replace rule using
							// its own helper slot and init flag.
							value?.otherAvatarConfig?.let { config ->
								if (mSecondCharacterHelper != null && mSecondCharacterHelper?.isCharacterInViewer() == true) {
									mSecondCharacterHelper?.loadCharacter(config, "photo_double_second", onReady = object : IZegoAvatarCharacterCallback {
										override fun onShow() {}

										override fun onReady() {
											avatarGalleryViewModel.secondCharacterInit.postValue(true)
											avatarGalleryViewModel.photoInit.postValue(true)
										}
									})
								} else {
									mSecondCharacterHelper?.release()
									mSecondCharacterHelper = CharacterHelper()
									mSecondCharacterHelper?.loadCharacter(config, "double_second", onReady = object : IZegoAvatarCharacterCallback {
										override fun onShow() {}

										override fun onReady() {
											avatarGalleryViewModel.secondCharacterInit.postValue(true)
										}
									})
									// The second helper is attached to the same avatarView as the
									// first and logs its show event with the position "second".
									mSecondCharacterHelper?.setAvatarView(mViewBinding.avatarView, object : IZegoAvatarCharacterCallback {
										override fun onShow() {
											AppLog.logEvent("ad", "avatar_show_photo", mapOf("uid" to toUid, "pos" to "second", "role_id" to mSecondCharacterHelper?.roleId.toString()))
										}
									})
								}
							}
						}
					}
				}
			)
		}
	}

	/**
	 * startCapture set to true starts the flash hint; each posted AvatarPhoto fills the preview
	 * view and switches the screen to show the captured image.
	 */
	override fun observeData() {
		val avatarModel = avatarPhotoViewModel
		avatarModel.startCapture.observe(this) {
			if (it == true) {
				startCaptureHint()
			}
		}
		avatarGalleryViewModel.avatarPhoto.observe(this) {
			// The timestamp comes from createdAt and falls back to the current time when createdAt
			// is null.
			val text = Utils.formatTime(it.createdAt?.timesMillis()
					?: System.currentTimeMillis(), hh_mm_ss)
			mViewBinding.avatarPhotoPreviewView.setPaths(it)
			launch {
				mViewBinding.avatarPhotoPreviewView.apply {
					setUpStaticData()
					setTimestampData(text)
				}
			}
			// Portrait is applied first and landscape second, so when both preview paths exist
			// ivShowImage ends up showing the landscape image.
			val previewPortraitPath = it.getPreviewPortraitPath()
			if (previewPortraitPath != null) {
				mViewBinding.ivShowImage.loadStaticImage(previewPortraitPath)
				mViewBinding.ivShowImage.visibility = View.VISIBLE
				mViewBinding.ivChooseBg.visibility = View.GONE
				mViewBinding.ivRetry.visibility = View.VISIBLE
				mViewBinding.ivShare.visibility = View.VISIBLE
				mViewBinding.ivTakePhoto.visibility = View.GONE
				mViewBinding.avatarPhotoPreviewView.visibility = View.GONE
			}
			val previewLandscapePath = it.getPreviewLandscapePath()
			if (previewLandscapePath != null) {
				mViewBinding.ivShowImage.loadStaticImage(previewLandscapePath)
				mViewBinding.ivShowImage.visibility = View.VISIBLE
				mViewBinding.ivChooseBg.visibility = View.GONE
				mViewBinding.ivRetry.visibility = View.VISIBLE
				mViewBinding.ivShare.visibility = View.VISIBLE
				mViewBinding.ivTakePhoto.visibility = View.GONE
				mViewBinding.avatarPhotoPreviewView.visibility = View.GONE
			}
		}
	}

	/**
	 * Runs on every resume, and initBgObserver clears any older observer before adding a new one,
	 * so repeated resumes do not stack observers.
	 */
	override fun onResume() {
		super.onResume()
		initBgObserver()
	}

	/**
	 * Listens on the current back-stack entry's saved state for an Int under "avatar_bg" that
	 * another destination sets as a background id.
	 */
	private fun initBgObserver() {
		val myNavBackStackEntry = findNavController()?.currentBackStackEntry
		val scannedDataObserver = Observer<Int> { result ->
			val preBg = curBg
			// The observer removes itself on its first result, so each registration handles one
			// result only.
			myNavBackStackEntry?.savedStateHandle?.getLiveData<Int>("avatar_bg")?.removeObservers(viewLifecycleOwner)
			val avatarModel = avatarPhotoViewModel
			avatarModel.fetchPhotoBackgrounds()
			hdLaunch(Dispatchers.Main) {
				// Waits a fixed 500 ms after the refetch and then reads whatever list
				// backgroundLiveData holds at that moment; a null list leaves the background
				// unchanged.
				delay(500)
				avatarModel.backgroundLiveData.value?.run {
					// With a result of 7 and list ids [3, 7], the background with id 7 becomes
					// curBg; with [3] only, the background held before the result is restored.
					if (any { it.id == result }) {
						firstOrNull { it.id == result }?.run {
							curBg = this
							mViewBinding.ivBackground.loadStaticImage(curBg?.image)
							mViewBinding.avatarPhotoPreviewView.backGround = curBg?.image
						}
					} else {
						curBg = preBg
						mViewBinding.ivBackground.loadStaticImage(preBg?.image)
						mViewBinding.avatarPhotoPreviewView.backGround = preBg?.image
					}
				}
			}
		}
		// Clearing first keeps each resume down to one observer on this key.
		myNavBackStackEntry?.savedStateHandle?.getLiveData<Int>("avatar_bg")?.removeObservers(viewLifecycleOwner)
		myNavBackStackEntry?.savedStateHandle?.getLiveData<Int>("avatar_bg")?.observe(viewLifecycleOwner, scannedDataObserver)
	}

	/**
	 * Fades whiteView in and out (0 to 1 to 0) over 1000 ms and starts the capture only when the
	 * animation ends, so the photo is taken after the flash.
	 */
	private fun startCaptureHint() {
		val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
			interpolator = DecelerateInterpolator()
			duration = 1000
			addUpdateListener { animation ->
				val alpha = animation.animatedValue as Float
				mViewBinding.whiteView.alpha = alpha
				mViewBinding.whiteView.visibility = View.VISIBLE
			}
			addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {

				}

				override fun onAnimationEnd(animation: Animator) {
					mViewBinding.whiteView.visibility = View.INVISIBLE
					createPhotoBitmap()
				}

				override fun onAnimationCancel(animation: Animator) {

				}

				override fun onAnimationRepeat(animation: Animator) {

				}
			})
		}
		animator.start()
	}

	/**
	 * AvatarApi is told about the photo first; setting startCapture to true is what the observer
	 * in observeData reacts to by playing the flash.
	 */
	private fun takePhoto() {
		AvatarApi.takePhoto(toUid)
		val avatarModel = avatarPhotoViewModel
		avatarModel.startCapture.set(true)
	}

	/**
	 * Maps photoType to one capture type; the strings differ, so at most one branch runs, and a
	 * null or unlisted photoType captures nothing. For example "collection" requests
	 * AVATAR_PHOTO_TYPE_8 with the first callback. Both callbacks are built up front, but the
	 * second one is used only in double mode.
	 */
	private fun createPhotoBitmap() {
		hdLaunch {
			val myFirstPhotoCallback = MyFirstPhotoCallback(photoType.equals("double_photo"))
			val mySecondPhotoCallback = MySecondPhotoCallback(photoType.equals("double_photo"))
			if (photoType.equals("single")) {
				AvatarApi.capturePhoto(AvatarGalleryViewModel.AVATAR_PHOTO_TYPE_1, myFirstPhotoCallback)
			}
			if (photoType.equals("photo")) {
				AvatarApi.capturePhoto(AvatarGalleryViewModel.AVATAR_PHOTO_TYPE_2, myFirstPhotoCallback)
			}
			if (photoType.equals("dynamic_photo")) {
				AvatarApi.capturePhoto(AvatarGalleryViewModel.AVATAR_PHOTO_TYPE_3, myFirstPhotoCallback)
			}
			if (photoType.equals("photo_with_background")) {
				AvatarApi.capturePhoto(AvatarGalleryViewModel.AVATAR_PHOTO_TYPE_4, myFirstPhotoCallback)
			}
			if (photoType.equals("singer_photo")) {
				AvatarApi.capturePhoto(AvatarGalleryViewModel.AVATAR_PHOTO_TYPE_5, myFirstPhotoCallback)
			}
			if (photoType.equals("double_photo")) {
				// Shared state is reset before either capture starts, so paths from an earlier
				// double capture cannot merge into this one.
				synchronized(doublePhotoLock) {
					doubleFirstPhoto = null
					doubleSecondPaths = null
				}
				AvatarApi.capturePhotoForCharacter(mFirstCharacterHelper?.roleId, AvatarGalleryViewModel.AVATAR_PHOTO_TYPE_6, myFirstPhotoCallback)
				AvatarApi.capturePhotoForCharacter(mSecondCharacterHelper?.roleId, AvatarGalleryViewModel.AVATAR_PHOTO_TYPE_7, mySecondPhotoCallback)
			}
			if (photoType.equals("collection")) {
				AvatarApi.capturePhoto(AvatarGalleryViewModel.AVATAR_PHOTO_TYPE_8, myFirstPhotoCallback)
			}
		}
	}

	/**
	 * Turns one capture result into an AvatarPhoto for the gallery view model; a non-zero error
	 * only clears startCapture.
	 */
	inner class MyFirstPhotoCallback(private val doubleMode: Boolean) : IZegoAvatarPhotoCallback {

		override fun onCapturePhoto(error: Int, path: MutableList<String>, width: Int, height: Int) {
			if (error != 0) {
				val avatarRealModel = avatarPhotoViewModel
				avatarRealModel.startCapture.set(false)
				return
			}
			var portraitPath: String? = null
			var previewPortraitPath: String? = null
			var landscapePath: String? = null
			var previewLandscapePath: String? = null
			// Each path is sorted by substring, and "photo_portrait" does not occur inside
			// "photo_preview_portrait", so ".../photo_preview_portrait.png" sets only
			// previewPortraitPath. When several paths match the same pattern, the last one wins.
			path.forEach { s: String? ->
				if (s?.contains("photo_portrait") == true) {
					portraitPath = s
				}
				if (s?.contains("photo_preview_portrait") == true) {
					previewPortraitPath = s
				}
				if (s?.contains("photo_landscape") == true) {
					landscapePath = s
				}
				if (s?.contains("photo_preview_landscape") == true) {
					previewLandscapePath = s
				}
			}
			// The parsed paths are published for every capture. In doubleMode the photo is also
			// kept so the second capture can merge into it.
			run {
				val avatarModel = avatarGalleryViewModel
				// The id is the current time in milliseconds converted to Int.
				AvatarPhoto(
						id = System.currentTimeMillis().toInt(),
						portrait_path = portraitPath,
						preview_portrait_path = previewPortraitPath,
						landscape_path = landscapePath,
						preview_landscape_path = previewLandscapePath
				).run {
					if (doubleMode) {
						synchronized(doublePhotoLock) {
							doubleFirstPhoto = this
							doubleSecondPaths?.let { mergeSecondPaths(this, it) }
						}
					}
					avatarModel.avatarPhoto.postValue(this)
				}
			}
		}
	}

	/**
	 * Handles the second character's capture; outside doubleMode a successful result is parsed but
	 * never published.
	 */
	inner class MySecondPhotoCallback(private val doubleMode: Boolean) : IZegoAvatarPhotoCallback {

		override fun onCapturePhoto(error: Int, path: MutableList<String>, width: Int, height: Int) {
			if (error != 0) {
				val avatarRealModel = avatarPhotoViewModel
				avatarRealModel.startCapture.set(false)
				return
			}
			var portraitPath: String? = null
			var previewPortraitPath: String? = null
			var landscapePath: String? = null
			var previewLandscapePath: String? = null
			// Uses the same substring rules as the first callback.
			path.forEach { s: String? ->
				if (s?.contains("photo_portrait") == true) {
					portraitPath = s
				}
				if (s?.contains("photo_preview_portrait") == true) {
					previewPortraitPath = s
				}
				if (s?.contains("photo_landscape") == true) {
					landscapePath = s
				}
				if (s?.contains("photo_preview_landscape") == true) {
					previewLandscapePath = s
				}
			}
			// This merges into the photo kept by the first capture. Only the non-null paths from
			// this capture overwrite fields; if the first has not arrived yet, it merges them itself.
			if (doubleMode) {
				val avatarModel = avatarGalleryViewModel
				// Storing these paths and reading the first photo happen in one locked step, so
				// whichever callback arrives second sees the other's data and does the merge.
				val avatarPhoto = synchronized(doublePhotoLock) {
					doubleSecondPaths = arrayOf(portraitPath, previewPortraitPath, landscapePath, previewLandscapePath)
					doubleFirstPhoto
				}
				// Only non-null paths overwrite fields of the first photo, so a field this capture
				// did not return keeps the first capture's value.
				if (previewLandscapePath != null) {
					avatarPhoto?.preview_landscape_path = previewLandscapePath
				}
				if (landscapePath != null) {
					avatarPhoto?.landscape_path = landscapePath
				}
				if (previewPortraitPath != null) {
					avatarPhoto?.preview_portrait_path = previewPortraitPath
				}
				if (portraitPath != null) {
					avatarPhoto?.portrait_path = portraitPath
				}
				// Posts only once the first photo exists; if it has not arrived yet, the first
				// callback merges the stored paths and posts.
				avatarPhoto?.let { avatarModel.avatarPhoto.postValue(it) }
			}
		}
	}

    /**
     * Holds the photo-type strings compared against photoType, the log tag and the argument keys.
     */
    companion object {

        const val PHOTO_TYPE_SINGER = "singer_photo"
        const val PHOTO_TYPE_DOUBLE = "double_photo"

        const val TAG = "AvatarPhotoFragment"

        /** The argument keys newInstance writes. */
        const val KEY_PHOTO_TYPE = "photoType"
        /**
         * newInstance writes these keys as literal strings that must stay equal to these
         * constants.
         */
        const val KEY_TO_UID = "toUid"

        /**
         * Always writes both arguments; an empty toUid makes loadData skip the profile fetch.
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

    /**
     * By viewModels() with the same class in the same fragment resolves to the same instance as
     * avatarPhotoViewModel.
     */
    private val mViewModel: AvatarPhotoViewModel by viewModels()

    /**
     * Supplies avatarRepository (model URL, bone node names, cached profile) and
     * hidePhotoFragment, which closes this screen.
     */
    internal val mAvatarViewModel: AvatarHomeViewModel by activityViewModels()

    private val mAdapter by lazy { AvatarPhotoAdapter() }

    /**
     * Set to true by the ready callback registered in initObserver; doMovement polls it.
     */
    var isFirstCharacterReady = false

    /**
     * Same as isFirstCharacterReady, but for the second helper.
     */
    var isSecondCharacterReady = false

    /**
     * The action selected in the movement list; its privIds are joined for tracking and passed to
     * the share fragment.
     */
    private var curMomentAction: AvatarPhotoActionBean? = null

    /**
     * Job of the latest doMovement; it is cancelled before a new one starts so only one movement
     * waits at a time.
     */
    private var movementCoroutine: Job? = null

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Releases avatarView and both helpers together with the view, since both are bound to this
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.avatarView.release()
        mFirstCharacterHelper?.release()
        mSecondCharacterHelper?.release()
    }

    /**
     * Serialises a default camera config with its distance set to 5.5; initView applies it to
     * avatarView.
     */
    private fun getAvatarConfigStr(): String {
        val avatarConfig = AvatarCameraConfigData()
        avatarConfig.config.distance = 5.5f
        return GsonManager.instance.gson().toJson(avatarConfig)
    }

    /**
     * Re-reads both arguments with their defaults, then wires the back and finish buttons (both
     * hide this screen), the capture button, the movement list and the background-change dialog.
     */
    private fun initView() {
        AppLog.logLabelEvent("page", "page_show")
        photoType = arguments?.getString("photoType", PHOTO_TYPE_SINGER)?:PHOTO_TYPE_SINGER
        toUid = arguments?.getString("toUid", "")?:""

        mViewBinding.btnBack.setOnClickListener {
            mAvatarViewModel.hidePhotoFragment()
        }

        mViewBinding.btnFinish.setOnClickListener {
            mAvatarViewModel.hidePhotoFragment()
        }

        mViewBinding.btnPhoto.setOnClickListener {
            // privIds [12, 15] become "12,15"; a missing action becomes "".
            val actionId = curMomentAction?.privIds?.joinToString(",") ?: ""
            val bgId = curBg?.privId ?: ""
            AvatarTracker.trackPhotographButtonClick(actionId, bgId)
            mViewBinding.whiteView.setVisible()
            // A 250 ms flash that, like startCaptureHint, calls createPhotoBitmap only when it
            // ends.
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

        // Marks the tapped row, remembers its action and starts the movement for it.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setSelectPosition(position)
            curMomentAction = mAdapter.getItem(position)
            doMovement(curMomentAction)
        }

        mViewBinding.btnChangeBg.setOnClickListener {
            AvatarTracker.trackLabel("background_btn_click")
            context?.let {
                // The dialog opens only after resource data has loaded; before that the tap does
                // nothing.
                if (mViewModel.avatarPhotoResourceData.value != null) {
                    val dialog = AvatarPhotoBgSelectDialog(it, mViewModel.avatarPhotoResourceData.value!!)
                    dialog.setAvatarBgSelectListener(object : AvatarBgSelectListener {
                        override fun onBgSelect(photoBg: AvatarPhotoBgBean, position: Int) {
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

    /**
     * Uses the profile model URL for avatarView and takes both character helpers from the
     * AvatarHomeFragment instance it creates, then observes the resource data that fills the
     * actions, user names and background.
     */
    private fun initObserver() {

        viewLifecycleOwner.lifecycleScope.launchCorInScope {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val avatarFragment = AvatarHomeFragment.newInstance()
                mViewBinding.avatarView.setAvatarUrl(mAvatarViewModel.avatarRepository.avatarLiveData.value?.model_url)

                // The second helper is awaited only after the first completes, and each helper's
                // ready callback sets its own flag that doMovement waits on.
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
        // Fills the action list and, when it is non-empty, selects the first action and starts its
        // movement.
        mViewModel.avatarPhotoResourceData.observe(viewLifecycleOwner) { bean ->
            bean.action?.list.let { list ->
                mAdapter.setList(list)
                if (list != null && list.isNotEmpty()) {
                    mAdapter.setSelectPosition(0)
                    curMomentAction = list[0]
                    doMovement(curMomentAction)
                }
            }

            bean.user?.list?.let {
                var simpleName: String? = null
                // A second name is shown only when there are at least two users and the type is
                // double.
                if (it.size > 1 && photoType == PHOTO_TYPE_DOUBLE) {
                    simpleName = it[1].screenName
                }
                mViewBinding.avatarPhotoPreviewView.setUserName(it.firstOrNull()?.screenName, simpleName)
            }

            // Searches for the background whose privId equals usedId; each non-matching item seen
            // before it clears the preview background.
            bean.bg?.let {
                // For ids [a, b, c] with usedId b, a clears the preview, b is applied and the
                // return leaves the observer; with no match the preview background ends up null
                // while ivBackground keeps its image.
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

    /**
     * Fetches the profile only when none is cached and toUid is set, then requests both resource
     * kinds for this photo type and user.
     */
    private fun loadData() {
        if (mAvatarViewModel.avatarRepository.profileLiveData.value == null && toUid.isNotBlank()) {
            mAvatarViewModel.getProfileByUid(toUid)
        }
        val photoType = arguments?.getString("photoType", PHOTO_TYPE_SINGER)?: PHOTO_TYPE_SINGER
        mViewModel.getAvatarPhotoResourceData("avatar_3d_action,avatar_3d_bg", photoType, toUid)
    }

    /**
     * Returns at once for a null action, cancels any earlier movement and starts a new one; the
     * wait and the movement together must finish within 3000 ms.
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

                        // Both flags are required whatever photoType is. This check then polls
                        // every 100 ms until avatarView contains both bone nodes from the avatar
                        // data; an empty node name comes from orEmpty.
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
                        // In double mode both characters play the action; otherwise the second one
                        // is stopped and reset.
                        if (photoType == PHOTO_TYPE_DOUBLE) {
                            helper2?.movement(actionData.action, actionData.url)
                        } else {
                            helper2?.stopMovement()
                            helper2?.resetReferenceValue()
                        }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // A timeout in either wait ends the movement without playing the action; it only
                // logs a warning.
                logWarn("avatar_tag: Timeout while waiting for character to be in view")
            }
        }
    }

    /**
     * Shows the share-or-save child fragment for the bitmap, passing it the current action and
     * background ids for tracking.
     */
    private fun showSaveOrShareView(bitmap: Bitmap) {
        val b = AvatarPhotoShareOrSaveFragment.newInstance()
        b.setAvatarPhotoShareOrSaveListener(object : AvatarPhotoShareOrSaveFragment.ShareOrSaveListener {
            override fun onShare(bitmap: Bitmap) {
                ActivityUtils.findFragmentActivity(context)?.let {
                    val value = mViewModel.avatarPhotoResourceData.value
                    // The share name is the second user's screen name if one exists, otherwise the
                    // first user's.
                    val secondUser = value?.user?.list?.getOrNull(1)
                    val simpleName = if (secondUser != null) {
                        secondUser.screenName
                    } else {
                        mViewModel.avatarPhotoResourceData.value?.user?.list?.getOrNull(0)?.screenName
                    }
                    val photoType = arguments?.getString("photoType", PHOTO_TYPE_SINGER)?:PHOTO_TYPE_SINGER
                    // PHOTO_TYPE_SINGER maps to share type 1, and any other photo type maps to 2.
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
        // Added to the back stack, so Back pops the child fragment, but only onClose hides
        // flFragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment, b, "avatarPhotoShareOrSaveFragment").addToBackStack(null)
            .commit()
        mViewBinding.flFragment.setVisible()
    }

    /**
     * initView sets photoType and the adapter before initObserver's observers use them, and
     * loadData runs last to request the data they consume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        loadData()
    }

    override fun bindingView(): FragmentAvatarPhotoBinding {
        return FragmentAvatarPhotoBinding.inflate(layoutInflater)
    }

    /**
     * Highlights one row of the movement list; selectPosition -1 means no row is highlighted.
     */
    private class AvatarPhotoAdapter() :
        BaseQuickAdapter<AvatarPhotoActionBean, BaseViewHolder>(R.layout.item_photo_movement) {
        private var selectPosition = -1
        /**
         * Shows the selection group only on the row whose position equals selectPosition.
         */
        override fun convert(holder: BaseViewHolder, item: AvatarPhotoActionBean) {
            val viewSelected = holder.getView<Group>(R.id.view_select)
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
         * Rebinds every row so the old highlight is cleared and the new one is drawn.
         */
        fun setSelectPosition(position: Int) {
            selectPosition = position
            notifyDataSetChanged()
        }
    }
}
