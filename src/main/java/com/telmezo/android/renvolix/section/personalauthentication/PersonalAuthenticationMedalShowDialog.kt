/*
 * Shows a bottom sheet for switching two visibility settings, site 1 through btnSing and site 2
 * through btnSocial, or cancelling. Each button's label and request come from info: a value of 1
 * labels it as show and sends "show", anything else sends "hide". A successful request logs the
 * choice, updates PersonalAuthenticationMainActivity's guide tip, passes the site number to
 * callback and closes the sheet; a failed one shows an error toast and leaves the sheet open.
 */
package com.telmezo.android.renvolix.section.personalauthentication

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.LevelHomeShowBody
import com.telmezo.android.renvolix.databinding.DialogPersonalAuthenticationMedalShowBinding
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastError

/**
 * info is mutable and read again on each click, but the labels are set once in initView, so
 * changing info after onCreate changes the request sent without changing the label shown.
 */
class PersonalAuthenticationMedalShowDialog(
    private val ac: Activity,
    var info: Pair<Int, Int>,
    val callback: (Int) -> Unit
) : BottomSheetDialog(ac, R.style.BottomDialog) {

    /**
     * Inflated at construction from the dialog's own inflater, so the binding exists before
     * onCreate sets its root as content.
     */
    private val mViewBinding = DialogPersonalAuthenticationMedalShowBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(mViewBinding.root)
        // Clears the background of the bottom-sheet container so only the layout's own background
        // shows; this lookup comes after setContentView, and if the view is not found the ?.run
        // block is skipped.
        window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.run {
            setBackgroundColor(
                ResourcesCompat.getColor(
                    this@PersonalAuthenticationMedalShowDialog.context.resources,
                    com.telmezo.android.renvolix.common.live.R.color.transparent,
                    null
                )
            )
        }
        initView()
    }

    private fun initView() {
        mViewBinding.apply {
            // Cancel only logs status "0" and closes; no request is sent and callback is not
            // called.
            btnCancel.setOnClickListener {
                UmengLogger.logEventWithParams(
                    "level_authorize",
                    "privacy_set_pop_status",
                    hashMapOf("status" to "0")
                )
                dismiss()
            }
            btnSing.apply {
                text = context.getString(
                    if (info.first == 1) R.string.renvolix_main_popup_solo_show else
                        R.string.renvolix_main_popup_solo_hidden
                )
                setOnClickListener {
                    // Site 1 request: "show" when info.first is 1, otherwise "hide". Example: info
                    // = (1, 0) sends (1, "show") from here and (2, "hide") from btnSocial.
                    ResponseUnwrapper.unwrapOnMainThread(
                        HttpManager.api.changeLevelHomeShow(
                            LevelHomeShowBody(
                                1,
                                if (info.first == 1) "show" else "hide"
                            )
                        )
                    ).subscribe({
                        // Status "1" records show and "2" records hide, next to the "0" logged by
                        // cancel.
                        UmengLogger.logEventWithParams(
                            "level_authorize",
                            "privacy_set_pop_status",
                            hashMapOf(
                                "site" to "1",
                                "status" to
                                        if (info.first == 1) "1" else
                                            "2"
                            )
                        )
                        PersonalAuthenticationMainActivity
                            .updateGuideTip(1, info.first == 1)
                        // callback gets the site number, 1 here and 2 for btnSocial, after the
                        // guide tip is updated and before the sheet closes.
                        callback.invoke(1)
                        dismiss()
                    }, {
                        // Errors toast through the activity and keep the sheet open, so the user
                        // can tap again.
                        ac.toastError(it)
                    })
                }
            }

            btnSocial.apply {
                text = context.getString(
                    if (info.second == 1) R.string.renvolix_main_popup_gsong_show else
                        R.string.renvolix_main_popup_gsong_hidden
                )
                setOnClickListener {
                    // Same flow as site 1, driven by info.second and sending site 2.
                    ResponseUnwrapper.unwrapOnMainThread(
                        HttpManager.api.changeLevelHomeShow(
                            LevelHomeShowBody(
                                2,
                                if (info.second == 1) "show" else "hide"
                            )
                        )
                    ).subscribe({
                        UmengLogger.logEventWithParams(
                            "level_authorize",
                            "privacy_set_pop_status",
                            hashMapOf(
                                "site" to "2",
                                "status" to
                                        if (info.second == 1) "1" else
                                            "2"
                            )
                        )
                        PersonalAuthenticationMainActivity
                            .updateGuideTip(2, info.second == 1)
                        callback.invoke(2)
                        dismiss()
                    }, {
                        ac.toastError(it)
                    })
                }
            }
        }
    }
}
