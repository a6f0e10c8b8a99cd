/*
 * Shows a guide web page for the current room in a child browser fragment when a feature switch is
 * on, reading the room id from the activity-scoped LiveViewModel. Values given to newInstance are
 * used when the view is destroyed: a non-empty nextShow is posted to showDialogForRule, then
 * dismissCallback runs.
 */
package com.telmezo.android.renvolix.live.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.createViewModelLazy

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.FragmentLiveGuideBinding
import com.telmezo.android.renvolix.live.data.showDialogForRule
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.section.webview.buildWebUrl

class LiveGuideFragment : BaseRankFragment<FragmentLiveGuideBinding>() {
   private var dismissCallback: (() -> Unit)? = null
   private var nextShow: String? = null
   /**
    * Uses the activity's store, extras and factory, so this instance is shared with the activity;
    * it is created on first access in initView.
    */
   private val viewModel: LiveViewModel by createViewModelLazy(
      LiveViewModel::class,
      { requireActivity().viewModelStore },
      { requireActivity().defaultViewModelCreationExtras },
      { requireActivity().defaultViewModelProviderFactory }
   )

   private fun initView() {
      // A null room id is written as the text null; for room 42 the appended suffix is
      // ?room_id=42&tab=hot.
      val url = WebViewLauncher.buildUrl("https://api.live-host.example/webkara/static/online/cli/live/dist/guide.html") + "?room_id=${viewModel.roomIdData.value}&tab=hot"
      if (FeatureSwitch.isEnabled("LiveGuideFragment_add")) {
         val fragment = childFragmentManager.beginTransaction()
         fragment.replace(R.id.fragment_container, BrowserFragment.newInstance(url.buildWebUrl() ?: ""))
         fragment.commit()
      }
   }

   override fun onDestroyView() {
      // Null and empty values both skip the post.
      if (nextShow?.isNotEmpty() == true) {
         showDialogForRule.postValue(nextShow)
      }
      dismissCallback?.invoke()
      super.onDestroyView()
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      initView()
   }

   override fun bindingView(): FragmentLiveGuideBinding {
      return FragmentLiveGuideBinding.inflate(layoutInflater)
   }

   companion object {
      const val TAG = "LiveGuideFragment"
      /**
       * Both fields are set directly rather than through arguments, so a fragment recreated by the
       * system has them null.
       */
      fun newInstance(nextShow: String? = null, dismissCallback: (() -> Unit)? = null): LiveGuideFragment {
         val fragment = LiveGuideFragment()
         fragment.nextShow = nextShow
         fragment.dismissCallback = dismissCallback
         return fragment
      }
   }
}
