/*
 * A comment-entry panel over the playback screen: it collects text and emoji and, when the
 * keyboard's send action fires, either posts a comment or reply for the current MV or sends a
 * logged-out user to login and removes itself. onViewCreated reads the MV from the host
 * PlaybackActivity's view model and the optional parent comment that newInstance stores under
 * "COMMENT". publishComment sends both to the API; on success it posts a CommentEvent, schedules a
 * refresh and closes through a back press. onDestroyView disposes any pending request and hides
 * the keyboard.
 */
package com.telmezo.android.renvolix.section.playback

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.section.MvRecorder
import com.telmezo.android.renvolix.section.refresh.PlaybackRefresher
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.event.CommentEvent
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.ViewUtils
import com.telmezo.android.renvolix.utils.executor.Executors
import com.telmezo.android.renvolix.widget.recyclerview.ItemClickListener
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import com.telmezo.basic.utils.UIUtils

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_playback_input.*

class PlaybackInputFragment : KaraBaseFragment() {

    private lateinit var viewModel: PlaybackViewModel
    // Captured once at view creation; resolveUserId later compares it with the live value, so a
    // change of MV while typing changes replyId.
    private var mv: MV? = null
    private var comment: Comment? = null
    // Holds the publish request so onDestroyView can dispose it if the view goes away mid-request.
    private var disposable: Disposable? = null

    private val emojiClickListener = object : ItemClickListener {
        @SuppressLint("SetTextI18n")
        override fun onItemClick(view: View, position: Int, data: Any?) {
            if (view !is TextView) return
            val textView = view as TextView
            val emoji = textView.text
            // Appends the tapped item's text to the end of the input; the 140-character
            // LengthFilter from setupInput still applies to setText.
            editText.setText("${editText.text}$emoji")
        }
    }
    // Starts with an empty list; clicks reach emojiClickListener, which ignores any item view that
    // is not a TextView.
    private val emojiAdapter = CommentEmojiAdapter(ArrayList(), emojiClickListener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_playback_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = (activity as PlaybackActivity).viewModel()
        mv = viewModel.currentMv().value
        // Without this argument comment stays null, so the post goes out with null parentId and
        // parentUid and the default hint.
        arguments?.getParcelable<Comment>("COMMENT")?.let { comment ->
            this.comment = comment
        }
        setupEmojiList()
        setupInput()
        blankView.setOnClickListener {
            activity?.onBackPressed()
        }
        imageEmoji.setOnClickListener {
            toggleEmojiPanel()
        }
        // show the keyboard after a short delay
        Executors.ui().postDelayed(200L, Runnable {
            editText?.let {
                ViewUtils.showKeyboard(it)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        editText.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        editText.clearFocus()
        disposable?.let { RxUtils.dispose(it) }
        ViewUtils.hideKeyboard(editText)
    }

    private fun setupInput() {
        editText.filters = arrayOf(InputFilter.LengthFilter(140))
        editText.setOnEditorActionListener { v, actionId, event ->
            val done = actionId == EditorInfo.IME_ACTION_SEND
            if (done) {
                if (AccountManager.UserSession.isLoggedIn()) {
                    val text = v.text.toString()
                    // Empty input is dropped, but whitespace-only text passes this check.
                    if (!TextUtils.isEmpty(text)) {
                        publishComment(text)
                    }
                } else {
                    activity?.let { activity ->
                        LoginActivity.start(activity, target = "playback")
                        // Removes this panel so it is gone when the user returns from login; the
                        // typed text is lost.
                        activity.supportFragmentManager?.beginTransaction() // close self.
                                ?.remove(this)
                                ?.commit()
                    }
                }
            }
            done
        }
        editText.requestFocus()
        comment?.let { parent ->
            editText.hint = getString(R.string.Message_ReplyToUser, parent.user?.screenName ?: "")
        }
    }

    private fun setupEmojiList() {
        recyclerEmoji.apply {
            setHasFixedSize(true)
            adapter = emojiAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // 8 dp spacing converted to pixels for this device's density.
            val space = UIUtils.dp2px(8f, context).toInt()
            addItemDecoration(SpaceItemDecoration(right = space, top = space))
        }
    }

    private fun publishComment(text: String) {
        // The MV is recorded before the request, so it is recorded even if publishing fails.
        mv?.let { MvRecorder.record(it) }
        // For a top-level comment parentId and parentUid are null; with no MV, videoId falls back
        // to 0.
        disposable = RxUtils.schedule<Comment>(ApiProvider
                .httpApi()
                .publishComment(
                        content = text,
                        tp = 0,
                        videoId = mv?.mvId ?: 0L,
                        videoUid = mv?.user?.uid ?: "",
                        replyId = resolveUserId(),
                        parentId = comment?.id,
                        parentUid = comment?.user?.uid
                ))
                .subscribe({ data ->
                    data ?: return@subscribe
                    ToastUtils.show(this, R.string.Login_SentAlready)
                    EventBusHelper.post(CommentEvent(data))
                    // The refresh runs 500 ms later on the main thread, after the toast and event.
                    Handler(Looper.getMainLooper()).postDelayed({
                        PlaybackRefresher.refresh()
                    }, 500)
                    dismissInput()
                }, { ToastUtils.show(this, it) })
    }

    private fun resolveUserId(): Long {
        // If the MV captured at creation is still the current one, the player position is sent;
        // otherwise -1, e.g. after switching videos.
        return if (mv == viewModel.currentMv().value) viewModel.currentPosition() else -1L
    }

    private fun toggleEmojiPanel() {
        // Holds the new state: a hidden list gives true and is shown, a visible one gives false
        // and is hidden; the divider follows it.
        val isVisible = recyclerEmoji.visibility != View.VISIBLE
        ViewUtils.setVisible(recyclerEmoji, isVisible)
        ViewUtils.setVisible(topDivider, isVisible)
    }

    private fun dismissInput() {
        // The keyboard is hidden before the back press so it does not stay open over the playback
        // screen.
        activity?.let { ViewUtils.hideKeyboard(it, editText) }
        activity?.onBackPressed()
    }

    companion object {
        /**
         * A null comment leaves the bundle without "COMMENT", giving a top-level comment panel.
         */
        fun newInstance(comment: Comment?) = PlaybackInputFragment().apply {
            val bundle = Bundle()
            comment?.let { bundle.putParcelable("COMMENT", comment) }
            arguments = bundle
        }
    }

}
