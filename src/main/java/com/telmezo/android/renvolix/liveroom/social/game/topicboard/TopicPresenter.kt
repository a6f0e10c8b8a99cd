/*
 * Connects a TopicView to the room's topic session. attachViewModel must run first, because
 * attachTo and observeData read the lateinit room model, session and lifecycle owner it sets.
 * attachTo creates the view once, starts observing, and adds the view to the given parent, and
 * later calls reuse the same view. The latest topic is cached so that a user-data change can
 * recheck the owner or presenter role and redraw the current topic. Submitted edits go to
 * editTopic, and edit clicks are logged.
 */
package com.telmezo.android.renvolix.liveroom.social.game.topicboard

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import app.liveroom2.ViewBindingOwner
import net.selnedor.topic.TopicData

class TopicPresenter : ViewBindingOwner {
    private var topicView: TopicView? = null
    private var parentView: ViewGroup? = null

    private lateinit var mRoomViewModel: LiveRoomViewModel
    private lateinit var mTopicSession: TopicSession
    private lateinit var mLifecycleOwner: LifecycleOwner

    /**
     * Last topic received, kept so that a user-data update can redraw it after refreshing the
     * role.
     */
    private var topicData: TopicData? = null

    private fun observeData() {
        mTopicSession.topicData.observe(mLifecycleOwner, Observer {
            topicView?.setTopic(it)
            topicData = it
        })
        mTopicSession.userData.observe(mLifecycleOwner, Observer {
            // The role is set before setTopic because setTopic reads it to decide which edit
            // buttons are visible.
            topicView?.isOwnerOrMc(mRoomViewModel.isOwner || mRoomViewModel.isPresenter)
            topicView?.setTopic(topicData)
        })
    }

    fun sendTopic(content: String) {
        mTopicSession.editTopic(content)
    }

    fun trackEditClick() {
        val params = HashMap<String, String>().also {
            it["room_sub_type"] = mRoomViewModel.roomRepository.c3().value.toString()
            it["room_id"] = mRoomViewModel.roomId
            it["owner_id"] = mRoomViewModel.ownerUid
            // If roomLevel is null, these values become the string "null" and are not left out.
            it["lvl"] = mRoomViewModel.roomLevel?.level.toString()
            it["lid"] = mRoomViewModel.roomLevel?.lid.toString()
        }
        AnalyticsTracker.logEvent("ktv_room","topic_board_edit_click", params)
    }

    fun removeView() {
        topicView?.let {
            parentView?.removeView(it)
        }
    }

    fun attachTo(viewGroup: ViewGroup) {
        // Observers are registered only when the view is first created, so repeated attachTo calls
        // do not add duplicate observers.
        if (topicView == null) {
            topicView = TopicView(viewGroup.context).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                it.setPresenter(this)
                it.isOwnerOrMc(mRoomViewModel.isOwner || mRoomViewModel.isPresenter)
            }
            observeData()
        }
        // The same view instance is added each time, so it must be removed from its previous
        // parent with removeView first, or Android throws IllegalStateException.
        viewGroup.addView(topicView)
        parentView = viewGroup
    }

    override fun attachViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        // Any other model type is ignored, which leaves the lateinit fields unset.
        if (model is LiveRoomViewModel) {
            mRoomViewModel = model
            mTopicSession = mRoomViewModel.topicSession
            mLifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onDetach() {

    }
}
