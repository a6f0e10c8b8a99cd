/*
 * Debug panel for the live room's match flow that uses the parent fragment's LiveRoomViewModel, so
 * its buttons drive the same matchSession the parent uses. Once the view exists, click listeners
 * send match signaling (mic order, join permission, grab mic, end sing), and an observer on the
 * round state shows the state name plus a message for that state. Only the mic-order call reports
 * its result, as a toast.
 */
package com.telmezo.android.renvolix.liveroom.match

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.common.network.ForwardingRequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.databinding.FragmentMatchDebugBinding
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import org.json.JSONObject

/**
 * 直播间调试Fragment，用于操作直播间信令和状态
 */
class MatchDebugFragment : Hilt_MatchDebugFragment<FragmentMatchDebugBinding>() {

    /**
     * Scoped to the parent fragment so both share one ViewModel instance; requireParentFragment
     * throws if this fragment is not attached as a child.
     */
    val viewModel: LiveRoomViewModel by viewModels({ requireParentFragment() })

    companion object {
        fun createInstance(): MatchDebugFragment = MatchDebugFragment()
    }

    private fun initViews() {
        mViewBinding.root.enableDrag(true)
        mViewBinding.matchDebugStartMatch.setOnClickListener {
            // Each override calls super first so the forwarding listener's own handling still runs
            // before the toast.
            viewModel.matchSession.setMicOrderRemote(object : ForwardingRequestListener() {
                override fun onResponse(
                    raw: WebSocketRequest,
                    msg: JSONObject,
                    data: JSONObject?
                ) {
                    super.onResponse(raw, msg, data)
                    toastMessageFragmentDefault("success")
                }

                override fun onError(
                    raw: WebSocketRequest,
                    msg: JSONObject,
                    errCode: Int,
                    errMsg: String?
                ) {
                    super.onError(raw, msg, errCode, errMsg)
                    toastMessageFragmentDefault("fail")
                }
            })
        }

        mViewBinding.matchDebugCanSing.setOnClickListener {
            // Same remote call as the next button, with true here and false there.
            viewModel.matchSession.setCanJoinRemote(true)
        }
        mViewBinding.matchDebugCanNotSing.setOnClickListener {
            viewModel.matchSession.setCanJoinRemote(false)
        }
        mViewBinding.matchDebugGrabMic.setOnClickListener {
            viewModel.matchSession.grabMic()
        }
        mViewBinding.matchDebugSingStart.setOnClickListener {

        }
        mViewBinding.matchDebugSingEnd.setOnClickListener {
            viewModel.matchSession.endSing()
        }
    }

    private fun setObservers () {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never written after teardown.
        viewModel.matchSession.roundStatusLiveData.observe(viewLifecycleOwner) {
            mViewBinding.matchDebugStatusView.text = "current status:${it.name}"
            when (it) {
                is LiveMGMatchState.StartState -> {
                    // A null round or segment prints the text "null", e.g. "null \n\nnull" when
                    // round is missing.
                    mViewBinding.matchDebugOutputView.text = "${it.round?.segment?.lyric} \n\n" +
                            "${it.round?.segment?.nextLyric}"
                }
                is LiveMGMatchState.GrabState -> {
                    mViewBinding.matchDebugOutputView.text = "waiting for grabbing"
                }
                is LiveMGMatchState.SingState -> {
                    mViewBinding.matchDebugOutputView.text = "now ${it.user?.user?.screenName} is singing"
                }
                is LiveMGMatchState.AnalyzeState -> {
                    mViewBinding.matchDebugOutputView.text = "analyzing..."
                }
                is LiveMGMatchState.EndState -> {
                    mViewBinding.matchDebugOutputView.text = "round end, result:${it.result?.status}"
                }
                // The other states (none, turn) leave the output as it is.
                else -> {}
            }
        }
    }

    /**
     * Listeners are set before observers, and both run after super so the view lifecycle owner is
     * ready for observe.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setObservers()
    }

    /**
     * Inflated with no parent container, so the root gets no layout params at inflation time.
     */
    override fun bindingView(): FragmentMatchDebugBinding =
        FragmentMatchDebugBinding.inflate(layoutInflater)

}
