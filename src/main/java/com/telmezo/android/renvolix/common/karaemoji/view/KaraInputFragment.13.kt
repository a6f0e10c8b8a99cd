/*
 * Builds a KaraInputFragment for different entry points and packs its options into an arguments
 * Bundle under string keys such as "REFER", "UID" and "show_type". The three factories in the
 * companion write different sets of keys: a general one, a chat one, and one that carries a raw
 * extra map. The callback and the ViewControlData can't go in a Bundle, so they are held in plain
 * fields, and the MV is stored through setMv. A companion-level string cache is shared by every
 * instance, and the input text is cleared whenever view state is restored.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.os.Bundle
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import java.util.HashMap
import v5.ViewControlData

class KaraInputFragment : KaraFragment<FragmentInputFragmentBinding>() {
    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var uid: String
    internal lateinit var refer: String
    private var forMatch = false
    private var autoPlay = false
    internal var logExtra: HashMap<String, String>? = null
    private var showGifFirst = false
    private var withColorFont = false
    private var isOwner = false
    private var isImmersive = false
    private var showShadowBg = false
    private var viewControlData: ViewControlData? = null
    private var atUser: User? = null
    internal var inputResultListener: EmojiController.InputResultListener? = null
    /**
     * The callback gets an Int code and an optional payload. It lives only in this field and not
     * in arguments, so a fragment the system recreates from its arguments comes back without it.
     */
    internal var action: ((Int, Any?) -> Unit)? = null

    private var mMv: MV? = null
    private var showType = 0

    companion object {
        @JvmStatic
        fun d(comment: Comment? = null,
              mv: MV? = null,
              autoPlay: Boolean = false,
              forMatch: Boolean = false,
              withColorFont: Boolean = false,
              refer: String = "",
              isOwner: Boolean = false,

              logExtra: HashMap<String, String>? = null,
              customInputMode: Boolean = false,
              showGifFirst: Boolean = false,
              isImmersive: Boolean = false,
              showType: Int = 0,

              ownerUid: String = "",
              viewControlData: ViewControlData? = null,
              showShadowBg: Boolean = false,
              action: ((Int, Any?) -> Unit)? = null): KaraInputFragment {
            return KaraInputFragment().apply {
                arguments = Bundle().apply {
                    comment?.run {
                        putParcelable("COMMENT", this)
                    }
                    // Inside this apply block setMv resolves to the fragment's own method, because
                    // Bundle has none. The MV therefore goes to mMv and is not written into the
                    // arguments.
                    setMv(mv)
                    putBoolean("for_match", forMatch)
                    // forMatch wins over refer: d(forMatch = true, refer = "mv") stores REFER as
                    // "match".
                    if (forMatch) {
                        putString("REFER", "match")
                    }
                    else {
                        putString("REFER", refer)
                    }
                    // The key is written only when logExtra is non-null, so otherwise "log_extra"
                    // is simply absent.
                    logExtra?.let { putSerializable("log_extra", logExtra) }
                    putBoolean("auto_play", autoPlay)
                    putBoolean("with_color_font", withColorFont)
                    putBoolean("custom_input_mode", customInputMode)
                    putBoolean("show_gif_first", showGifFirst)
                    putBoolean("immersive", isImmersive)
                    putBoolean("is_owner", isOwner)
                    // ownerUid defaults to "", so these arguments always contain a UID entry, even
                    // when no owner is given.
                    putString("UID", ownerUid)
                    putInt("show_type", showType)
                    putBoolean("show_shadow_bg", showShadowBg)
                }
                this.action = action
                this.viewControlData = viewControlData
            }
        }

        @JvmStatic
        fun newChatInstance(uid: String,
                            gifTab: Boolean = false,
                            showShadowBg: Boolean = false,
                            action: ((Int, Any?) -> Unit)? = null) = KaraInputFragment().apply {
            arguments = Bundle().apply {
                putString("UID", uid)
                // The "for_chat" flag is written only by this factory, which marks chat entry
                // points apart from the others.
                putBoolean("for_chat", true)
                putBoolean("show_gif_first", gifTab)
                putString("REFER", "chat")
                putBoolean("show_shadow_bg", showShadowBg)
            }
            this.action = action
        }

        @JvmStatic
        fun createWithExtra(params: HashMap<String, String>, refer: String) =
                KaraInputFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("EXTRA", params)
                        putString("REFER", refer)
                        // The global autoPlay value is read once, at creation, so later changes to
                        // the player do not reach these arguments.
                        putBoolean("auto_play", GlobalPlayer.instance.autoPlay)
                        putBoolean("with_color_font", true)
                    }
                }

        /**
         * This lives in the companion, so a single value is shared by all instances for as long as
         * the process runs. Passing null to the setter clears it.
         */
        private var playbackUnsentCache: String? = null

        @JvmStatic
        fun setPlaybackUnsentCache(content: String?){
            playbackUnsentCache = content
        }

        @JvmStatic
        fun isChatRefer(refer: String?): Boolean {
            // Only these three exact strings count. Null gives false, and so does "match", which d
            // writes when forMatch is set.
            return when(refer){
                "mv", "chat", "msg:comment" -> true
                else -> false
            }
        }
    }

    /**
     * Called after state restoration and also on first creation with a null Bundle, so the input
     * starts empty in both cases.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // 强行清空输入框的文字
        mViewBinding.editText.setText("")
    }

    fun setAtUserText(user: User) {
        // This only stores the user and does not put anything into the edit text.
        atUser = user
    }

    fun setInputResultListener(listener: EmojiController.InputResultListener?){
        this.inputResultListener = listener
    }
    fun setMv(mv: MV?){
        mMv = mv
    }
    override fun bindingView(): FragmentInputFragmentBinding {
        // Inflated with the fragment's own LayoutInflater and no parent container.
        return FragmentInputFragmentBinding.inflate(layoutInflater)
    }

    class LocationHolder(val loc: Int)

    /**
     * close is nullable, so consumers must handle null apart from true and false.
     */
    class KeyboardHeightEvent(val top: Int,val close:Boolean?)


}
