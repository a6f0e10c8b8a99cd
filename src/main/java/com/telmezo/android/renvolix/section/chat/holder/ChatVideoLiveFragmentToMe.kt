/*
 * Binds a received chat message that lists clips from a video live session. The payload is parsed
 * once and cached on the message; with no clips the whole row is hidden, otherwise at most two
 * clip views are inflated into a container and a more button appears once there are two or more
 * clips. The avatar hook loads the sender image with an official badge and wires the avatar click
 * only when a listener is supplied, so avatarChanged can refresh the image alone.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideoLiveFragment
import com.telmezo.android.renvolix.data.bean.VideoLiveFragment
import com.telmezo.android.renvolix.databinding.ItemChatLiveVideoFragmentBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.formatTime
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.basic.R
import image.loadStaticImageWithDefaults
import image.toAvatarImageInfo
import logging.Logger

class ChatVideoLiveFragmentToMe(val v: ItemChatLiveVideoFragmentBinding) : ChatHolder<ItemChatLiveVideoFragmentBinding>(v) {

    companion object {
        /**
         * Caps how many clip views are inflated and is also the clip count at which the more
         * button is shown.
         */
        private const val MAX_ChILD_COUNT = 2
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        try {
            val convertData = data.convertData
            val fragmentMsg = if (convertData is ConversationMsgVideoLiveFragment) {
                convertData
            } else {
                GsonUtils.getInstance().fromJson(data.data ?: "", ConversationMsgVideoLiveFragment::class.java)
            }
            data.convertData = fragmentMsg
            // A null or empty clip list hides the whole row, though the title and button below are
            // still filled in.
            if (fragmentMsg.clipList.isNullOrEmpty()) {
                v.root.gone()
            } else {
                v.root.visible()
                // With one clip the more button is hidden; with five, two clip views are shown and
                // the button is visible.
                if ((fragmentMsg.clipList?.size ?: 0) < MAX_ChILD_COUNT) {
                    addChild(fragmentMsg.clipList!!, clickListener)
                    v.videoFragmentDetailBtnL.gone()
                } else {
                    addChild(fragmentMsg.clipList!!, clickListener)
                    v.videoFragmentDetailBtnL.visible()
                }
            }
            v.videoFragmentTitleL.text = fragmentMsg.title
            v.videoFragmentDetailBtnL.text = v.root.resources.getString(R.string.video_lives_morev2) + ">>"
            v.videoFragmentDetailBtnL.setOnClickListener {
                clickListener.onDataCleared()
            }
        } catch (t: Throwable) {
            // Errors are only logged here; the views keep whatever this bind had set before the
            // failure.
            Logger.d(t)
        }
    }

    /**
     * Passing a null listener reloads the image and badge but skips the click wiring in
     * setOtherAvatar.
     */
    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.let {
            v.videoFragmentAvatarL.loadStaticImage(it.avatarUrl.toAvatarImageInfo(it.avatarModifiers), 0)
            // The badge shows for either account type; when both flags are set the Pro icon wins
            // because it is checked first.
            v.videoFragmentAvatarLOfficial.setVisibleOrGone(it.isKolAccount || it.isProAccount)
            if (it.isProAccount) {
                v.videoFragmentAvatarLOfficial.setImageResource(R.drawable.profile_official_member_icon)
            } else if (it.isKolAccount) {
                v.videoFragmentAvatarLOfficial.setImageResource(R.drawable.icon_kol_official)
            }
        }
        clickListener?.let {
            v.videoFragmentAvatarL.setOnClickListener {
                clickListener.onRefresh()
            }
        }
    }

    /**
     * Clears the container first so repeated binds replace the clip views rather than stacking
     * them.
     */
    private fun addChild(clipList: List<VideoLiveFragment>, clickListener: ConversationListener) {
        v.videoFragmentChildContainer.removeAllViews()
        for (i in clipList.indices) {
            if (i >= MAX_ChILD_COUNT) {
                break
            }
            val clip = clipList[i]
            val childView = inflateChild(clip, i, clipList.size)
            childView.setOnClickListener {
                clickListener.onVideoLiveOpen(clip)
            }
            v.videoFragmentChildContainer.addView(childView)
        }
    }

    private fun inflateChild(data: VideoLiveFragment, index: Int, totalSize: Int): View {
        // Inflated with a null parent, so the container's addView supplies the layout params.
        val view = LayoutInflater.from(v.root.context).inflate(R.layout.item_chat_video_sub_fragment, null)
        val cover = view.findViewById<ImageView>(R.id.iv_cover)
        cover.loadStaticImageWithDefaults(data.cover, placeHolder = R.mipmap.ic_default_mv)
        val tvTitle = view.findViewById<TextView>(R.id.tv_name).apply {
            text = data.title
        }
        val tvDuration = view.findViewById<TextView>(R.id.tv_duration).apply {
            text = formatTime(data.ctime)
        }
        // Only indices 0 and 1 are ever inflated, so index 1 is always the last view shown; with
        // one clip, index 0 equals totalSize - 1, and with three, only index 0 keeps its line.
        if (index == totalSize - 1 || index == 1) {
            val bottomLine = view.findViewById<View>(R.id.split_line)
            bottomLine.gone()
        }
        return view
    }
}
