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

class AvatarPhotoFragment : BaseFragment<FragmentAvatarPhotoBinding>() {
	private val photoType: String? by argumentNonNull(KEY_PHOTO_TYPE)
	private val toUid: String by argumentNonNull(KEY_TO_UID)

	private val avatarGalleryViewModel: AvatarGalleryViewModel by activityViewModels()
	private val avatarPhotoViewModel: AvatarPhotoViewModel by viewModels()

	// Created lazily when a character is first loaded into the viewer
	private var mFirstCharacterHelper: CharacterHelper? = null
	private var mSecondCharacterHelper: CharacterHelper? = null

	private var curBg: AvatarPhotoBgBean? = null

	override fun setupView() {
		initBgView()
		mViewBinding.tvTitle.text = getString(R.string.avatar_photo)
		mViewBinding.ivHideAvatar.setOnClickListener {
			// The selected state doubles as the hidden flag: selected means the lower avatar view
			// is gone.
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
		// This reverses the visibility set when a preview arrives and returns the screen to
		// capture mode.
		mViewBinding.ivRetry.setOnClickListener {
			mViewBinding.ivShowImage.visibility = View.GONE
			mViewBinding.ivChooseBg.visibility = View.VISIBLE
			mViewBinding.ivRetry.visibility = View.GONE
			mViewBinding.ivShare.visibility = View.GONE
			mViewBinding.ivTakePhoto.visibility = View.VISIBLE
			mViewBinding.avatarPhotoPreviewView.visibility = View.VISIBLE
		}
	}

	private fun initBgView() {
		val adapter = AvatarPhotoAdapter()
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
		avatarModel.backgroundLiveData.observe(this) { list ->
			adapter.submitList(list)
			if (list.isNullOrEmpty()) {
				mViewBinding.recyclerView.visibility = View.GONE
			} else {
				mViewBinding.recyclerView.visibility = View.VISIBLE
			}
			// After a refresh, the previous selection is restored only if an equal item is still
			// in the new list.
			curBg?.run {
				if (list.contains(this)) adapter.selectedItem = this
			}
		}
		avatarModel.fetchPhotoBackgrounds()
	}

	private fun showBgSelectDialog(d: AvatarPhotoBgBean? = null) {
		d?.run {
			mViewBinding.ivBackground.loadStaticImage(image)
			mViewBinding.avatarPhotoPreviewView.backGround = image
			curBg = this
		}
		AvatarPhotoBgSelectDialog().run {
			// The listener is attached only when a current background exists. With curBg null the
			// dialog still shows, but selections are not applied here.
			curBg?.run {
				listener = object : AvatarPhotoBgSelectDialog.AvatarBgSelectListener {
					override fun onBgSelected(bg: AvatarPhotoBgBean) {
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
			show(this@AvatarPhotoFragment.requireParentFragmentManager(), "AvatarPhotoBgSelectDialog")
		}
	}

	override fun setupData() {
		DebugCoroutineScope().launch {
			Avatar.getInstance().getAvatarProfile(toUid, false).collect(
				object : FlowCollector<AvatarProfile?> {
					override suspend fun emit(value: AvatarProfile?) {
						// Only "singer_photo" and "double_photo" load characters. Any other type
						// shows no character from this profile.
						if (photoType == "singer_photo") {
							value?.otherAvatarConfig?.let { config ->
								if (mFirstCharacterHelper != null && mFirstCharacterHelper?.isCharacterInViewer == true) {
									mFirstCharacterHelper?.loadCharacter(config, "avatar_photo", onReady = object : IZegoAvatarCharacterCallback {
										override fun onReady() {
											avatarGalleryViewModel.photoInit.postValue(true)
										}
									})
								} else {
									mFirstCharacterHelper = CharacterHelper()
									mFirstCharacterHelper?.loadCharacter(config, "avatar_photo_2", onReady = object : IZegoAvatarCharacterCallback {
										override fun onReady() {
											avatarGalleryViewModel.photoInit.postValue(true)
										}
									})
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
								if (mFirstCharacterHelper != null && mFirstCharacterHelper?.isCharacterInViewer == true) {
									mFirstCharacterHelper?.loadCharacter(config, "photo_double_first", onReady = object : IZegoAvatarCharacterCallback {
										override fun onReady() {
											avatarGalleryViewModel.firstCharacterInit.postValue(true)
											avatarGalleryViewModel.photoInit.postValue(true)
										}
									})
								} else {
									mFirstCharacterHelper = CharacterHelper()
									// On a fresh load this path posts only firstCharacterInit.
									// photoInit is posted only when an existing helper is
									// reloaded.
									mFirstCharacterHelper?.loadCharacter(config, "double_first", onReady = object : IZegoAvatarCharacterCallback {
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
							value?.otherAvatarConfig?.let { config ->
								if (mSecondCharacterHelper != null && mSecondCharacterHelper?.isCharacterInViewer == true) {
									mSecondCharacterHelper?.loadCharacter(config, "photo_double_second", onReady = object : IZegoAvatarCharacterCallback {
										override fun onReady() {
											avatarGalleryViewModel.secondCharacterInit.postValue(true)
											avatarGalleryViewModel.photoInit.postValue(true)
										}
									})
								} else {
									mSecondCharacterHelper = CharacterHelper()
									mSecondCharacterHelper?.loadCharacter(config, "double_second", onReady = object : IZegoAvatarCharacterCallback {
										override fun onReady() {
											avatarGalleryViewModel.secondCharacterInit.postValue(true)
										}
									})
									mSecondCharacterHelper?.setAvatarView(mViewBinding.avatarView, object : IZegoAvatarCharacterCallback {
										override fun onShow() {
											AppLog.logEvent("ad", "avatar_show_photo", mapOf("uid" to toUid, "pos" to "first", "role_id" to mSecondCharacterHelper?.roleId.toString()))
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

	override fun observeData() {
		val avatarModel = avatarPhotoViewModel
		avatarModel.startCapture.observe(this) {
			if (it == true) {
				startCaptureHint()
			}
		}
		avatarGalleryViewModel.avatarPhoto.observe(this) {
			// A null createdAt falls back to the current time for the timestamp overlay.
			val text = Utils.formatTime(it.createdAt?.timesMillis()
					?: System.currentTimeMillis(), hh_mm_ss)
			mViewBinding.avatarPhotoPreviewView.setPaths(it)
			launch {
				mViewBinding.avatarPhotoPreviewView.apply {
					setUpStaticData()
					setTimestampData(text)
				}
			}
			// If both previews exist, the landscape one is loaded second and is the one shown.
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

	override fun onResume() {
		super.onResume()
		// This runs on every resume. Observers are tied to viewLifecycleOwner and are dropped when
		// the view is destroyed.
		initBgObserver()
	}

	private fun initBgObserver() {
		val myNavBackStackEntry = findNavController()?.currentBackStackEntry
		val scannedDataObserver = Observer<Int> { result ->
			val preBg = curBg
			myNavBackStackEntry?.savedStateHandle?.getLiveData<Int>("avatar_bg")?.removeObservers(this)
			val avatarModel = avatarPhotoViewModel
			avatarModel.fetchPhotoBackgrounds()
			// The list is read 500 ms after the refetch is requested, and whatever list is held at
			// that moment is used. If the returned id is absent, the background saved before the
			// refetch is restored.
			hdLaunch(Dispatchers.Main) {
				delay(500)
				avatarModel.backgroundLiveData.value?.run {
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
		myNavBackStackEntry?.savedStateHandle?.getLiveData<Int>("avatar_bg")?.observe(viewLifecycleOwner, scannedDataObserver)
	}

	private fun startCaptureHint() {
		// Alpha goes 0 → 1 → 0 over 1000 ms, so the white overlay peaks around the middle and is
		// transparent again at the end.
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

				// The overlay is hidden before capture starts, so the capture does not run while
				// the flash is on screen.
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
	 * This starts a chain: startCapture true → observer plays the flash → capture begins when the
	 * flash ends.
	 */
	private fun takePhoto() {
		AvatarApi.takePhoto(toUid)
		val avatarModel = avatarPhotoViewModel
		avatarModel.startCapture.set(true)
	}

	private fun createPhotoBitmap() {
		hdLaunch {
			val myFirstPhotoCallback = MyFirstPhotoCallback(photoType.equals("double_photo"))
			val mySecondPhotoCallback = MySecondPhotoCallback(photoType.equals("double_photo"))
			// Each photoType maps to one capture type. A type not listed here captures nothing,
			// and no callback fires.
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
			// Both characters are captured separately by roleId. The second callback merges its
			// paths into the photo posted by the first.
			if (photoType.equals("double_photo")) {
				AvatarApi.capturePhotoForCharacter(mFirstCharacterHelper?.roleId, AvatarGalleryViewModel.AVATAR_PHOTO_TYPE_6, myFirstPhotoCallback)
				AvatarApi.capturePhotoForCharacter(mSecondCharacterHelper?.roleId, AvatarGalleryViewModel.AVATAR_PHOTO_TYPE_7, mySecondPhotoCallback)
			}
			if (photoType.equals("collection")) {
				AvatarApi.capturePhoto(AvatarGalleryViewModel.AVATAR_PHOTO_TYPE_8, myFirstPhotoCallback)
			}
		}
	}

	inner class MyFirstPhotoCallback(private val doubleMode: Boolean) : IZegoAvatarPhotoCallback {

		override fun onCapturePhoto(error: Int, path: MutableList<String>, width: Int, height: Int) {
			// A non-zero error drops every path and clears startCapture, so no photo is published
			// for this capture.
			if (error != 0) {
				val avatarRealModel = avatarPhotoViewModel
				avatarRealModel.startCapture.set(false)
				return
			}
			var portraitPath: String? = null
			var previewPortraitPath: String? = null
			var landscapePath: String? = null
			var previewLandscapePath: String? = null
			// Names are matched by substring, and "photo_preview_portrait" does not contain
			// "photo_portrait", so preview and full paths never collide. If several entries match
			// one key, the last one in the list wins.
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
			// The parsed paths are published only when doubleMode is true. Otherwise this callback
			// only handles the error reset.
			if (doubleMode) {
				val avatarModel = avatarGalleryViewModel
				AvatarPhoto(
						id = System.currentTimeMillis().toInt(),
						portrait_path = portraitPath,
						preview_portrait_path = previewPortraitPath,
						landscape_path = landscapePath,
						preview_landscape_path = previewLandscapePath
				).run {
					avatarModel.avatarPhoto.postValue(this)
				}
			}
		}
	}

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
			// This merges into whatever photo avatarPhoto holds when this runs. Only the non-null
			// paths from this capture overwrite fields, and if nothing is held, null is posted.
			if (doubleMode) {
				val avatarModel = avatarGalleryViewModel
				val avatarPhoto = avatarModel.avatarPhoto.value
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
				avatarModel.avatarPhoto.postValue(avatarPhoto)
			}
		}
	}
}
