/*
 * Lets a newly logged-in user finish a profile with a name, age generation, gender and avatar.
 * onViewCreated picks or builds a LoginViewModel, merges the "EXTRA" argument map into its extra
 * map, and then calls initViews, which wires the listeners and prefills fields from the current
 * account and a stored preference. Each choice is written into the view model, and checkSaveButton
 * re-checks the save button after every edit. A picked avatar is uploaded at once and only the
 * returned uri is kept; save sends the view model through updateUserInfo, fetches the profile
 * again and finishes the activity.
 */
package com.telmezo.android.renvolix.section.login.phone

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.FragmentPhoneEditBinding
import com.telmezo.android.renvolix.section.login.LoginViewModel
import com.telmezo.android.renvolix.section.login.ThirdPartActivity
import com.telmezo.android.renvolix.section.login.email.EmailLoginActivity
import com.telmezo.android.renvolix.section.me.edit.UserGenderDialog
import com.telmezo.android.renvolix.section.me.edit.UserGenerationDialog
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
import image.loadStaticImageWithDefaults
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import schedulers.IO
import java.util.HashMap

/**
 * 补全：昵称，晟化阶段，性别，头像
 */
class PhoneEditFragment : KaraFragment<FragmentPhoneEditBinding>() {
    /**
     * Set once the user touches the name field, the avatar or a picker dialog. The save button
     * stays disabled until then, even when every field was prefilled.
     */
    private var hasEdited = false
    lateinit var viewModel: LoginViewModel
    /**
     * Holds the upload and save subscriptions. onDestroyView clears it, and a cleared
     * CompositeDisposable still accepts new subscriptions if the view is created again.
     */
    private var disposable = CompositeDisposable()

    /**
     * Copies the name field into viewModel.userName on every change, so save reads the view model
     * rather than the view.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            viewModel.userName = s?.toString()
            // Emptying the field shows the same tip that save shows for a missing name.
            if (s?.isEmpty() == true)
                toastResourceFragmentDefault(R.string.login_tips_5)
            checkSaveButton()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (s.toString().length > 7) toastMessageFragmentDefault(getString(R.string.text_f2, "7"))
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * The avatar is not required. The button needs an edit, a non-empty name, and both a
     * generation and a gender. Example: a prefilled name and gender with no generation keeps the
     * button disabled.
     */
    private fun checkSaveButton() {
        mViewBinding.butttonSave.isEnabled = hasEdited
                && mViewBinding.editName.length() > 0
                && viewModel.generation != null
                && viewModel.gender != null
    }

    private fun initViews() {
        // Skipping still reports a login with the current user, without saving any profile
        // changes, and then closes the host activity.
        mViewBinding.skip.setOnClickListener {
            val user = AccountManager.currentUser
            if (user != null) {
                EventBusHelper.post(LoginEvent(user, viewModel.extra?.get("from_action_local"), viewModel.extra, 4))
            }
            AppLog.logEvent("age_guide_page", "introduction_page_click_skip", viewModel.extra)
            activity?.finish()
        }

        // The keyboard hides for any editor action, but only IME_ACTION_DONE is reported as
        // handled.
        mViewBinding.editName.setOnEditorActionListener { v, actionId, event ->
            v.hideKeyboard()
            actionId == EditorInfo.IME_ACTION_DONE
        }
        mViewBinding.editName.addTextChangedListener(textWatcher)
        mViewBinding.editName.setOnClickListener {
            hasEdited = true
            checkSaveButton()
        }
        // Gaining focus alone counts as an edit, so moving into the name field can enable saving.
        mViewBinding.editName.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mViewBinding.editName.setTextColor(Color.WHITE)
                hasEdited = true
                checkSaveButton()
                AppLog.logEvent("age_guide_page", "introduction_page_click_name", viewModel.extra)
            } else {
                mViewBinding.editName.hideKeyboard()
            }
        }
        // The first filter only warns. It computes the length after the edit and returns null,
        // which accepts the input unchanged and leaves LengthFilter(7) to trim it. Example: with 6
        // chars in dest, nothing replaced and 2 inserted, 6 - 0 + 2 = 8 > 7, so the toast shows
        // and one inserted char is kept. The focus check keeps the prefilling setText below from
        // showing the toast.
        mViewBinding.editName.filters = arrayOf(InputFilter { _, start, end, dest, dstart, dend ->
            if (mViewBinding.editName.hasFocus() && dest.length - (dend - dstart) + (end - start) > 7) toastMessageFragmentDefault(getString(R.string.text_f2, "7"))
            null
        }, InputFilter.LengthFilter(7))
        // Gender is prefilled only for 1 or 2. A null or any other stored value leaves
        // viewModel.gender null, so the user must pick one before saving.
        val user = AccountManager.currentUser
        if (user != null) {
            val genderInt = user.gender?.toInt()
            if (genderInt in 1..2) {
                viewModel.gender = genderInt
                mViewBinding.textGender.setTextColor(Color.WHITE)
            }
        }
        // This block waits until the fragment is resumed, so it runs after initViews has set the
        // default age text. A generation stored under tip_record takes priority over the account's
        // generation, and it is cleared right after reading, so it is applied only once.
        lifecycleScope.launchWhenResumed {
            val generation = StoragePrefs.getPrefs("tip_record").getString("generation_guide_local_generation", "") as String
            val userGeneration = XConfig.UserGeneration.generationToObject(generation)
            val edit = StoragePrefs.getPrefs("tip_record").edit()
            edit.putString("generation_guide_local_generation", "")
            edit.apply()
            if (userGeneration != null) {
                // A generation equal to the localized "secret" label is not treated as a choice
                // and leaves the age unset.
                if (userGeneration.generation != getString(R.string.user_profile_secret)) {
                    viewModel.generation = userGeneration
                    mViewBinding.textAge.text = viewModel.generationStr ?: resources.getString(R.string.user_profile_age_hint)
                    mViewBinding.textAge.setTextColor(Color.WHITE)
                }
            } else {
                // With no usable stored value, this falls back to the account's own generation and
                // again ignores the "secret" label.
                AccountManager.currentUser?.generation?.apply {
                    if (this != getString(R.string.user_profile_secret)) {
                        val userGeneration = XConfig.UserGeneration.generationToObject(this)
                        if (userGeneration != null) {
                            viewModel.generation = userGeneration
                            mViewBinding.textAge.text = viewModel.generationStr ?: resources.getString(R.string.user_profile_age_hint)
                            mViewBinding.textAge.setTextColor(Color.WHITE)
                        }
                    }
                }
            }
        }


        // This runs after the gender prefill above, so a prefilled gender shows its label and a
        // null gender shows the hint.
        mViewBinding.textGender.text = when (viewModel.gender) {
            0 -> resources.getString(R.string.user_profile_secret)
            1 -> App.getApp().getString(R.string.user_profile_gender_male)
            2 -> App.getApp().getString(R.string.user_profile_gender_female)
            else -> resources.getString(R.string.user_profile_gender_hint)
        }
        mViewBinding.textGender.setOnClickListener {
            showGenderDialog()
            AppLog.logLabelEvent("age_guide_page", if (viewModel.gender == 1) "introduction_page_click_male" else "introduction_page_click_female")
        }
        mViewBinding.textAge.text = viewModel.generationStr ?: resources.getString(R.string.user_profile_age_hint)
        // A tap logs the generation held at that moment. The dialog callback logs the newly picked
        // one after a choice.
        mViewBinding.textAge.setOnClickListener {
            showBirthdayDialog()
            viewModel.extra?.put("generation", viewModel.generationStr.toString())
            AppLog.logEvent("age_guide_page", "introduction_page_click_year", viewModel.extra)
        }
        // Tapping the avatar counts as an edit even if the picker is then cancelled.
        mViewBinding.imageAvatar.setOnClickListener {
            startPhotoChoose()
            hasEdited = true
            checkSaveButton()
            AppLog.logEvent("age_guide_page", "introduction_page_click_head", viewModel.extra)
        }

        // Prefills avatarPath from the account avatar and marks picture as "default". A successful
        // upload later replaces these with the uploaded uri and "diy".
        AccountManager.currentUser?.avatarUrl?.apply {
            viewModel.avatarPath = firstValidUrl
            viewModel.extra?.put("picture", "default")
            mViewBinding.imageAvatar.loadStaticImageWithDefaults(this, 0, R.drawable.default_avatar)
        }
        // setText fires the text watcher, which also stores the name in the view model, and then
        // the cursor moves to the end.
        AccountManager.currentUser?.screenName?.apply {
            viewModel.userName = this
            mViewBinding.editName.setText(this)
            mViewBinding.editName.setSelection(mViewBinding.editName.length())
        }
        mViewBinding.butttonSave.setOnClickListener { save() }
        // This first check uses the prefilled state. hasEdited is still false here, so the button
        // starts disabled.
        checkSaveButton()
        mViewBinding.editName.hideKeyboard()
    }

    private fun showBirthdayDialog() {
        // When the generation config is not valid, tapping the age field does nothing.
        ActivityUtils.findFragmentActivity(context)?.let {
            if (XConfig.UserGeneration.isValid())
                // The dialog opens on the current generation. A pick marks the page as edited,
                // stores the choice, shows its generation string and logs it.
                UserGenerationDialog(it, viewModel.generation) { userGeneration ->
                    hasEdited = true
                    mViewBinding.textAge.setTextColor(Color.WHITE)
                    viewModel.generation = userGeneration
                    mViewBinding.textAge.text = "${viewModel.generation?.generation}"
                    viewModel.extra?.put("generation", viewModel.generation?.generation.toString())
                    AppLog.logEvent("age_guide_page", "introduction_page_click_year", viewModel.extra)
                    checkSaveButton()
                }.show()
        }
    }

    private fun showGenderDialog() {
        ActivityUtils.findFragmentActivity(context)?.also {
            // Any picked gender, including 0, is stored and counts as an edit. The label maps 1
            // and 2 to male and female and every other value to "secret".
            UserGenderDialog(it) { gender ->
                viewModel.gender = gender
                hasEdited = true
                mViewBinding.textGender.setTextColor(Color.WHITE)
                AppLog.logLabelEvent("age_guide_page", if (viewModel.gender == 1) "introduction_page_click_male" else "introduction_page_click_female")
                mViewBinding.textGender.text = when (viewModel.gender) {
                    0 -> resources.getString(R.string.user_profile_secret)
                    1 -> App.getApp().getString(R.string.user_profile_gender_male)
                    2 -> App.getApp().getString(R.string.user_profile_gender_female)
                    else -> resources.getString(R.string.user_profile_secret)
                }
                checkSaveButton()
            }.show()
        }
    }

    private fun startPhotoChoose() {
        ImagePicker.showThreeOptionDialogDefault(activity, 1,
                object : ImagePicker.PickCallback {
                    override fun onPicked(result: MutableList<LocalMedia>?) {
                        // Only the first picked item is used.
                        if (result?.isNotEmpty() == true) {
                            val image = result[0]
                            // Uses the cropped file when it was not compressed afterwards, then
                            // the compressed file, and otherwise the original path.
                            val path = if (image.isCut && !image.isCompressed) image.cutPath
                            else if (image.isCompressed) image.compressPath
                            else image.path
                            DebugLog.logDebug("image path is $path")

                            // The local image is shown as a preview right away. avatarPath changes
                            // only when the upload succeeds.
                            mViewBinding.imageAvatar?.loadStaticImageWithDefaults(path, 0, R.drawable.default_avatar)
                            // uploadPicture dismisses the loading dialog opened here, either on
                            // its early return for an empty path or in doFinally.
                            activity?.let { LoadingDialog.showSafely(it) }
                            // A null path becomes "", which uploadPicture treats as nothing to
                            // upload.
                            uploadPicture(path.orEmpty())
                        } else {
                            toastMessageFragmentDefault("null picture")
                        }
                    }

                    override fun onCancel() {
                    }

                    override fun onError(e: java.lang.Exception?) {
                        toastMessageFragmentDefault(e?.message)
                    }
                })
    }

    private fun uploadPicture(path: String) {
        DebugLog.logDebug("upload picture $path")
        // No stream starts for an empty path, so the dialog shown by the picker must be dismissed
        // here.
        if (path.isEmpty()) {
            LoadingDialog.dismissDialog()
            return
        }
        // subscribeOn runs both the WebP conversion and the upload request on the IO scheduler,
        // and the results come back through unwrapOnMainThread. doFinally dismisses the dialog on
        // success, error or disposal.
        disposable.add(Observable.just(path)
                .map(FileUtils2.FunctionAdapter(WebpToPngConverter))
                .subscribeOn(IO.scheduler())
                .flatMap(AvatarUploadRequest)
                .unwrapOnMainThread()
                .doFinally {
                    LoadingDialog.dismissDialog()
                }
                .subscribe({ resp ->
                    viewModel.avatarPath = resp.uri
                    // Marks the avatar as user-supplied in the analytics extra map.
                    viewModel.extra?.put("picture", "diy")
                    DebugLog.logDebug("upload success")
                }, {
                    // On failure avatarPath keeps its previous value and only the message is
                    // shown.
                    toastMessageFragmentDefault(it.message)
                })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing pending work keeps upload and save callbacks from touching the binding after
        // the view is gone.
        disposable.clear()
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only these three host activities are accepted. Any other host throws
        // IllegalArgumentException.
        require(requireActivity() is PhoneActivity || requireActivity() is ThirdPartActivity || requireActivity() is EmailLoginActivity) {
            "Hosted activity is not PhoneActivity or ThirdPartActivity"
        }
        // A ThirdPartActivity host shares its view model. Other hosts get a new LoginViewModel
        // each time the view is created.
        viewModel = if (activity is ThirdPartActivity) (activity as ThirdPartActivity).viewModel
        else LoginViewModel(App.getApp())
        // extra must exist before the arguments are merged and before initViews and the logging
        // write into it.
        if (viewModel.extra == null) {
            viewModel.extra = HashMap()
        }
        (arguments?.getSerializable("EXTRA") as? HashMap<String, String>)?.let {
            viewModel.extra?.putAll(it)
        }
        // viewModel is lateinit, so initViews and its listeners can run only after the assignment
        // above.
        initViews()
        AppLog.logEvent("age_guide_page", "introduction_page_impression", viewModel.extra)
    }

    override fun bindingView(): FragmentPhoneEditBinding {
        return FragmentPhoneEditBinding.inflate(layoutInflater)
    }

    private fun save() {
        // Shows the same tip as the text watcher. The button is not disabled in this case.
        if (mViewBinding.editName.length() == 0) {
            toastResourceFragmentDefault(R.string.login_tips_5)
            return
        }
        // The button stays disabled while the request runs to stop double submits, and both
        // outcomes enable it again.
        mViewBinding.butttonSave.isEnabled = false
        disposable.add(viewModel.updateUserInfo()
                .unwrapOnMainThread()
                .subscribe({
                    // After the update, the profile is fetched again and handed to
                    // ProfileSavedCallback or ProfileSaveErrorCallback. The LoginEvent is posted
                    // without waiting for that fetch.
                    AccountManager.currentUser?.apply {
                        HttpManager.api.getUserProfile(this.uid, "phone")
                                .unwrapOnMainThread()
                                .subscribe(ProfileSavedCallback(this@PhoneEditFragment),
                                        ProfileSaveErrorCallback(this@PhoneEditFragment)
                                )
                        EventBusHelper.post(LoginEvent(this, viewModel.extra?.get("from_action_local"), platformCode = 4))
                    }
                    // The final values are copied into extra just before the done event is logged.
                    viewModel.extra?.put("sex", viewModel.gender.toString())
                    viewModel.extra?.put("age", viewModel.generation?.generation.toString())
                    viewModel.extra?.put("name", viewModel.userName.toString())
                    AppLog.logEvent("age_guide_page", "introduction_page_click_done", viewModel.extra)

                    activity?.finish()
                    mViewBinding.butttonSave.isEnabled = true
                }, {
                    toastErrorFragmentDefault(it)
                    mViewBinding.butttonSave.isEnabled = true
                }))
    }
}
