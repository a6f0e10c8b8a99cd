/*
 * Renders the header of a live audio room: the room name, its cover, a popularity score and a
 * fans-club entrance. Nothing is wired until setUpContext supplies the LiveViewModel and the
 * BaseAvFragment. initView then attaches the entrance widget's animation callbacks, which drive
 * follow, join-dialog and detail-page actions. It also attaches LiveData observers tied to the
 * fragment's view lifecycle, and their changes refresh the entrance widget and the text fields.
 */
package com.telmezo.android.renvolix.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.ViewAudioTitleLayoutBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.dialog.FansClubJoinDialog
import com.telmezo.android.renvolix.live.dialog.LiveFansClubOpenedDialog
import com.telmezo.android.renvolix.live.fragment.BaseAvFragment
import com.telmezo.android.renvolix.live.fragment.LiveFansClubDetailAnchorFragment
import com.telmezo.android.renvolix.live.util.observeUnPeekWhen
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.utils.ifBothNotNull
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class AudioTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true makes the layout's views children of this
     * FrameLayout as soon as it is constructed.
     */
    private val mViewBinding = ViewAudioTitleLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // With clipping turned off, children can draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Both lateinit fields must be assigned before initView runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: LiveViewModel
    private lateinit var fragment: BaseAvFragment<*>

    /**
     * Each call registers another full set of listeners and observers.
     */
    fun initView() {
        mViewBinding.fansClubEntrance.setClickListener(object : FansClubEntranceWidget.AnimCallback {
            override fun onAnimShown() {
                // When this check returns true, the method stops and no follow is sent.
                if (fragment.isNotLoginAndJump()) {
                    return
                }

                // The owner is tagged with a site before the follow. When the follow callback
                // runs, action 0 is reported only if both the owner uid and the room id are
                // non-null.
                model.followUser(model.owner.value?.apply { setSite("room_owner_profile_pic") }) {
                    ifBothNotNull(model.owner.value?.uid, model.roomIdData.value) { uid, roomId ->
                        LiveRoomApi.sendToUserAction(roomId, uid, 0)
                    }
                }
            }

            override fun onAnimHidden() {
                // This branch passes a possibly null activity to the join dialog, while the other
                // branch skips showing the dialog when the activity is null.
                if (model.notJoinFansClub()) {
                    FansClubJoinDialog.newInstance().showDialog(fragment.activity, "FansClubJOinDialog")
                } else {
                    val dialog = LiveFansClubOpenedDialog()
                    fragment.activity?.let { dialog.showDialog(it) }
                }
            }

            override fun onAnimReset() {
                // A missing room id is sent as an empty string, and room_type is "live_room" only
                // when liveType is 1, otherwise "radio_room".
                fragment.activity?.let {
                    LiveFansClubDetailAnchorFragment.show(
                        it,
                        AccountManager.instance.getCurrentUidOrFallback(),
                        model.roomIdData.value ?: "",
                        mapOf("room_type" to if (model.liveType.value == 1) "live_room" else "radio_room")
                    )
                }
            }
        })
        mViewBinding.audioTitleView.setOnClickListener {
            model.owner.value?.let{
                it.setSite("room_owner_profile_pic")
                fragment.showUserCard(it)
            }
        }
        // Updates reach this observer, and every observer below, only while
        // fragment.shouldReceiveLiveData() returns true.
        model.fansClubInfo.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
            mViewBinding.fansClubEntrance?.updateData(model, false)
            LiveRoomApi.setFansClubInfo(it)
        }
        model.fansClubAddAff.observeUnPeekWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
            // The intimacy animation receives the first and second values of the emitted pair, and
            // only audience members see it.
            if (model.isAudience()) {
                mViewBinding.fansClubEntrance?.showAddIntimacyAnim(it.first, it.second)
            }
        }

        // A change in follow state refreshes the entrance with true, while owner and fans-club
        // changes pass false.
        model.followOwnerState.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
            mViewBinding.fansClubEntrance.updateData(model, true)
        }

        model.name.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
            mViewBinding.liveAudioName.text = it ?: ""
        }

        // For anchors the cover stays hidden and conver is never observed. Everyone else gets the
        // cover loaded with 4 dp rounded corners, converted to pixels, and a center crop.
        if (model.isAnchor()) {
            mViewBinding.liveAudioCover.setVisibleOrGone(false)
        } else {
            model.conver.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) { url ->
                mViewBinding.liveAudioCover.loadStaticImageWithDefaults(url, options = GlideImageOptions.Builder().apply {
                    val roundRadius = UIUtils.dp2px(4f, context).toInt()
                    roundedCorners(roundRadius)
                    transformation(CenterCrop())
                })
            }
            mViewBinding.liveAudioCover.setVisibleOrGone(true)
        }

        model.owner.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
            mViewBinding.fansClubEntrance.updateData(model, false)
        }

        model.feedScore.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
           // Scores longer than four characters keep only their first four characters, so "12345" shows
           // as "1234..." after the label.
           if (it.length > 4) {
               mViewBinding.liveAudioAnchorDesc.text = context.getString(R.string.live_room_social_popularity_value) + " " + it.subSequence(0, 4) + "..."
           } else {
               mViewBinding.liveAudioAnchorDesc.text = context.getString(R.string.live_room_social_popularity_value) + " " + it
           }
        }
    }

    /**
     * Both fields are assigned before initView, because initView reads model and fragment right
     * away.
     */
    fun setUpContext(model: LiveViewModel, fragment: BaseAvFragment<*>) {
        this.model = model
        this.fragment = fragment
        initView()
    }
}
