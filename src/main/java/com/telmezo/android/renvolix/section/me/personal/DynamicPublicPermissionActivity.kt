/*
 * Lets the user change who can see a dynamic, opening for a result with the dynamic id, the
 * visibility type and the currently selected users. On first creation these extras seed the view
 * model, and the screen itself is a hosted fragment. Pressing back saves instead of closing:
 * updatePublic runs, and updateResultLiveData decides the outcome. A true result posts a refresh
 * event and sets RESULT_OK, and the activity finishes either way.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityDynamicPublicPermissionBinding
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.addFragment
import app.event.DynamicVisibleRefreshEvent
import app.eventbus.EventBusHelper

class DynamicPublicPermissionActivity : KaraActivity<ActivityDynamicPublicPermissionBinding>() {
    private val viewModel by viewModels<DynamicPublicPermissionViewModel>()

    companion object {
        // Passed to startActivityForResult, so callers match on it when the result comes back.
        const val REQUEST_CODE = 3772

        fun start(ac: Activity, id: String, publicType: Int, publicUsers: ArrayList<User>?, extras: HashMap<String, Any>? = null) {
            val intent = Intent(ac, DynamicPublicPermissionActivity::class.java).also {
                it.putExtra("public_type", publicType)
                it.putExtra("EXTRA", extras)
                // 设置动态id
                it.putExtra("dynamic_id", id)
                it.putExtra("user_list", publicUsers)
            }
            ac.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * super is not called, so back never closes the screen directly; finishing waits for
     * updateResultLiveData to emit.
     */
    override fun onBackPressed() {
        // Save the selected permission before leaving
        LoadingDialog.dismissDialog()
        viewModel.updatePublic()
    }

    override fun bindingView(): ActivityDynamicPublicPermissionBinding {
        return ActivityDynamicPublicPermissionBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeding runs only on first creation; after recreation the view model's existing values
        // are kept. A missing "public_type" defaults to 1.
        if (savedInstanceState == null) {
            (this.viewModel).visibleLiveData.postValue(intent.getIntExtra("public_type", 1))
            this.viewModel.id = intent.getStringExtra("dynamic_id")
            intent.getParcelableArrayListExtra<User>("user_list")?.also {
                ((this.viewModel).permissionSelectedFriendsMap as MutableLiveData<Map<String, User>>).postValue(it.associate { user -> user.uid to user })
            }
        }
        // 更新切换权限接口后，返回上一个界面
        this.viewModel.updateResultLiveData.observe(this) {
            LoadingDialog.dismissDialog()
            // On false no result is set, so the caller receives RESULT_CANCELED.
            if (it) {
                // Missing values fall back to an empty id and a visibility of -1 in the event.
                EventBusHelper.instance.post(
                    DynamicVisibleRefreshEvent(
                        this.viewModel.id ?: "",
                        this.viewModel.visibleLiveData.value ?: -1
                    )
                )
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
        addFragment(
            DynamicPublicPermissionFragment.newInstance(),
            R.id.content
        )
    }
}
