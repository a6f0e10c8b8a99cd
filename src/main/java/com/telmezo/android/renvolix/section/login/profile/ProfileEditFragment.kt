/*
 * Shows a profile step where a signed-in user can change avatar, display name, gender and age
 * bracket before the screen closes. All edits go into the activity-scoped ProfileEditViewModel,
 * whose temp fields and `extra` analytics map `initView` first fills from
 * `AccountManager.currentUser`. A picked avatar is converted from webp to JPEG if needed, uploaded
 * on the IO scheduler, and the returned uri becomes the avatar to submit. `save` runs from the
 * save button, the skip button or a back press: it calls `updateUserInfo`, refetches the profile,
 * posts a `LoginEvent`, logs analytics and finishes the activity. Rx work is held in
 * `viewDisposable`, which is cleared when the view is destroyed.
 */
package com.telmezo.android.renvolix.section.login.profile

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.FragmentProfileEditBinding
import com.telmezo.android.renvolix.section.me.edit.UserGenerationDialog
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.asActivity
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
import schedulers.IoScheduler
import image.loadStaticImageWithDefaults
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.HashMap

/**
 * All clickable views share the single `onClick` below, which tells them apart by comparing view
 * identity.
 */
class ProfileEditFragment : KaraFragment<FragmentProfileEditBinding>(), View.OnClickListener {

    /**
     * Scoped to the host activity, so the temp values and `extra` outlive this fragment's view and
     * are shared with other fragments of the same activity.
     */
    private val viewModel: ProfileEditViewModel by activityViewModels()

    /**
     * Copies each edit into `viewModel.tempUserName` and updates the save button after every
     * change.
     */
    private inner class NameTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            viewModel.tempUserName = s?.toString()

            // The first change after the watcher is attached leaves `viewModel.isDefaultName`
            // alone, and every later change sets it to 0. `initView` attaches the watcher before
            // its `setText` prefill, so that prefill is the change that gets skipped.
            if (!isDefaultName) {
                viewModel.isDefaultName = 0
            }
            isDefaultName = false

            // Clearing the name shows a toast, and `checkSaveButton` then disables saving.
            if (s?.isEmpty() == true) {
                toastResourceFragmentDefault(this@ProfileEditFragment, 2131891576)
            }

            checkSaveButton()
        }

        // `s` is the text before the edit, so this warns only when the existing text is already
        // longer than 7 characters. A null `s` becomes "null", which is 4 characters and does not
        // warn.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (s.toString().length > 7) {
                toastMessageFragmentDefault(this@ProfileEditFragment, getString(R.string.login_max_word_limit, "7"))
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Stays true until the first `afterTextChanged` call.
     */
    private var isDefaultName = true

    private val textWatcher = NameTextWatcher()

    /**
     * Saving needs both a non-blank avatar path and a non-empty name. For example, avatar "" with
     * name "Bo" leaves the button disabled.
     */
    private fun checkSaveButton() {
        val avatar = viewModel.tempAvatarPath
        mViewBinding.profileEditSave.isEnabled = (avatar != null && !avatar.isBlank()) && (mViewBinding.profileEditName.length() > 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is created only once per view model, so keys from earlier views remain and
        // `putAll` then overwrites any that share a key.
        if (viewModel.extra == null) {
            viewModel.extra = hashMapOf()
        }

        // `newInstance` stores a `HashMap<String, String>` under "EXTRA". A null extra is stored
        // as null, and this block then does nothing.
        arguments?.getSerializable("EXTRA")?.let { extras ->
            val _extras = extras as HashMap<String, String>
            viewModel.extra?.putAll(_extras)
        }

        initView()
        AnalyticsTracker.logLabelEvent("page", "page_show")
    }

    override fun bindingView(): FragmentProfileEditBinding {
        return FragmentProfileEditBinding.inflate(layoutInflater)
    }

    /**
     * The callback is tied to this fragment's lifecycle, so it handles back only while the
     * fragment is active. Back then runs `save` instead of leaving, and the activity closes only
     * after a successful save.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                save()
            }
        })
    }

    /**
     * Returns null when there is no user, no generation, no config list, or no config entry whose
     * generation matches the user's.
     */
    private fun getGeneration(): XConfig.UserGeneration? {
        val generationInt = AccountManager.currentUser?.generation ?: return null
        return ConfigManager.instance.userGenerations?.find {
            it.generation == generationInt
        }
    }

    private fun initView() {
        mViewBinding.profileEditSkip.setOnClickListener(this)
        mViewBinding.profileEditSave.setOnClickListener(this)
        mViewBinding.profileEditFemale.setOnClickListener(this)
        mViewBinding.profileEditMale.setOnClickListener(this)
        mViewBinding.profileEditAvatar.setOnClickListener(this)
        mViewBinding.profileEditAge.setOnClickListener(this)
        mViewBinding.profileEditNameClear.setOnClickListener(this)
        mViewBinding.profileEditCl.setOnClickListener(this)

        // The keyboard is hidden on any editor action, but the event counts as consumed only for
        // IME_ACTION_DONE.
        mViewBinding.profileEditName.setOnEditorActionListener { v, actionId, _ ->
            v.hideKeyboard()
            actionId == EditorInfo.IME_ACTION_DONE
        }
        mViewBinding.profileEditName.addTextChangedListener(textWatcher)
        mViewBinding.profileEditName.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                mViewBinding.profileEditName.hideKeyboard()
            } else {
                // 输入法弹起 记录点击输入框
                AnalyticsTracker.logEvent("age_guide_page", "introduction_page_click_name", viewModel.extra)
            }
        }
        // The first filter only warns and returns null, which keeps the input unchanged.
        // `LengthFilter(7)` then does the trimming. The resulting length is the old length minus
        // the replaced range plus the inserted range. For example, 6 chars with 2 typed at the end
        // gives 6-0+2=8, which is over 7, so it warns and only 1 char is kept. It warns only while
        // the field has focus.
        mViewBinding.profileEditName.filters = arrayOf(InputFilter { _, start, end, dest, dstart, dend ->
            if (mViewBinding.profileEditName.hasFocus() && dest.length - (dend - dstart) + (end - start) > 7) {
                toastMessageFragmentDefault(this@ProfileEditFragment, getString(R.string.login_max_word_limit, "7"))
            }
            null
        }, InputFilter.LengthFilter(7))

        // Starts with the account's avatar, so saving is possible without a new upload, and
        // `extra` marks the picture as "default".
        AccountManager.currentUser?.apply {
            avatarUrl?.apply {
                viewModel.tempAvatarPath = firstValidUrl
                viewModel.extra?.put("picture", "default")
                mViewBinding.profileEditAvatar.loadStaticImageWithDefaults(this, 0, 2131231824)
            }
        }

        // The prefill goes through the filters above, so it is capped at 7 characters. The cursor
        // is placed at the end.
        AccountManager.currentUser?.apply {
            screenName?.apply name@{
                mViewBinding.profileEditName.apply {
                    setText(this@name)
                    setSelection(length())
                }
            }
        }
        AccountManager.currentUser?.apply {
            gender?.apply {
                selectGender(this)
            }
        }
        viewModel.tempGeneration = getGeneration()
        // Shows the "unknown" label when the generation is null or empty, or when it equals the
        // common empty-list string.
        mViewBinding.profileEditAge.text = if (viewModel.tempGeneration?.generation.isNullOrEmpty() || viewModel.tempGeneration?.generation == getString(R.string.common_list_empty)) {
            getString(R.string.profile_edit_age_unknown)
        } else {
            viewModel.tempGeneration?.generation
        }
        setProfileEditAgeColor()

        // Runs again here because without a screen name the watcher never fires during prefill.
        checkSaveButton()
    }

    @SuppressLint("CheckResult")
    private fun save() {
        // Blocks repeated submits while the request is pending. Both the success path and the
        // error path enable the button again.
        mViewBinding.profileEditSave.isEnabled = false

        viewDisposable.add(viewModel.updateUserInfo()
            .unwrapOnMainThread()
            .subscribe({
                // The `LoginEvent` is posted right away with the current user and does not wait
                // for the profile fetch to finish.
                AccountManager.currentUser?.let {
                    HttpManager.instance.api.getUserProfile(it.uid, "phone")
                        .unwrapOnMainThread()
                        .subscribe({ user ->
                            AccountManager.instance.handleProfileSuccess(loginType = 4, user = user, extra = viewModel.extra, reportEvent = false)
                        }, { err ->
                            AccountManager.instance.handleProfileError(loginType = 4, err = err, extra = viewModel.extra, reportEvent = false)
                        })

                    EventBusHelper.instance.post(
                        LoginEvent(
                            user = it,
                            fromAction = viewModel.extra?.get("from_action_local"),
                            platformCode = 4
                        )
                    )
                }

                // `toString()` on a null value stores the text "null" in `extra`.
                viewModel.extra?.apply {
                    put("sex", viewModel.tempGender.toString())
                    put("age", viewModel.tempGeneration?.generation.toString())
                    put("name", viewModel.tempUserName.toString())
                }

                mViewBinding.profileEditSave.isEnabled = true
                // Default-image and default-name flags are 1 until an upload or a later name edit
                // sets them to 0 (see the watcher and `uploadPicture`).
                HashMap<String, String>().apply {
                    put("is_default_image", viewModel.isDefaultImage.toString())
                    put("is_default_name", viewModel.isDefaultName.toString())
                    put("gender", viewModel.getLogGender())
                    put("age", viewModel.getLogAge())
                    AnalyticsTracker.logEvent("login_page", "submit_info_success", this)
                }
                activity?.finish()
            }, { err ->
                toastErrorFragmentDefault(this, err)
                mViewBinding.profileEditSave.isEnabled = true
            }))
    }

    /**
     * 0 clears both buttons, 1 selects male and 2 selects female. Any other value is stored but
     * leaves the selection unchanged.
     */
    private fun selectGender(gender: Int) {
        viewModel.tempGender = gender
        when (gender) {
            0 -> {
                mViewBinding.profileEditMale.isSelected = false
                mViewBinding.profileEditFemale.isSelected = false
            }
            1 -> {
                mViewBinding.profileEditMale.isSelected = true
                mViewBinding.profileEditFemale.isSelected = false
            }
            2 -> {
                mViewBinding.profileEditMale.isSelected = false
                mViewBinding.profileEditFemale.isSelected = true
            }
        }
    }

    /**
     * Gray is used only while the label reads "unknown", and white is used for any chosen or
     * prefilled age.
     */
    private fun setProfileEditAgeColor() {
        mViewBinding.profileEditAge.setTextColor(
            resources.getColor(
                if (mViewBinding.profileEditAge.text == getString(
                        R.string.profile_edit_age_unknown
                    )
                ) R.color.gray_110 else com.mbridge.msdk.R.color.white
            )
        )
    }

    /**
     * The dialog's preselection comes from the account's stored generation, not from
     * `viewModel.tempGeneration`, so reopening it after a choice starts from the account value
     * again.
     */
    private fun showBirthdayDialog() {
        var targetGeneration: XConfig.UserGeneration? = null
        AccountManager.currentUser?.let {
            val generation = it.generation
            if (generation != null && generation != getString(R.string.common_list_empty)) {
                targetGeneration = XConfig.UserGeneration.generationToObject(generation)
            }
        }

        context?.asActivity()?.let {
            // No dialog opens when the generation config is not valid.
            if (XConfig.UserGeneration.isValid()) {
                UserGenerationDialog(it, targetGeneration) { _generation ->
                    viewModel.tempGeneration = _generation
                    mViewBinding.profileEditAge.text = viewModel.tempGeneration?.generation.toString()
                    setProfileEditAgeColor()
                    viewModel.extra?.put("generation", viewModel.tempGeneration?.generation.toString())

                    AnalyticsTracker.logEvent("age_guide_page", "introduction_page_click_year", viewModel.extra)
                }.show()
            }
        }
    }

    private fun startPhotoChoose() {
        ImagePicker.showThreeOptionDialogDefault(activity, 1, object : ImagePicker.PickCallback {
            override fun onPicked(result: List<LocalMedia>?) {
                if (result.isNullOrEmpty()) {
                    toastMessageFragmentDefault(this@ProfileEditFragment, "null picture")
                } else {
                    val localMedia = result[0]
                    // Picks which file to use: a cut image that was not compressed uses `cutPath`,
                    // any compressed image uses `compressPath`, and anything else uses the plain
                    // `path`.
                    val path = if (localMedia.isCut && !localMedia.isCompressed) {
                        localMedia.cutPath
                    } else {
                        if (localMedia.isCompressed) {
                            localMedia.compressPath
                        } else {
                            localMedia.path
                        }
                    }
                    DebugLog.logDebug("image path is $path")
                    mViewBinding.profileEditAvatar.loadStaticImageWithDefaults(path, 0, 2131231824)
                    // The loading dialog shown here is dismissed by `uploadPicture`, in
                    // `doFinally` or in its empty-path branch.
                    activity?.let {
                        LoadingDialog.showSafely(it)
                    }
                    // A null path becomes empty, and `uploadPicture` then only dismisses the
                    // loading dialog.
                    uploadPicture(path.orEmpty())
                }
            }

            override fun onError(e: Exception?) {
                toastMessageFragmentDefault(this@ProfileEditFragment, e?.message)
            }

            override fun onCancel() {
                // do nothing.
            }
        })
    }

    private fun uploadPicture(path: String) {
        DebugLog.logDebug("upload picture $path")
        if (path.isNotEmpty()) {
            viewDisposable.add(Observable.just(path)
                // .webp files are re-saved as a bitmap copy before uploading
                .map {
                    // The file name is the last path segment without ".webp", so "a/b/pic.webp"
                    // becomes "pic". If the bitmap cannot be read, or the JPEG save returns an
                    // empty path, the original path is uploaded.
                    if (it is String && it.endsWith(".webp")) {
                        val seq = it.split(File.separator)
                        if (seq.isEmpty()) {
                            return@map it
                        } else {
                            val fileName = seq.last().replace(".webp", "")
                            val bitmap = FileUtils2.readBitmap(it)
                            if (bitmap == null) {
                                return@map it
                            } else {
                                val target = FileUtils2.saveBitmapAsJpeg(App.getContext(), fileName, bitmap)
                                return@map if (!TextUtils.isEmpty(target)) target else it
                            }
                        }
                    } else {
                        return@map it
                    }
                }
                .subscribeOn(IoScheduler.io())
                .flatMap {
                    val params = FileUtils2.createFileTypeParams("jpg")
                    val body = FileUtils2.createImagePart("file", it)
                    HttpManager.instance.uploadApi.uploadFileWithDefaults(params, arrayOf(body), type = 3, from = "phone_edit")
                }
                .unwrapOnMainThread()
                .doFinally {
                    LoadingDialog.dismissDialog()
                }
                .subscribe({
                    // The uploaded uri replaces the account avatar for `save`, and the image is no
                    // longer counted as default.
                    viewModel.tempAvatarPath = it.uri
                    viewModel.isDefaultImage = 0
                    viewModel.extra?.put("picture", "diy")
                    DebugLog.logDebug("upload success")
                }, {
                    toastMessageFragmentDefault(this@ProfileEditFragment, it.message)
                }))
        } else {
            LoadingDialog.dismissDialog()
        }
    }

    override fun onClick(v: View?) {
        // Skip also goes through `save`, so it submits whatever is currently filled in.
        if (v == mViewBinding.profileEditSkip) {
            AnalyticsTracker.logEvent("age_guide_page", "introduction_page_click_skip", viewModel.extra)
            save()
        } else if (v == mViewBinding.profileEditSave) {
            save()
        } else if (v == mViewBinding.profileEditFemale) {
            // Tapping a gender that is already selected clears it. For example, tapping female
            // while `tempGender` is 2 sets 0, and any other value sets 2.
            selectGender(if (viewModel.tempGender == 2) {
                0
            } else {
                2
            })
        } else if (v == mViewBinding.profileEditMale) {
            selectGender(if (viewModel.tempGender == 1) {
                0
            } else {
                1
            })
        } else if (v == mViewBinding.profileEditAvatar) {
            AnalyticsTracker.logEvent("age_guide_page", "introduction_page_click_head", viewModel.extra)
            startPhotoChoose()
        } else if (v == mViewBinding.profileEditAge) {
            AnalyticsTracker.logEvent("age_guide_page", "introduction_page_click_year", viewModel.extra)
            showBirthdayDialog()
        } else if (v == mViewBinding.profileEditNameClear) {
            // Emptying the field triggers the watcher, which shows the empty-name toast and
            // disables saving.
            mViewBinding.profileEditName.setText("")
        } else if (v == mViewBinding.profileEditCl) {
            mViewBinding.profileEditName.hideKeyboard()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // `clear` disposes pending requests so their callbacks do not touch a destroyed binding,
        // and it keeps the composite usable for the next view.
        viewDisposable.clear()
    }

    private val viewDisposable = CompositeDisposable()

    companion object {
        // The given map is carried through the arguments bundle under "EXTRA" and merged into
        // `viewModel.extra` in `onViewCreated`.
        fun newInstance(extra: HashMap<String, String>?): ProfileEditFragment {
            val fragment = ProfileEditFragment()
            val arg = Bundle()
            arg.putSerializable("EXTRA", extra)
            fragment.arguments = arg
            return fragment
        }
    }
}
