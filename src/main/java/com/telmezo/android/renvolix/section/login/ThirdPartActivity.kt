/*
 * Hosts one fragment, chosen by an integer type passed in the launching intent together with a
 * string map of extras. launch builds that intent from the current foreground activity or, failing
 * that, from the application context. onCreate reads type and extras from saved state if there is
 * any, otherwise from the intent, then adds ProfileEditFragment or finishes. onSaveInstanceState
 * writes both back under the same "EXTRA" and "TYPE" keys, and activity results are passed on to
 * ImagePicker.
 */
package com.telmezo.android.renvolix.section.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.databinding.ActivityThirdPartBinding
import com.telmezo.android.renvolix.section.login.profile.ProfileEditFragment
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.obtainViewModel
import com.telmezo.android.renvolix.widget.ImagePicker

class ThirdPartActivity : KaraActivity<ActivityThirdPartBinding>() {

    companion object {

        const val PROFILE_EDIT = 1

        fun start(type: Int = PROFILE_EDIT, extra: HashMap<String, String>? = null) = launch(type, extra)

        fun launch(type: Int = PROFILE_EDIT, extra: HashMap<String, String>? = null) {
            val currentActivity = KaraBaseActivity.currentActivity()
            // Copying into a fresh map means a null extra still puts an empty map into the intent.
            val ex = HashMap<String, String>()
            extra?.let { ex.putAll(it) }

            if (currentActivity != null && !currentActivity.isFinishing) {
                val intent = Intent(currentActivity, ThirdPartActivity::class.java)
                intent.putExtra("EXTRA", ex)
                intent.putExtra("TYPE", type)
                currentActivity.startActivity(intent)
            } else {
                // No usable foreground activity: start from the application context in a new task
                val intent = Intent(App.appContext(), ThirdPartActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("EXTRA", ex)
                intent.putExtra("TYPE", type)
                App.appContext().startActivity(intent)
            }
        }
    }

    override fun bindingView() = ActivityThirdPartBinding.inflate(layoutInflater)

    /**
     * Assigned at the start of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LoginViewModel

    private val extras = HashMap<String, String>()
    private var type = PROFILE_EDIT

    override fun getStatusBarView(): View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = obtainViewModel(LoginViewModel::class.java)

        // Saved state takes priority over the intent, so a recreated activity keeps what
        // onSaveInstanceState wrote; in both branches a missing TYPE falls back to PROFILE_EDIT.
        type =
            if (savedInstanceState != null) {
                val serializInstance = savedInstanceState.getSerializable("EXTRA")
                if (serializInstance is HashMap<*, *>) {
                    // The cast is unchecked: only the map type is tested, not its key and value
                    // types.
                    extras.putAll(serializInstance as HashMap<String, String>)
                }
                savedInstanceState.getInt("TYPE", PROFILE_EDIT)
            } else {
                val pe = intent.getSerializableExtra("EXTRA")
                if (pe is HashMap<*, *>) {
                    extras.putAll(pe as HashMap<String, String>)
                }
                intent.getIntExtra("TYPE", PROFILE_EDIT)
            }

        // Only PROFILE_EDIT (1) maps to a fragment; any other value, for example 2, gives null and
        // the activity finishes right away.
        val fragment: ProfileEditFragment? = when (type) {
            PROFILE_EDIT -> ProfileEditFragment.newInstance(extras)
            else -> null
        }

        if (fragment != null) {
            addFragment(fragment, R.id.fragment_container)
        } else {
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on whatever its requestCode, after the base class has handled it.
        ImagePicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the keys onCreate reads, so type and extras survive recreation.
        outState.putSerializable("EXTRA", extras)
        outState.putInt("TYPE", type)
        super.onSaveInstanceState(outState)
    }
}
