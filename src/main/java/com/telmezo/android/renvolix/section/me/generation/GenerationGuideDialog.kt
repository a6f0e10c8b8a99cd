/*
 * Shows a modal dialog where the user picks an age group from a wheel, then saves the choice on
 * the server and in local prefs. showIfNeeded decides whether the dialog appears. For a logged-in
 * user it needs needAgePrompt to be set, and when that is false it only writes the "used" marker
 * locally and through postProps. The wheel list comes from ConfigManager.xConfig.userGenerations.
 * An entry whose birthday is 0 becomes a label with a null birthday, which disables confirm.
 * Confirm updates a logged-in user's profile birthday, or, for a guest, reports a udid attribute
 * and writes the birthday and generation name to prefs.
 */
package com.telmezo.android.renvolix.section.me.generation

import com.contrarywind.adapter.WheelAdapter
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.data.bean.UdidAttrBody
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.DialogGenerationGuideBinding
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.toFragmentActivity
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import kotlinx.coroutines.launch
import org.json.JSONObject
import tech.renlefen.mgp.wrapper.R

class GenerationGuideDialog(val ctx: Context) : Dialog(ctx, R.style.Dialog_Start) {

    companion object {

        /**
         * For logged-in users, null means skip the dialog, false means mark the guide as handled
         * without showing it, and true means go on to show it. Guests ignore this flag.
         */
        var needAgePrompt: Boolean? = null
        /**
         * Marker stored under "generation_guide_local_birthday" and sent as
         * "generation_guide_birth" once the guide has been handled or has no real birthday.
         */
        const val GENERATION_USED: Long = Long.MIN_VALUE
        const val GENERATION_DEFAULT: Long = Long.MIN_VALUE + 1

        /**
         * Returns the dialog it showed, or null when nothing was shown.
         */
        suspend fun showIfNeeded(ctx: Context, listener: DialogInterface.OnDismissListener?): GenerationGuideDialog? {
            if (AccountManager.instance.isLoggedIn()) {
                if (needAgePrompt == null) {
                    return null
                }
                if (needAgePrompt == false) {
                    val editor = StoragePrefs.getPrefs("tip_record").edit()
                    editor.putLong("generation_guide_local_birthday", GENERATION_USED)
                    editor.apply()
                    InstallInfoManager.instance.postProps(
                        2,
                        hashMapOf("generation_guide_birth" to GENERATION_USED)
                    )
                    return null
                }
            }
            val generationList = ConfigManager.xConfig.userGenerations
            if (generationList.isNullOrEmpty()) {
                return null
            }
            val act = ctx.toFragmentActivity()
            // A context that is not a FragmentActivity gives null here, and the dialog is still
            // shown.
            if (act != null && act.isActivityDestroyed()) {
                return null
            }
            val dialog = GenerationGuideDialog(ctx)
            if (listener != null) {
                dialog.setOnDismissListener(listener)
            }
            dialog.show()
            return dialog
        }

        /**
         * An entry with a null birthday (the replaced 0 entry) returns before any request.
         * Failures are ignored, so local state changes only after the server accepts the update.
         */
        fun updateGeneration(generation: XConfig.UserGeneration) {
            val birth = generation.birthday ?: return
            val params = JSONObject().apply { put("birthday", birth) }.toString()
            HttpManager.instance.getApi().updateUserProfile(ProfileUpdate(params))
                .unwrapOnMainThread()
                .subscribe({ applyGeneration(generation) }, IgnoreErrorHandler)
        }

        /**
         * Launched in the process lifecycle scope, so the prefs write and postProps outlive the
         * dismissed dialog.
         */
        private fun applyGeneration(generation: XConfig.UserGeneration) {
            val user = AccountManager.currentUser
            user?.generation = generation.generation
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                val editor = StoragePrefs.getPrefs("tip_record").edit()
                editor.putLong("generation_guide_local_birthday", GENERATION_USED)
                editor.apply()
                InstallInfoManager.instance.postProps(
                    2,
                    hashMapOf("generation_guide_birth" to GENERATION_USED)
                )
            }
        }

    }

    private val mViewBinding = DialogGenerationGuideBinding.inflate(layoutInflater)
    /**
     * Stays null until initView picks an entry. The confirm handler and processResult read it.
     */
    private var selectGeneration: XConfig.UserGeneration? = null

    /**
     * Builds a fresh copy on each call. For example, config entries ("A", 0) and ("B", 123) become
     * (generation_upper_option label, null) and ("B", 123).
     */
    private fun cloneSpecialGenerationList(): MutableList<XConfig.UserGeneration> {
        val list = mutableListOf<XConfig.UserGeneration>()
        ConfigManager.xConfig.userGenerations?.forEach {
            if (it.birthday == 0L) {
                list.add(XConfig.UserGeneration(ctx.getString(R.string.generation_upper_option), null))
            } else {
                list.add(XConfig.UserGeneration(it.generation, it.birthday))
            }
        }
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        window?.setDimAmount(0.5f)
        initView()
        UmengLogger.instance.logEvent(
            "age_notification",
            "show"
        )
    }

    private fun initView() {
        setCanceledOnTouchOutside(false)
        // processResult runs before dismiss, while the selection is still held. The logged "age"
        // is an empty string when nothing is selected.
        mViewBinding.generationConfirm.setOnClickListener {
            processResult()
            UmengLogger.instance.logEventWithParams(
                "age_notification",
                "confirm",
                mapOf("age" to selectGeneration?.generation.orEmpty())
            )
            dismiss()
        }
        val allGenList = this.cloneSpecialGenerationList()
        mViewBinding.generationSelectWheel.also {
            it.setAdapter(GenerationWheelAdapter(allGenList))
            it.setAlphaGradient(true)
            it.setOnItemSelectedListener { index ->
                val selected = allGenList[index]
                selectGeneration = selected
                mViewBinding.generationConfirm.apply {
                    // The label entry with a null birthday cannot be confirmed, so the button is
                    // disabled and its text is un-bolded. Every other entry enables it and bolds
                    // it.
                    if (selected.birthday == null) {
                        isEnabled = false
                        paint.isFakeBoldText = false
                    } else {
                        isEnabled = true
                        paint.isFakeBoldText = true
                    }
                }
            }
            (allGenList.size - 1).let { max ->
                for (i in 0..max) {
                    // On the first initView selectGeneration is null, so this matches only an
                    // entry whose generation is itself null.
                    if (allGenList[i].generation == selectGeneration?.generation) {
                        it.currentItem = i
                        break
                    }
                }
            }
            // With no match, the wheel falls back to the first entry. An empty list leaves
            // selectGeneration null, and then confirm does nothing but log and dismiss.
            if (selectGeneration == null) {
                it.currentItem = 0
                selectGeneration = allGenList.getOrNull(0)
            }
        }
    }

    private fun processResult() {
        // With no selection, nothing is reported or stored.
        val generation = selectGeneration ?: return
        if (AccountManager.instance.isLoggedIn()) {
            updateGeneration(generation)
        } else {
            // Guest path: the birthday, which may be null, is reported against the device, and
            // errors show a toast. The prefs below are written whatever the request returns.
            HttpManager.instance.getApi().reportUdidAttr(
                UdidAttrBody(generation.birthday)
            ).unwrapOnMainThread().subscribe({}, ErrorHandler())
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                // A null birthday is stored as the GENERATION_USED marker rather than left unset.
                val reportBirthday = generation.birthday ?: GENERATION_USED
                val preferences = StoragePrefs.getPrefs("tip_record").edit()
                preferences.putLong(
                    "generation_guide_local_birthday",
                    reportBirthday
                )
                preferences.apply()
                val reportGeneration = generation.generation.orEmpty()
                val generationPreferences = StoragePrefs.getPrefs(
                    "tip_record"
                ).edit().putString(
                    "generation_guide_local_generation",
                    reportGeneration
                )
                generationPreferences.apply()
                InstallInfoManager.instance.postProps(
                    2,
                    hashMapOf("generation_guide_birth" to reportBirthday)
                )
            }
        }
    }

    /**
     * Empty on purpose so that Back does nothing. Together with setCanceledOnTouchOutside(false),
     * only the confirm button closes the dialog.
     */
    override fun onBackPressed() {
    }

    override fun show() {
        super.show()
        (window?.decorView?.layoutParams as? FrameLayout.LayoutParams)?.run {
            gravity = Gravity.CENTER
        }
        window?.decorView?.setBackgroundColorRes(R.color.transparent)
    }

    /**
     * Shows each entry's generation text on the wheel, with an empty string when it is null.
     */
    private class GenerationWheelAdapter(private val list: List<XConfig.UserGeneration>) : WheelAdapter<String> {
        override fun getItem(index: Int): String {
            return list[index].generation.orEmpty()
        }

        override fun getItemsCount(): Int {
            return list.size
        }
    }

    /**
     * Used for the logged-in profile update, where failures are silent.
     */
    private object IgnoreErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
        }
    }

    /**
     * Inner class so that it can reach the dialog's context for the error toast.
     */
    private inner class ErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            context.toastErrorDefault(p1)
        }
    }

}
