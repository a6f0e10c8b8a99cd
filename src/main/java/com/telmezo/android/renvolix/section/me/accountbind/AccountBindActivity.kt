/*
 * Lists the signed-in account's login platforms and binds or unbinds them. onCreate merges the
 * intent extras into one map, builds the rows and starts LifecycleFlowCoroutine with the STARTED
 * state and the non-null values of AccountManager.memberStateCodeStateFlow. As the
 * AccountListener, this activity gets onSuccess or onFailure after a bind or unbind and rebuilds
 * every row from AccountManager.platformInfoList.
 */
package com.telmezo.android.renvolix.section.me.accountbind

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountListener
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityAccountBindBinding
import com.telmezo.android.renvolix.databinding.ItemAccountBindAddressBinding
import com.telmezo.android.renvolix.databinding.ItemAccountBindEmailBinding
import com.telmezo.android.renvolix.databinding.ItemAccountBindFacebookBinding
import com.telmezo.android.renvolix.databinding.ItemAccountBindGoogleBinding
import com.telmezo.android.renvolix.databinding.ItemAccountBindLineBinding
import com.telmezo.android.renvolix.databinding.ItemAccountBindTwitterBinding
import com.telmezo.android.renvolix.section.search.adapter.SearchUserAdapter
import com.telmezo.android.renvolix.utils.toastErrorDefault
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The linked logins of the signed-in account: one row per platform (Facebook 0, Twitter 1,
 * Google 2, Line 3, phone 4, email 9) showing the bound name; tapping an unbound row binds it,
 * a bound one offers to unbind it (AccountUnbindDialog).
 */
class AccountBindActivity : KaraActivity<ActivityAccountBindBinding>(), AccountListener {

    companion object {
        private const val EXTRA_FROM = "from"
        private const val EXTRA_REFER = "refer"
        private const val EXTRA_EXTRA = "extra"

        /**
         * The order here is the order the rows appear in. createRow maps each id to its layout.
         */
        private val PLATFORMS = listOf(0, 1, 2, 3, 4, 9)

        /**
         * A null context starts nothing. The from, refer and extra extras are put even when null.
         */
        fun start(
            context: Context?,
            from: String? = null,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ) {
            context ?: return
            val intent = Intent(context, AccountBindActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(EXTRA_FROM, from)
            intent.putExtra(EXTRA_REFER, refer)
            intent.putExtra(EXTRA_EXTRA, extra)
            context.startActivity(intent)
        }
    }

    /**
     * The found-friends list; MemberStatusCollector refreshes it on membership changes once a
     * list is set.
     */
    lateinit var userAdapter: SearchUserAdapter

    private var extra: HashMap<String, String> = HashMap()

    override fun bindingView(): ActivityAccountBindBinding = ActivityAccountBindBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun getPathId(): String = "bindings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra(EXTRA_EXTRA) as? HashMap<String, String>)?.let { extra.putAll(it) }
        intent.getStringExtra(EXTRA_REFER)?.let { extra["refer"] = it }
        intent.getStringExtra(EXTRA_FROM)?.let { extra["from"] = it }
        mViewBinding.btnBack.setOnClickListener { finish() }
        refreshRows()
        lifecycleScope.launch {
            LifecycleFlowCoroutine(
                this@AccountBindActivity,
                Lifecycle.State.STARTED,
                AccountManager.memberStateCodeStateFlow.filterNotNull(),
                this@AccountBindActivity
            ).start()
        }
    }

    /**
     * Rebuilds the platform rows from AccountManager.platformInfoList.
     */
    private fun refreshRows() {
        val container = mViewBinding.accountBindMainContainer
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        container.removeAllViews()
        PLATFORMS.forEach { platform ->
            val bound = AccountManager.platformInfoList?.firstOrNull { it.platform == platform }
            val (root, name, button) = createRow(platform)
            name.text = bound?.name ?: ""
            button.setText(if (bound != null) R.string.Setting_Binded else R.string.Setting_Bind)
            // The bound state is captured when the row is built, so a click acts on the state of
            // the last refresh.
            root.setOnClickListener { onRowClick(platform, bound != null) }
            container.addView(root)
        }
    }

    private fun createRow(platform: Int): Triple<View, TextView, TextView> {
        val inflater = layoutInflater
        val parent = mViewBinding.accountBindMainContainer
        // Any id other than 0 to 4 gets the email row; from PLATFORMS that is only 9.
        return when (platform) {
            0 -> ItemAccountBindFacebookBinding.inflate(inflater, parent, false)
                .run { Triple(root, accountBindFbScreenName, accountBindFbBtn) }
            1 -> ItemAccountBindTwitterBinding.inflate(inflater, parent, false)
                .run { Triple(root, accountBindTwScreenName, accountBindTwBtn) }
            2 -> ItemAccountBindGoogleBinding.inflate(inflater, parent, false)
                .run { Triple(root, accountBindGoogleScreenName, accountBindGoogleBtn) }
            3 -> ItemAccountBindLineBinding.inflate(inflater, parent, false)
                .run { Triple(root, accountBindLineScreenName, accountBindLineBtn) }
            4 -> ItemAccountBindAddressBinding.inflate(inflater, parent, false)
                .run { Triple(root, accountBindAddressScreenName, accountBindAddressBtn) }
            else -> ItemAccountBindEmailBinding.inflate(inflater, parent, false)
                .run { Triple(root, accountBindEmailScreenName, accountBindEmailBtn) }
        }
    }

    private fun onRowClick(platform: Int, bound: Boolean) {
        if (bound) {
            AccountUnbindDialog(this, platform, this).show()
        } else {
            // A copy of the extra map is passed, so the bind call cannot change this activity's
            // map.
            AccountManager.bindPlatform(this, this, platform, HashMap(extra))
        }
    }

    override fun onSuccess(platform: Int, isBind: Boolean) {
        // Every row is rebuilt, whatever platform or direction succeeded.
        refreshRows()
    }

    override fun onFailure(error: Throwable) {
        toastErrorDefault(error)
        // The rows are rebuilt after a failure too, so they match the account list again.
        refreshRows()
    }
}
