package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.databinding.FragmentChatMicApplyBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The room's chat-mic apply sheet (fragment_chat_mic_apply), as the app component injects it.
 * Nothing in the files opens it yet, so it only shows its layout.
 */
@AndroidEntryPoint
class LiveRoomChatMicApplyFragment : Hilt_LiveRoomChatMicApplyFragment<FragmentChatMicApplyBinding>() {
    override fun bindingView(): FragmentChatMicApplyBinding = FragmentChatMicApplyBinding.inflate(layoutInflater)
}
