/*
 * Opens a screen that hosts a FamilySquareFragment and carries a referral string and a string map
 * into the shared KtvHomeViewModel. start() puts both values into the launch intent. onCreate()
 * reads saved state first and falls back to the intent, then adds the fragment.
 * onSaveInstanceState() writes both values back under the same keys, so a recreated activity
 * restores them rather than re-reading the intent.
 */
package com.telmezo.android.renvolix.family.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityFamilySquareBinding
import com.telmezo.android.renvolix.section.main.KtvHomeViewModel
import com.telmezo.android.renvolix.utils.addFragment

class FamilySquareActivity: KaraActivity<ActivityFamilySquareBinding>() {
    private val viewModel: KtvHomeViewModel by viewModels()

    companion object {
        fun start(ctx: Context, refer: String? = null, extra: HashMap<String, String>? = null) {
            val intent = Intent(ctx, FamilySquareActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as an application or service context.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            ctx.startActivity(intent)
        }

        // Shorthand that leaves extra null, so the EXTRA entry in the intent holds null.
        fun startActivity(ctx: Context, refer: String? = null) = start(ctx, refer)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the intent, so on a first launch (savedInstanceState null) the
        // intent value is used, and after recreation the saved one is.
        viewModel.refer = savedInstanceState?.getString("REFER") ?: intent?.getStringExtra("REFER")
        // The view model from viewModels() survives configuration changes and may still hold
        // entries, so it is emptied before refilling to avoid mixing old and new values.
        viewModel.extra.clear()
        // The safe cast yields null when the key is missing or holds another type, which sends
        // control to the intent fallback below.
        val restoreExtra: HashMap<String, String>? = savedInstanceState?.getSerializable("EXTRA") as? HashMap<String, String>
        if (restoreExtra != null) {
            viewModel.extra.putAll(restoreExtra)
        } else {
            val oriExtra: HashMap<String, String>? = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
            if (oriExtra != null) {
                viewModel.extra.putAll(oriExtra)
            }
        }
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }

        // 2131365106: id of the fragment container view
        addFragment(
            FamilySquareFragment.newInstance(source = "mine").apply {
                localEnablePath = false
            },
            2131365106, addToBack = false, animate = false)
    }

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    /**
     * Both keys match those read in onCreate; extra is stored as a Serializable map, which is why
     * onCreate casts it back to HashMap.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", viewModel.refer)
        outState.putSerializable("EXTRA", viewModel.extra)
        super.onSaveInstanceState(outState)
    }

    override fun bindingView(): ActivityFamilySquareBinding {
        return ActivityFamilySquareBinding.inflate(layoutInflater)
    }
}
