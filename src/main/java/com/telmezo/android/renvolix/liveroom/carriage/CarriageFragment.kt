package com.telmezo.android.renvolix.liveroom.carriage

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentCarriageBinding
import com.telmezo.android.renvolix.databinding.LayoutRoomChristmasCarriageDropGiftContainerBinding
import com.telmezo.android.renvolix.liveroom.carriage.view.ChristmasTreasureBoxDialog
import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The room's Christmas carriage: counts down its arrival, plays its enter animation and then its
 * loop while the event runs, shows the level hints, the users who drop gifts into it and its
 * boxes, and plays its leave animation when the event ends.
 */
class CarriageFragment : KaraFragment<FragmentCarriageBinding>() {

    val roomViewModel by activityViewModels<LiveRoomViewModel>()

    val viewModel: CarriageViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CarriageViewModel(roomViewModel.roomRepository) as T
        }
    }

    /** The click keys of the animation's four boxes, in box order. */
    val boxKeys = listOf("box_1", "box_2", "box_3", "box_4")

    /** The drop gift groups, inflated from their stub with the first dropped gift. */
    var mViewStubViewBinding: LayoutRoomChristmasCarriageDropGiftContainerBinding? = null

    /** True from the start of the enter animation until its loop begins. */
    var showingEnterSvga = false

    /** Which of the two level hints shows; LevelHintAnimatorListener flips it after each switch. */
    var currentShowLevelHint = true

    /** Width of the level hint container, which the hints slide across. */
    var viewWidth = 0

    private var dynamicEntity: SVGADynamicEntity? = null
    private var levelHintAnimator: ValueAnimator? = null
    private var dropGiftAnimator: ObjectAnimator? = null
    private var dropGiftIndex = 0
    private val dropGiftUsers = ArrayDeque<User>()
    private val carriageUsers = ArrayList<User>()

    override fun bindingView() = FragmentCarriageBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.christmasCarriageSvga.setOnAnimKeyClickListener(BoxClickListener(this))
        viewModel.handleFlow()
        viewModel.christmasCarriage.observe(viewLifecycleOwner) { viewModel.checkChristmasCarriageTime() }
        viewModel.christmasCaarriageEnterCount.observe(viewLifecycleOwner) { count ->
            mViewBinding.christmasCarriageHintCountText.text = count.toString()
        }
        viewModel.christmasCarriageStatus.observe(viewLifecycleOwner) { onStatusChanged(it) }
        viewModel.christmasCarriageDroppedGiftUser.observe(viewLifecycleOwner) { user ->
            dropGiftUsers.addLast(user)
            checkDropGiftToShow()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectRoomCarriages(this@CarriageFragment, Lifecycle.State.STARTED, this@CarriageFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch { refreshViewWidthAfterDelay(this@CarriageFragment) }
        // The status follows the server clock, so it is checked once a second while the view lives.
        viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                viewModel.checkChristmasCarriageTime()
                delay(1000)
            }
        }
    }

    override fun onDestroyView() {
        levelHintAnimator?.cancel()
        dropGiftAnimator?.cancel()
        super.onDestroyView()
    }

    private fun onStatusChanged(status: CarriageStatus) {
        when (status) {
            is CarriageStatus.Entering -> {
                mViewBinding.christmasCarriageHint.setVisible()
                mViewBinding.christmasCarriageHintCountText.setVisible()
            }
            is CarriageStatus.Ongoing -> {
                mViewBinding.christmasCarriageHintCountText.setGone()
                if (!showingEnterSvga && !mViewBinding.christmasCarriageSvga.isAnimating) {
                    showChristmasCarriageEnterAnim(status.level)
                }
            }
            is CarriageStatus.Ended, is CarriageStatus.Inactive -> hideChristmasCarriageAnim()
        }
    }

    private fun showChristmasCarriageEnterAnim(level: Int) {
        val carriage = viewModel.christmasCarriage.value ?: return
        showingEnterSvga = true
        viewLifecycleOwner.lifecycleScope.launch {
            val video = loadCarriageSvga()
            if (video == null) {
                // Without the animation file the carriage shows its video instead.
                showingEnterSvga = false
                showChristmasCarriageVideoCoroutine(level)
                return@launch
            }
            mViewBinding.christmasCarriageSvga.setImageDrawable(buildSvgaDrawable(video, carriage))
            mViewBinding.christmasCarriageGroup.setVisible()
            mViewBinding.christmasCarriageSvga.loops = 1
            mViewBinding.christmasCarriageSvga.startAnimation()
            EnterAnimLauncher(this@CarriageFragment).invoke()
            startLevelHint()
            showEnterHintText(level, carriage, viewModel.christmasCarriageNextLevel.value ?: level + 1)
        }
    }

    private suspend fun loadCarriageSvga(): SVGAVideoEntity? {
        val path = CarriageResourceManager.getInstance().getResourcePath("carriage")
            ?.takeIf { File(it).exists() } ?: return null
        return suspendCancellableCoroutine { continuation: Continuation<SVGAVideoEntity?> ->
            SVGAParser(requireContext()).decodeFromURL(File(path).toURI().toURL(),
                CarriageVideoLoadCallback(continuation))
        }
    }

    /**
     * Loops the carriage between the resource's recycle frames until it leaves.
     */
    fun showChristmasCarriageStayAnim() {
        val svga = mViewBinding.christmasCarriageSvga
        svga.loops = 0
        svga.stepToFrame(CarriageResourceManager.getInstance().getRecycleStartFrame(), true)
    }

    /**
     * Plays the leave frames, then hides the carriage and its hints.
     */
    fun hideChristmasCarriageAnim() {
        levelHintAnimator?.cancel()
        showingEnterSvga = false
        val svga = mViewBinding.christmasCarriageSvga
        if (!svga.isAnimating) {
            hideCarriageViews()
            return
        }
        svga.loops = 1
        svga.callback = CarriageSvgaFinishCallback { hideCarriageViews() }
        svga.stepToFrame(CarriageResourceManager.getInstance().getLeaveStartFrame(), true)
    }

    private fun hideCarriageViews() {
        mViewBinding.christmasCarriageSvga.stopAnimation(true)
        mViewBinding.christmasCarriageGroup.setGone()
        mViewBinding.christmasCarriageHint.setGone()
        mViewBinding.christmasCarriageVap.setGone()
    }

    fun getViewWidth() {
        viewWidth = mViewBinding.christmasCarriageHintLevelContainer.width
    }

    /**
     * The level and the leave hints take turns sliding in across the hint container.
     */
    private fun startLevelHint() {
        levelHintAnimator?.cancel()
        currentShowLevelHint = true
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(500)
        animator.addUpdateListener {
            val offset = viewWidth * it.animatedFraction
            val shown = if (currentShowLevelHint) mViewBinding.christmasCarriageHintLevel else mViewBinding.christmasCarriageHintLeave
            val hidden = if (currentShowLevelHint) mViewBinding.christmasCarriageHintLeave else mViewBinding.christmasCarriageHintLevel
            shown.translationX = viewWidth - offset
            hidden.translationX = -offset
        }
        animator.addListener(LevelHintAnimatorListener(this, animator))
        levelHintAnimator = animator
        animator.start()
    }

    /**
     * Shows the next dropped gift's user in the next of the four drop groups, one at a time.
     */
    fun checkDropGiftToShow() {
        if (dropGiftAnimator?.isRunning == true) return
        val user = dropGiftUsers.removeFirstOrNull() ?: return
        carriageUsers.remove(user)
        carriageUsers.add(0, user)
        val binding = mViewStubViewBinding ?: LayoutRoomChristmasCarriageDropGiftContainerBinding.bind(
            mViewBinding.christmasCarriageDropGiftContainerStub.inflate()
        ).also { mViewStubViewBinding = it }
        val index = dropGiftIndex++ % 4
        val (avatar, layer) = when (index) {
            0 -> binding.christmasCarriageDropGift1Avatar to binding.christmasCarriageDropGift1Layer
            1 -> binding.christmasCarriageDropGift2Avatar to binding.christmasCarriageDropGift2Layer
            2 -> binding.christmasCarriageDropGift3Avatar to binding.christmasCarriageDropGift3Layer
            else -> binding.christmasCarriageDropGift4Avatar to binding.christmasCarriageDropGift4Layer
        }
        avatar.loadStaticImageWithDefaults(user.avatarUrl)
        dropGiftAnimator = ObjectAnimator.ofFloat(layer, View.ALPHA, 0f, 1f, 1f, 0f).setDuration(2000).also {
            it.addListener(DropGiftAnimatorListener(index, this))
            it.start()
        }
    }

    /**
     * Opens the treasure box dialog of the box at this index of the carriage's box list.
     */
    fun openChristmasCarriageBox(index: Int) {
        val carriage = viewModel.christmasCarriage.value ?: return
        val box = carriage.boxList?.getOrNull(index) ?: return
        ChristmasTreasureBoxDialog.newInstance(box.level ?: "", carriage.level, viewModel.getRoomId(), box.openGiftId)
            .show(childFragmentManager, "ChristmasTreasureBoxDialog")
    }

    /**
     * The animation's user slots show the latest users who dropped gifts into the carriage, up to
     * three; with none yet, one slot shows the default avatar.
     */
    suspend fun createOrUpdateDynamicEntity(entity: SVGADynamicEntity?, carriage: ChristmasCarriage): SVGADynamicEntity {
        val dynamic = entity ?: dynamicEntity ?: SVGADynamicEntity()
        dynamicEntity = dynamic
        val users = carriageUsers.take(3)
        val needCount = users.size.coerceAtLeast(1)
        for (position in 0 until needCount) {
            loadChristmasAvatar(carriage.level, users, position, this, needCount, dynamic)
        }
        return dynamic
    }
}
