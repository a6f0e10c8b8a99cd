/*
 * Runs a full-screen dialog that saves a sung song and shows how far the save has got. newInstance
 * packs the song, sing duration, mic id and owner and pinned flags into arguments. onCreate reads
 * those arguments back, builds the view model, and falls back to the player's accompaniment
 * duration when no positive sing duration was given. onViewCreated binds the view model, observes
 * the completion, failure and percent LiveData, then starts the save and logs it. Completion or
 * failure runs saveComplete and dismisses, and the back key is passed to the host activity.
 */
package com.telmezo.android.renvolix.liveroom

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomSaveBinding
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomSaveViewModel
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault

/**
 * Defaulting saveComplete to null gives the class a no-argument constructor, and every use of the
 * callback is null-safe.
 */
class LiveRoomSaveFragment(val saveComplete: (() -> Unit)? = null) : DialogFragment(), View.OnKeyListener {

    private var song: Song? = null
    private var micId: Long = 0L
    private var isOwner = false
    private var isPinned = true
    private var singDuration: Long = 0L
    /**
     * Set in onCreate; binding is set in onCreateView, so both exist by the time onViewCreated
     * reads them.
     */
    private lateinit var viewModel: LiveRoomSaveViewModel
    private lateinit var binding: FragmentLiveRoomSaveBinding

    fun onBackPressed() {
        activity?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        song = arguments?.getParcelable("SONG")
        // The elvis fallbacks cover a null arguments bundle, and the getter defaults cover missing
        // keys, so each field gets the same default in both cases.
        micId = arguments?.getLong("mic_id", 0L) ?: 0L
        isOwner = arguments?.getBoolean("is_owner", false) ?: false
        singDuration = arguments?.getLong("sing_duration", 0L) ?: 0L
        isPinned = arguments?.getBoolean("is_pinned", true) ?: true
        // The fragment is the store owner, so the view model lives as long as this fragment; the
        // factory receives the activity.
        viewModel = ViewModelProvider(this,
                LiveRoomSaveViewModel.Factory(this.requireActivity())).get(LiveRoomSaveViewModel::class.java)
        val accAudioDuration = PokePlayer.getInstance().accAudioDuration
        // A zero or negative value, e.g. sing_duration 0, is replaced by the player's
        // accAudioDuration.
        if (singDuration <= 0L) {
            singDuration = accAudioDuration
        }
        // The view model's singDuration gets the resolved value here, before onViewCreated calls
        // startSave.
        viewModel.singDuration = singDuration
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            DataBindingUtil.inflate<FragmentLiveRoomSaveBinding>(inflater, R.layout.fragment_live_room_save,
                    container, false).run {
                binding = this
                // Lets LiveData bound in the layout update with this fragment's lifecycle.
                lifecycleOwner = this@LiveRoomSaveFragment
                root
            }

    /**
     * Only the ACTION_UP of back is consumed. A back press sends ACTION_DOWN, which returns false,
     * and then ACTION_UP, which calls onBackPressed and returns true.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean =
            when {
                event == null -> false
                keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
                    this.onBackPressed()
                    true
                }
                else -> false
            }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val decor = window.decorView
                // Removing the decor padding and margins lets the content fill the whole screen
                // width and height.
                decor.setPadding(0, 0, 0, 0)
                window.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                val lp = window.attributes
                lp.horizontalMargin = 0f
                lp.verticalMargin = 0f
                // The attributes are assigned back so the window applies the changed margins.
                window.attributes = lp
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vm = viewModel
        // On success the text is updated, then saveComplete runs before dismiss, and the toast
        // comes last.
        viewModel.isComplete.observe(viewLifecycleOwner, {
            if (it != true) return@observe
            binding.txtProgress.setText(R.string.live_room_total_success)
            binding.txtHint.setText(R.string.live_room_donate_save_tips)
            saveComplete?.invoke()
            dismiss()
            toastMessageFragmentDefault(this, getString(R.string.toast_save_song_tips))
        })
        viewModel.isFailed.observe(viewLifecycleOwner, {
            if (it != true) return@observe
            toastResourceFragmentDefault(this, R.string.toast_save_song_failed)
            // saveComplete runs on failure too, so the callback alone cannot tell success from
            // failure.
            saveComplete?.invoke()
            dismiss()
        })
        viewModel.progressPercent.observe(viewLifecycleOwner, {
            it ?: return@observe
            // Once the save is complete, late percent values are ignored so they cannot overwrite
            // the success text; e.g. 42 gives the total label followed by ...42%.
            if (viewModel.isComplete.value == true) return@observe
            binding.txtProgress.text = resources.getString(R.string.live_room_total) + "..." + "$it" + "%"
        })
        // With no song there is no save and no log, and the dialog stays open.
        song?.let {
            // Only a false result shows the failure toast, and the dialog is not dismissed here.
            if (false == viewModel.startSave(it, micId)) {
                toastResourceFragmentDefault(this, R.string.toast_save_song_failed)
            }
            // Logged whatever startSave returned, with the player's current position and duration
            // at this moment.
            LiveRoomLog.logSaveSong(it, isOwner, isMv = false,
                    PokePlayer.getInstance().accAudioCurPosition, PokePlayer.getInstance().accAudioDuration, isPinned)
        }
        // The root view must be focusable and focused for onKey to receive the back key.
        this.view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(this@LiveRoomSaveFragment)
        }
    }

    companion object {
        fun newInstance(
                song: Song,
                singDuration: Long,
                micId: Long = 0L,
                isOwner: Boolean = false,
                isPinned: Boolean = true,
                completeAction: (() -> Unit)?
        ): LiveRoomSaveFragment =
                LiveRoomSaveFragment(completeAction).apply {
                    // Sets the frameless translucent style before the fragment is shown.
                    setStyle(STYLE_NO_FRAME, R.style.translucent_dialog)
                    val args = Bundle()
                    args.putParcelable("SONG", song)
                    args.putLong("sing_duration", singDuration)
                    args.putLong("mic_id", micId)
                    args.putBoolean("is_owner", isOwner)
                    args.putBoolean("is_pinned", isPinned)
                    // Everything except the completion callback travels in the arguments bundle.
                    arguments = args
                }
    }
}
