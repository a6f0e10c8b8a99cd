/*
 * A live room widget that shows the room's family icon, its shortened name and its user count, and
 * offers a join button. The constructor inflates the layout, creates the lifecycle registry and
 * wires the join button. setRoomViewModel must then be called to store the model and start
 * observing its LiveData with this view as the lifecycle owner. joinFamily reads that stored model
 * to choose between the login screen, a refusal toast, a direct official-family join and an
 * application dialog.
 */
package com.telmezo.android.renvolix.section.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleRegistry
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ViewKtvFamilyRoomInfoBinding
import com.telmezo.android.renvolix.family.dialog.FamilyApplyDialog
import com.telmezo.android.renvolix.family.dialog.FamilyInfoDialog
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageDefault
import image.loadStaticImageWithDefaults

/**
 * 直播间的家族信息入口部分
 * <p>
 */
class KtvFamilyRoomInfoView : LifecycleConstraintLayout {

    /**
     * The layout is inflated with this view as its parent, and this initializer runs before the
     * constructor body, so initView can already use the binding.
     */
    val mViewBinding: ViewKtvFamilyRoomInfoBinding = ViewKtvFamilyRoomInfoBinding
            .inflate(LayoutInflater.from(context), this)

    private var model: LiveRoomViewModel? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // The registry is created before initView runs; the observe calls in setRoomViewModel pass
        // this view as the lifecycle owner.
        mRegistry = LifecycleRegistry(this)
        initView()
    }

    /**
     * Logged-out users are sent to login and nothing else happens; refer is passed on to the join
     * request or the dialog, and a null refer becomes an empty string for the dialog.
     */
    fun joinFamily(refer: String? = null) {
        if (!AccountManager.instance.isLoggedIn()) {
            val params = HashMap<String, String>()
            context?.let {
                LoginActivity.start(it, "ktv_room", params, autoFinish = false)
            }
            return
        }
        // This branch is taken only when the flag is explicitly false, so a null model or a null
        // flag falls through to the branches below.
        if (model?.familyCanApply == false) {
            toastMessageDefault(App.instance, context.getString(R.string.family_can_not_apply_reason))
        } else if (model?.family?.familyType == 1) {
            model?.requestJoinOfficialFamily(model?.familyId, refer)
        } else {
            (context as? KaraBaseActivity)?.let {
                // A rejection sets familyCanApply to false, so later taps show the refusal toast
                // instead of reopening the dialog.
                FamilyApplyDialog(it, model?.family, refer ?: "",
                        onRejected = {
                            model?.familyCanApply = false
                        }).showApplyDialog()
            }
        }
    }

    override fun initView() {
        // The name is capped at 40dp unless both conditions hold; for example, a value of 1200 at
        // 480 dpi leaves it uncapped, while 560 dpi caps it.
        if (AppResourceCache.getMaxLines() > 1080 && resources.displayMetrics.densityDpi <= 500) {
            //do nothing for not ultra screen
        } else {
            mViewBinding.tvFamilyName.maxWidth = DpUtils.dip(context, 40)
        }
        mViewBinding.ivJoinFamily.setOnClickListener {
            UmengLogger.logEvent("ktv_room", "click_family_join")
            joinFamily("familyktv_heart")
        }
    }

    override fun setRoomViewModel(model: LiveRoomViewModel) {
        this.model = model

        model.familyLiveData.observe(this) {
            it?.avatarUrl?.let { icon ->
                mViewBinding.ivFamilyIcon.loadStaticImageWithDefaults(
                        icon,
                        5,
                        onSpecifiedTextFocusListener = this)
            }
            // The listener is set again on every emission, so it always uses the familyId of the
            // latest family.
            mViewBinding.layerFamilyInfo.setOnClickListener { _ ->
                UmengLogger.logEvent("ktv_room", "click_faminfo_area")
                it?.familyId?.let { familyId ->
                    (ActivityUtils.findFragmentActivity(context) as? LiveRoomActivity)?.supportFragmentManager?.let { fm ->
                        FamilyInfoDialog.newInstance(familyId) {
                            UmengLogger.logEvent("ktv_room", "faminfo_click_apply")
                            joinFamily("faminfo_area")
                        }.show(fm, null)
                    }
                }
            }
            // Names longer than six characters are cut, so "ABCDEFGH" becomes "ABCDEF...", and a
            // null family or name clears the text.
            mViewBinding.tvFamilyName.text = it?.name?.let { name ->
                if (name.length > 6) {
                    name.subSequence(0, 6).toString() + "..."
                } else {
                    name
                } ?: ""
            } ?: ""
        }

        model.roomStatusLiveData.observe(this) {
            it?.numUsers?.let { userCount ->
                if (userCount >= 10000) {
                    val simpleString = context.getString(R.string.KTV_user_num_formate)
                    val result = String.format(simpleString, (userCount.toDouble() / 10000).toString())
                    mViewBinding.tvFamilyRoomUserCount.text = context.getString(R.string.room_user_count_format, result)
                } else {
                    mViewBinding.tvFamilyRoomUserCount.text = context.getString(R.string.room_user_count_format, userCount.toString())
                }
            }
        }

        model.roomTypeLiveData.observe(this) {
            // The family block is shown only when the room type is 2 and the model reports a
            // normal room; a null type hides it.
            if (it != null && it == 2 && model.isNormalRoom()) {
                mViewBinding.containerFamilyInfo.setVisible()
            } else {
                mViewBinding.containerFamilyInfo.setGone()
            }
        }
    }
}
