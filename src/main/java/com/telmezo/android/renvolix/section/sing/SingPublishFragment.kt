/*
 * Runs the publish screen for a recorded song. It reads the song and referral string from the
 * arguments that newInstance builds, and creates the view models in bindView; onViewCreated and
 * every later handler read those fields. In onViewCreated, the description's live value drives a
 * character counter and the privacy flag feeds analytics. Clicks go through onClick to cover
 * selection or to publishSong. publishSong checks the description, the network and the login in
 * turn, then publishes, either returns a result or opens the main screen, and finishes the
 * activity. The cover image is reloaded on each onStart, including after returning from the cover
 * selector.
 */
package com.telmezo.android.renvolix.section.sing

import android.app.Activity
import android.arch.lifecycle.Observer
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.FragmentSingPublishBinding
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.image.ImageLoader
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.analytics.Analytics2
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.album.AlbumSelectCoverActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.ViewModelUtils
import com.telmezo.android.renvolix.utils.ViewUtils
import com.telmezo.basic.utils.NetworkUtils

class SingPublishFragment : KaraBindFragment<FragmentSingPublishBinding>(), View.OnClickListener {

    private lateinit var viewModel: SingPublishViewModel

    private lateinit var toolbarViewModel: ToolbarViewModel

    private var refer: String = ""

    companion object FACTORY {

        fun newInstance(song: Song, refer: String): SingPublishFragment {
            val newInstance = SingPublishFragment()
            val args = Bundle()
            args.putParcelable("SONG", song)
            args.putString("REFER", refer)
            newInstance.arguments = args
            return newInstance
        }

    }

    override fun bindView(vb: FragmentSingPublishBinding) {
        val args = this.arguments
        // The safe cast leaves song null when the argument is missing or is not a Song.
        val song: Song? = args?.getParcelable<Parcelable>("SONG") as? Song
        refer = args?.getString("REFER") ?: ""
        // Without a song, no view model is created and the screen backs out.
        if (song != null) {
            viewModel = ViewModelUtils.getViewModel(this, SingPublishViewModel::class.java, PreviewViewModelFactory.create(song))
            vb.viewModel = viewModel
            toolbarViewModel = ViewModelUtils.getViewModel(this, ToolbarViewModel::class.java)
            vb.toolbarViewModel = toolbarViewModel
            vb.listener = this
        } else {
            activity?.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarViewModel.title.value = viewModel.song.name
        toolbarViewModel.navigationVisibility.value = View.VISIBLE

        viewModel.description.observe(this, object : Observer<String?> {
            override fun onChanged(t: String?) {
                updateWordCount(t)
            }

            private fun updateWordCount(s: String?) {
                // A null description counts as zero characters; for example, "Hello" shows 5/140.
                val length = s?.length ?: 0
                viewModel.wordCount.value = "$length/140"
            }
        })

        // The shared singleton observer only logs analytics and keeps no state for this fragment.
        viewModel.isPrivate.observe(this, PrivacyChangeObserver)

        // Any scroll of the container hides the system bars again.
        binding.scrollViewContainer.viewTreeObserver.addOnScrollChangedListener {
            activity?.window?.let {
                ViewUtils.hideSystemUi(it)
            }
        }

        // Setting the default text feeds the description observer, so the counter reflects the
        // default's length.
        viewModel.description.value = getString(R.string.Sing_DefaultContent)
        // The filter uses the same 140 as the counter, so typed text cannot pass the limit that is
        // shown.
        binding.editDescription.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(140))

        // Without photos only play type 2 is possible.
        val photos = viewModel.song.playPhotos
        if (photos == null || photos.isEmpty()) {
            viewModel.song.playType = 2
        }

        // The cover can only be chosen for play type 1.
        if (viewModel.song.playType == 1) {
            binding.imageCoverBtn.visibility = View.VISIBLE
        } else {
            binding.imageCoverBtn.visibility = View.GONE
        }

        Analytics2.log("sing", "enter_publish")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        updateCoverImage()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_back -> activity?.onBackPressed()
            R.id.txt_publish -> publishSong()
            R.id.imageCover -> onCoverClicked()
            R.id.imageCoverBtn -> openCoverSelector()
        }
    }

    private fun updateCoverImage() {
        val imageInfo = viewModel.song.cover
        val imageCoverHierarchy = binding.imageCoverBg.hierarchy
        // The fade duration is set only on the background image's hierarchy.
        imageCoverHierarchy.setFadeDuration(300)
        if (ImageInfo.isValid(imageInfo)) {
            ImageLoader.load(binding.imageCover, viewModel.song.cover)
            ImageLoader.load(binding.imageCoverBg, viewModel.song.cover)
        } else {
            // With no valid cover, both views fall back to the bundled song drawable through a
            // res: URI whose path is the resource id.
            val uri: Uri = Uri.Builder()
                    .scheme("res")
                    .path(R.drawable.music_list_song.toString()).build()
            ImageLoader.load(binding.imageCover, uri)
            ImageLoader.load(binding.imageCoverBg, uri)
        }
    }

    private fun onCoverClicked() {
        binding.imageCover.requestFocus()
        ViewUtils.showKeyboard(binding.imageCover)
        openCoverSelector()
    }

    private fun openCoverSelector() {
        // This check also covers onCoverClicked, which reaches here even when the cover button is
        // hidden.
        if (viewModel.song.playType != 1) {
            return
        }
        Analytics2.log("sing", "publish_click_cover")
        activity?.let {
            AlbumSelectCoverActivity.start(it, viewModel.song.playPhotos)
        }
    }

    private fun publishSong() {
        if (context == null) return
        Analytics2.log("sing", "publish_click_publish")

        // The uid is set before reporting, so the analytics call sees it; it is null when no user
        // is returned.
        viewModel.song.singUid = AccountManager.getUser()?.uid
        // The third argument is true unless isPrivate is exactly true, so null counts as public.
        SingAnalytics.report(refer, viewModel.song, viewModel.isPrivate.value != true, !TextUtils.isEmpty(viewModel.refer))

        // The click and report analytics above are logged even when one of the checks below stops
        // the publish.
        if (!viewModel.hasDescription()) {
            if (activity != null) {
                ToastUtils.showToast(activity!!, R.string.Tips_NullPrompt)
            }
            return
        }
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showToast(this, R.string.Tips_NoNetworkError)
            return
        }
        if (!AccountManager.isLoggedIn()) {
            activity?.let { LoginActivity.start(it, from = "publish") }
            return
        }

        viewModel.publish()
        // This cast assumes the host activity is SingPublishActivity.
        val activity = activity as SingPublishActivity
        // A launch tagged with getFromThereTag, as SingSaveFragment does, leads to the main
        // screen's mine tab; any other caller gets RESULT_OK.
        if (activity.fromThere != SingPublishActivity.getFromThereTag()) {
            activity.setResult(Activity.RESULT_OK)
        } else {
            MainActivity.start(activity, "mine", null)
        }
        activity.finish()
    }

    override fun getLayoutId(): Int = R.layout.fragment_sing_publish

}
