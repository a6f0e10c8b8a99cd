/*
 * Opens the avatar home screen for a user and hosts it as one fragment. Each start overload goes
 * through the first one. That builder either sends a logged-in user here with uid, tab, avatar
 * flag, extras and source, or opens login with only the refer. onCreate reads those extras back
 * and places AvatarHomeFragment under the tag "avatarHomeFragment", which onBackPressed looks up
 * to close an open photo fragment before leaving.
 */
package com.telmezo.android.renvolix.avatar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.fragment.AvatarHomeFragment
import com.telmezo.android.renvolix.avatar.photo.AvatarPhotoFragment
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.databinding.ActivityAvatarHomeBinding
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.login.LoginActivity

class AvatarHomeActivity : KaraActivity<ActivityAvatarHomeBinding>() {

    companion object {
        const val HOME_TAB_MALL = 2

        /**
         * extras defaults to extra, so callers may pass either name, and extras is the one sent.
         * It is copied into a HashMap so it travels as a Serializable, matching the HashMap cast
         * in onCreate.
         */
        fun start(activity: Context, uid: String, refer: String? = null, jumpTab: Int? = null,
                  hasSetAvatar: Boolean = true, extra: Map<String, String>? = null,
                  extras: Map<String, String>? = extra, source: Int? = null) {
            if (AccountManager.isLoggedIn()) {
                val intent = Intent(activity, AvatarHomeActivity::class.java)
                intent.putExtra("UID", uid)
                intent.putExtra("jump_tab", jumpTab)
                intent.putExtra("has_set_avatar", hasSetAvatar)
                intent.putExtra("EXTRA", extras?.let { HashMap(it) })
                source?.let { intent.putExtra("source", it) }
                activity.startActivity(intent)
            } else {
                // When not logged in, uid, tab and extras are dropped and only refer reaches the
                // login screen.
                LoginActivity.start(activity, refer, null, null, null, false)
            }
        }

        /**
         * refer given as the page's extras (its "refer" entry is the refer). isEdit false opens the
         * home on its default tab, as the plain start does.
         */
        fun start(activity: Context, uid: String, refer: Map<String, String>, isEdit: Boolean = false) =
            start(activity, uid, refer["refer"], extra = refer)

        /**
         * For callers holding a possibly absent activity: nothing opens without one. extParams are
         * the refer extras ("refer" among them).
         */
        fun start(activity: Context?, uid: String, extParams: Map<String, String>?) {
            // A null context returns before the login check, so neither this screen nor login
            // opens.
            activity ?: return
            start(activity, uid, extParams?.get("refer"), extra = extParams)
        }
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    /**
     * Back first removes an added AvatarPhotoFragment found under "avatarPhotoFragment" in the
     * home fragment's child manager and stops there. The default back runs only when no such
     * fragment is shown.
     */
    override fun onBackPressed() {
        supportFragmentManager.findFragmentByTag("avatarHomeFragment")?.let {
            if (it is AvatarHomeFragment) {
                val photoFragment = it.childFragmentManager.findFragmentByTag("avatarPhotoFragment")
                if (photoFragment != null && photoFragment is AvatarPhotoFragment && photoFragment.isAdded) {
                    logging.Logger2.tag("AvatarHomeActivity").log("avatarPhotoFragment")
                    // commitAllowingStateLoss lets the removal run even after state has been
                    // saved.
                    it.childFragmentManager.beginTransaction().remove(photoFragment).commitAllowingStateLoss()
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Block screenshots unless the config or the debug settings allow them
        with(ConfigManager) {
            // For example, a false screenshot config in a release build sets FLAG_SECURE, while
            // the same config in a debug build with DebugTool flags enabled leaves it unset.
            if (!this.xConfig.avatarScreenshotEnable && !(App.isDebug() && DebugTool.Flags.isEnabled())) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }

        val uid = intent?.getStringExtra("UID")
        // Without a jump_tab extra the tab is -1, which is passed to the fragment unchanged.
        val jumpTab = intent?.getIntExtra("jump_tab", -1) ?: -1
        @Suppress("UNCHECKED_CAST")
        val extra = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
        val hasSetAvatar = intent?.getBooleanExtra("has_set_avatar", true) ?: true

        // A missing UID leaves the container empty.
        uid?.let {
            supportFragmentManager.beginTransaction()
                    .replace(mViewBinding.flContainer.id, AvatarHomeFragment.newInstance(it, jumpTab, hasSetAvatar, extra), "avatarHomeFragment")
                    .commit()
        }
    }

    override fun bindingView(): ActivityAvatarHomeBinding {
        return ActivityAvatarHomeBinding.inflate(layoutInflater)
    }
}
