/*
 * Collects the user's name, gender and avatar after phone login and saves them as a profile. Every
 * edit goes into the LoginViewModel owned by the host PhoneActivity: typing calls setName, the
 * gender dialog calls setGender, and a picked picture is uploaded so that its returned URL can be
 * passed to setAvatar. Saving, or skipping, posts a LoginEvent for the current user, if there is
 * one, and then finishes the activity. All Rx subscriptions live in one CompositeDisposable that
 * is cleared when the view is destroyed.
 */
package com.telmezo.android.renvolix.section.login

import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import b.a.a_2
import com.facebook.drawee.view.SimpleDraweeView
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.image.ImageLoader
import com.telmezo.android.renvolix.common.network.ApiProvider
import app.event.LoginEvent
import com.telmezo.android.renvolix.utils.Loading
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.applySchedulers
import com.telmezo.android.renvolix.widget.ActivityResultHandler
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class PhoneEditFragment : KaraBaseFragment() {

  companion object Factory {
    fun newInstance(): PhoneEditFragment {
      return PhoneEditFragment()
    }
  }

  private lateinit var viewModel: LoginViewModel

  /**
   * Holds the save and upload subscriptions; clearing it in onDestroyView drops their callbacks if
   * the view is gone before they finish.
   */
  private val disposables = CompositeDisposable()

  /**
   * Order matters: the index is the gender code minus one, so code 1 maps to the male label and
   * code 2 to the female label.
   */
  private val genders = arrayOf(App.AppHolder.get().getString(R.string.Login_Male),
      App.AppHolder.get().getString(R.string.Login_Female))

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_phone_edit, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The view model is taken from PhoneActivity, so any other host fails fast here, before
    // initViews runs.
    if (requireActivity() !is PhoneActivity) throw IllegalArgumentException("Hosted activity is not PhoneActivity")
    viewModel = (activity as PhoneActivity).viewModel
    initViews()
  }

  private fun initViews() {
    requireView().findViewById<TextView>(R.id.skip).setOnClickListener {
      AccountManager.currentUser()?.let {
        EventBusHelper.post(LoginEvent(it))
      }
      activity?.finish()
    }
    requireView().findViewById<EditText>(R.id.editName).run {
      filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
      addTextChangedListener(nameWatcher)
    }
    requireView().findViewById<TextView>(R.id.textGender).run {
      // Expects getGender() to return 1 or 2; for example, a stored 2 shows genders[1], the female
      // label.
      text = genders[viewModel.getGender() - 1]
    }
    requireView().findViewById<TextView>(R.id.textGender).setOnClickListener {
      showGenderDialog()
    }
    requireView().findViewById<SimpleDraweeView>(R.id.imageAvatar).setOnClickListener {
      pickAvatar()
    }
    requireView().findViewById<Button>(R.id.butttonSave).run {
      setOnClickListener { saveProfile() }
    }
  }

  private fun saveProfile() {
    val saveButton = requireView().findViewById<Button>(R.id.butttonSave)
    // Blocks repeat taps while the request is running; success and error both turn the button back
    // on, through view? because the view may already be destroyed.
    saveButton.isEnabled = false
    disposables.add(viewModel.saveProfile()
        .applySchedulers()
        .subscribe({
          // The event is posted only when a current user exists, but the activity finishes either
          // way.
          AccountManager.currentUser()?.let {
            EventBusHelper.post(LoginEvent(it))
          }
          activity?.finish()
          view?.findViewById<Button>(R.id.butttonSave)?.isEnabled = true
        }, {
          ToastUtils.showError(this, it)
          view?.findViewById<Button>(R.id.butttonSave)?.isEnabled = true
        }))
  }

  private fun pickAvatar() {
    ActivityResultHandler.pickPictures(activity, 1, object : ActivityResultHandler.Callback {

      override fun onCancel() {

      }

      override fun onError(e: Exception?) {
        ToastUtils.show(this@PhoneEditFragment, e?.message)
      }

      override fun onResult(result: MutableList<LocalMedia>?) {
        if (result.isNullOrEmpty()) {
          ToastUtils.show(this@PhoneEditFragment, "null picture")
          return
        }
        val localPicture = result[0]
        // A compressed file wins over a cropped one: the crop path is used only when the picture
        // is not also compressed, and the original path only when neither is set.
        val path = if (localPicture.isCut && !localPicture.isCompressed) {
          localPicture.cutPath
        } else if (localPicture.isCompressed) {
          localPicture.compressPath
        } else {
          localPicture.path
        }
        a_2.b("image path is $path")
        val avatar = requireView().findViewById<SimpleDraweeView>(R.id.imageAvatar)
        // Shows the local file at once as a preview; the uploaded URL is stored in the view model,
        // not loaded into this view.
        ImageLoader.load(avatar, Uri.fromFile(File(path)))
        activity?.let {
          // Once shown, the loading indicator is hidden by UploadFinishAction when the upload
          // ends, or right away in uploadPicture if the path is empty.
          Loading.show(it)
        }
        uploadPicture(path)
      }
    })
  }

  private fun uploadPicture(filePath: String) {
    a_2.b("upload picture $filePath")
    // An empty path never reaches the network, so the indicator shown in onResult has to be
    // dismissed here.
    if (filePath.isEmpty()) {
      Loading.dismiss()
      return
    }
    // Sends a single form part named "file" under a newly generated jpg file name; doOnTerminate
    // runs on both success and error.
    disposables.add(ApiProvider.instance.uploadApi()
        .uploadFile(StorageUtils.createFileName("jpg"), arrayOf(StorageUtils.createFormPart("file", filePath)))
        .applySchedulers()
        .doOnTerminate(UploadFinishAction)
        .subscribe({
          viewModel.setAvatar(it.url)
          a_2.b("upload success")
        }, {
          ToastUtils.show(this@PhoneEditFragment, it.message)
        }))


  }

  private fun showGenderDialog() {
    context?.let {
      val builder = AlertDialog.Builder(it, R.style.AppTheme_Dialog_Alert)
      // The tapped row index becomes the code: tapping the second row (which = 1) stores gender 2
      // and shows genders[1].
      builder.setItems(genders) { dialog, which ->
        viewModel.setGender(which + 1)
        requireView().findViewById<TextView>(R.id.textGender).apply {
          text = genders[which]
        }
        dialog.dismiss()

      }.show()
    }

  }

  /**
   * Only afterTextChanged does work, so each change, including clearing the field, overwrites the
   * name held in the view model.
   */
  private val nameWatcher = object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
      viewModel.setName(s?.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

  }

  override fun onDestroyView() {
    disposables.clear()
    super.onDestroyView()
  }

}
