/*
 * Full-screen dialog fragment that shows a prompt, logs analytics when it appears and when each
 * button is clicked, and closes itself. newInstance puts its inputs in the arguments bundle, and
 * getters read them back from there. initView runs from onViewCreated: it sets the title's top
 * margin, wires the close and apply buttons, and starts a 15-second auto-dismiss job.
 */
package com.telmezo.android.renvolix.liveroom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.RequireChanceForQiHuaBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QiHuaDaHuiRequireChanceDialog : KaraBaseDialogFragment() {
    companion object {
        fun newInstance(content: String?, url: String?, topMargin: Int, logExtra: HashMap<String, String>): QiHuaDaHuiRequireChanceDialog {
            return QiHuaDaHuiRequireChanceDialog().apply {
                arguments = Bundle().apply {
                    putString("content", content)
                    putString("url", url)
                    putInt("top_margin", topMargin)
                    putSerializable("log_extra", logExtra)
                }
            }
        }
    }

    private var _binding: RequireChanceForQiHuaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Holds the auto-dismiss coroutine so the button handlers can cancel it.
     */
    private var job: Job? = null

    // Read from the arguments, so a dialog that the system recreates keeps them.
    private val url: String? get() = arguments?.getString("url")
    private val content: String? get() = arguments?.getString("content")
    /**
     * getInt returns 0 for a missing key, so this is null only when there are no arguments at all.
     */
    private val topMargin: Int? get() = arguments?.getInt("top_margin")
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val logExtra: HashMap<String, String>? get() = arguments?.getSerializable("log_extra") as? HashMap<String, String>

    /**
     * Built once, on first use. Because putAll runs after the put, a popup_name entry in logExtra
     * overrides order_invite.
     */
    private val commonLog by lazy {
        HashMap<String, String>().apply {
            put("popup_name", "order_invite")
            logExtra?.let { putAll(it) }
        }
    }

    private fun initView() {
        (binding.requireChangeTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Falls back to 0 without arguments. The margin is applied only when the title sits in
            // a ConstraintLayout.
            topMargin = this@QiHuaDaHuiRequireChanceDialog.topMargin ?: 0
        }

        binding.requireChangeClose.setOnClickListener {
            job?.cancel()
            AnalyticsTracker.logEvent(
                "popup",
                "click",
                HashMap<String, String>().apply {
                    putAll(commonLog)
                    put("btn_name", "close_btn")
                }
            )
            dismissDialog()
        }
        binding.requireChangeBtn.setOnClickListener {
            AnalyticsTracker.logEvent(
                "popup",
                "click",
                HashMap<String, String>().apply {
                    putAll(commonLog)
                    put("btn_name", "apply_btn")
                }
            )
            // With no url, the click is still logged, but the dialog stays open and the timer
            // keeps running.
            url ?: return@setOnClickListener
            // The `!!` is needed because url is a getter that re-reads the arguments, which
            // prevents a smart cast after the null check.
            WebViewLauncher.openUrl(requireActivity(), url!!)
            job?.cancel()
            dismissDialog()
        }
        // Dismiss automatically after 15 seconds.
        job = lifecycleScope.launch {
            // 15000 ms, as the comment above says. The job lives in lifecycleScope, so it is
            // cancelled when the fragment is destroyed.
            delay(15000)
            this@QiHuaDaHuiRequireChanceDialog.dismissDialog()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = RequireChanceForQiHuaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy once the view is gone.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        AnalyticsTracker.logEvent("popup", "pop", commonLog)
    }
}
