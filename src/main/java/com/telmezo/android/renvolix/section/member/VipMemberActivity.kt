package com.telmezo.android.renvolix.section.member

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityVipmemberBinding
import com.telmezo.android.renvolix.section.member.refactoring.NewVipMemberFragment
import com.telmezo.android.renvolix.utils.addFragment

/**
 * The member home page: hosts [NewVipMemberFragment], which shares its view models with this
 * activity; the shared-invite list opens on top of it.
 */
class VipMemberActivity : KaraActivity<ActivityVipmemberBinding>() {

    companion object {
        private const val EXTRA = "EXTRA"

        fun start(context: Context?, extra: HashMap<String, String>? = null) {
            context ?: return
            val intent = Intent(context, VipMemberActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            extra?.let { intent.putExtra(EXTRA, it) }
            context.startActivity(intent)
        }

        /**
         * Opens the page for a member share from user, whose uid goes to the page as "share_uid".
         */
        fun startWithUser(context: Context?, user: User?) =
            start(context, HashMap<String, String>().apply { user?.uid?.let { put("share_uid", it) } })
    }

    override fun bindingView(): ActivityVipmemberBinding = ActivityVipmemberBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = null

    override fun getPathId(): String = "vip_home"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated page gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            @Suppress("UNCHECKED_CAST")
            val extra = intent.getSerializableExtra(EXTRA) as? HashMap<String, String>
            addFragment(
                NewVipMemberFragment.newInstance(extra),
                mViewBinding.fragmentContainer.id,
                addToBack = false,
                animate = false
            )
        }
    }
}
