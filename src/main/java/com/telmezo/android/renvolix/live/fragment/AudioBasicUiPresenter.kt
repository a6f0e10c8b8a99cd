/*
 * Shows or removes an AudioUserView in userViewContainer as the avatarMode flow of the view
 * model's audioBasicSession changes. initialize stores the model and fragment, starts collecting
 * on the fragment's view lifecycle, then asks the session to recompute the flag. Each value goes
 * to updateUserView, which reads viewBinding, so setViewBinding must supply a binding before the
 * first value arrives.
 */
package com.telmezo.android.renvolix.live.fragment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.databinding.FragmentLiveAudioBinding
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.live.widget.AudioUserView
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.flow.collect

class AudioBasicUiPresenter {

    private lateinit var viewBinding: FragmentLiveAudioBinding

    private lateinit var viewModel: LiveViewModel

    private  lateinit var fragment : KaraBaseFragment

    /**
     * Read through viewModel on every access, so it only works after initialize has assigned
     * viewModel.
     */
    private val audioBasicUiSession: AudioBasicUiSession
        get() = viewModel.audioBasicSession

    fun initialize(model: LiveViewModel, lifecycleOwner: KaraBaseFragment) {
        viewModel = model
        fragment = lifecycleOwner
        observeAvatarMode()
        audioBasicUiSession.updateAnchorViewState()
    }

    private fun getRootContext() : Context {
        return viewBinding.root.context
    }

    /**
     * A null binding is ignored, leaving any earlier binding in place.
     */
    fun setViewBinding(viewBinding: FragmentLiveAudioBinding?) {
        if (viewBinding == null) {
            return
        }
        this.viewBinding = viewBinding
        attach()
    }

    fun attach() {

    }

    fun release() {

    }

    /**
     * Non-null only while the avatar view is shown, so repeated true values keep the existing view
     * instead of building another.
     */
    private var audioUserView: AudioUserView? = null

    private fun updateUserView(showAvatar: Boolean) {
        if (showAvatar) {
            if (audioUserView == null) {
                val context = getRootContext()
                val view: AudioUserView = AudioUserView(context)
                audioUserView = view
                viewBinding.userViewContainer.run {
                    removeAllViews()
                    addView(view)
                }
                // The cast throws if the fragment is not a BaseAvFragment.
                view.setUpContext(
                    viewModel,
                    fragment as BaseAvFragment<*>
                    )
            }
        } else {
            audioUserView = null
            viewBinding.userViewContainer.removeAllViews()
        }
    }


    // Shows or removes the user view whenever the avatar mode flag changes while the view is started
    private fun observeAvatarMode() {
        val lifecycleOwner = fragment.viewLifecycleOwner
        launchInScope(lifecycleOwner.lifecycleScope){
            // Collection stops below STARTED and restarts on the next start, and because
            // avatarMode is a StateFlow each restart first delivers its current value.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchInScope(this){
                    audioBasicUiSession.avatarMode.collect {
                        updateUserView(showAvatar = it)
                    }
                }
            }
        }
    }
}
