/*
 * Edits the signed-in user's profile. Gender and generation are saved through updateProfile, which
 * posts a one-key JSON and, on success, writes the value onto AccountManager.currentUser and
 * rebinds. hasEdit turns true after a save, an OK from EditContentActivity, or opening the avatar,
 * cover or label screen, and finish turns it into RESULT_OK. bindUser runs on every onResume, so
 * changes made in other screens show on return.
 */
package com.telmezo.android.renvolix.section.me.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.ActivityEditProfileBinding
import com.telmezo.android.renvolix.section.me.edit.cover.EditUserCoverActivity
import com.telmezo.android.renvolix.section.me.edit.labels.EditUserTagActivity
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * The profile editor: one row per field of the signed-in user. Name and description open
 * EditContentActivity, gender and generation their bottom sheets, the avatar, cover and labels
 * their own screens. The result is RESULT_OK once anything was saved or one of those own screens
 * was opened, so the caller reloads.
 */
class EditProfileActivity : KaraActivity<ActivityEditProfileBinding>() {

    companion object {
        /**
         * Matched in onActivityResult to tell name and description edits apart from other results.
         */
        private const val REQUEST_EDIT_CONTENT = 1

        /**
         * Only builds the intent; the caller starts it, for instance for a result.
         */
        fun newIntent(context: Context?): Intent = Intent(context, EditProfileActivity::class.java)
    }

    private val disposables = CompositeDisposable()
    private var hasEdit = false

    override fun bindingView(): ActivityEditProfileBinding = ActivityEditProfileBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun getPathId(): String = "profile_edit"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.editToolbar.setNavigationOnClickListener { finish() }
        mViewBinding.editNameLayout.setOnClickListener { editContent(EditContentActivity.KEY_USERNAME) }
        mViewBinding.editDescLayout.setOnClickListener { editContent(EditContentActivity.KEY_DESC) }
        mViewBinding.editGenderLayout.setOnClickListener {
            UserGenderDialog(this) { gender -> updateProfile("gender", gender) }.show()
        }
        mViewBinding.editGenerationLayout.setOnClickListener {
            val current = XConfig.UserGeneration.generationToObject(AccountManager.currentUser?.generation)
            UserGenerationDialog(this, current) { generation ->
                generation?.generation?.let { updateProfile("generation", it) }
            }.show()
        }
        mViewBinding.rlAvatar.setOnClickListener {
            // Set before the screen opens, whether or not anything is saved there.
            hasEdit = true
            startActivity(Intent(this, EditAvatarActivity::class.java))
        }
        mViewBinding.editPersonalityCoverLayout.setOnClickListener {
            hasEdit = true
            EditUserCoverActivity.start(this)
        }
        mViewBinding.editPersonalityLabelLayout.setOnClickListener {
            hasEdit = true
            EditUserTagActivity.start(this, "profile_edit")
        }
    }

    override fun onResume() {
        super.onResume()
        // The fields are re-read from currentUser on each resume.
        bindUser()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun bindUser() {
        // With no current user, the fields keep what they showed.
        val user = AccountManager.currentUser ?: return
        mViewBinding.editName.text = user.screenName
        mViewBinding.editId.text = user.displayId?.toString() ?: ""
        mViewBinding.editDesc.text = user.signature
        // 1 shows male, 2 female, and anything else is blank.
        mViewBinding.editGender.text = when (user.gender) {
            1 -> getString(R.string.Login_Male)
            2 -> getString(R.string.Login_Female)
            else -> ""
        }
        mViewBinding.editConstellation.text = AccountManager.getConstellationName(this, user.constellation)
    }

    private fun editContent(type: String) {
        startActivityForResult(EditContentActivity.createIntent(this, type), REQUEST_EDIT_CONTENT)
    }

    /**
     * Saves one field on the server, then keeps it on the current user.
     */
    private fun updateProfile(key: String, value: Any) {
        // For example, key "gender" with value 2 gives {"gender":2}.
        val json = JSONObject().put(key, value).toString()
        disposables.add(
            HttpManager.api.updateUserProfile(ProfileUpdate(json)).unwrapOnMainThread().subscribe({
                AccountManager.currentUser?.let { user ->
                    when (key) {
                        "gender" -> user.gender = value as? Int
                        "generation" -> user.generation = value as? String
                    }
                    // Only after the server accepts the change is the local user updated and
                    // passed to updateUser.
                    AccountManager.updateUser(user)
                }
                hasEdit = true
                bindUser()
            }, {
                // A failure leaves the user and hasEdit unchanged.
                toastErrorDefault(it)
            })
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit leaves hasEdit as it was.
        if (requestCode == REQUEST_EDIT_CONTENT && resultCode == Activity.RESULT_OK) {
            hasEdit = true
        }
    }

    override fun finish() {
        // Without edits, the result is left at the platform default, RESULT_CANCELED.
        if (hasEdit) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }
}
