/*
 * Diagnostics screen that shows the package's last update time as a debug id and toggles the
 * "open_matrix" preference. It also shows or hides an FPS overlay and uploads a mapping file. The
 * toggle only writes the flag, so its label and toast ask the user to reopen the app. The result
 * callbacks retry the overlay for request code 2 and upload the mapping for code 10086.
 */
package com.telmezo.android.renvolix.section.debug

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.storage.applyPut
import com.telmezo.android.renvolix.databinding.ActivityDebugMatrixBinding
import com.telmezo.android.renvolix.matrix.MatrixLogUpdate
import com.telmezo.android.renvolix.utils.copyToClipboard
import com.telmezo.basic.view.ToastCompat
import fps.OverlayPermissionHelper

class MatrixDebugActivity : KaraActivity<ActivityDebugMatrixBinding>() {
    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun bindingView(): ActivityDebugMatrixBinding {
        return ActivityDebugMatrixBinding.inflate(layoutInflater)
    }

    private fun initViews() {
        // If getPackageInfo returns null, the template prints "debug_id: null".
        mViewBinding.matrixBuildId.text = "debug_id: ${AppResourceCache.getPackageInfo()?.lastUpdateTime}"
        mViewBinding.matrixBuildId.setOnClickListener {
            // toString on the nullable value copies the text "null" when no package info is
            // available.
            copyToClipboard(AppResourceCache.getPackageInfo()?.lastUpdateTime.toString())
        }

        if (StoragePrefs.defaultPrefs.getBoolean("open_matrix", false)) mViewBinding.openMatrix.text = "CLOSE MATRIX"
        else mViewBinding.openMatrix.text = "OPEN MATRIX"
        mViewBinding.openMatrix.setOnClickListener {
            // The flag is read again on each click because the label is replaced after the first
            // one. For example, if false is stored, the click writes true and shows the "open"
            // toast; a second click writes false again.
            val enabled = StoragePrefs.defaultPrefs.getBoolean("open_matrix", false)
            StoragePrefs.defaultPrefs.applyPut {
                putBoolean("open_matrix", !enabled)
                mViewBinding.openMatrix.text = "please reopen app"
                if (enabled) ToastCompat.makeText(App.getContext(), "closed matrix success, please reopen App", Toast.LENGTH_SHORT).show()
                else ToastCompat.makeText(App.getContext(), "open matrix success, please reopen App", Toast.LENGTH_SHORT).show()
            }
        }
        mViewBinding.toIssueList.setOnClickListener {

        }
        mViewBinding.showFps.setOnClickListener {
            // this Activity is passed in, and onActivityResult repeats the same call for request
            // code 2 once overlays are allowed.
            OverlayPermissionHelper.showFps(App.getContext(), packageName, this)
        }
        mViewBinding.hideFps.setOnClickListener {
            OverlayPermissionHelper.hideFps()
        }
        mViewBinding.uploadMapping.setOnClickListener {
            MatrixLogUpdate.uploadMappingFile()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            // The overlay is shown only if drawing over other apps is now permitted; otherwise a
            // long toast reports the failure.
            if (OverlayPermissionHelper.canDrawOverlays(App.getContext())) {
                OverlayPermissionHelper.showFps(App.getContext(), packageName, this)
            } else {
                Toast.makeText(
                    App.getContext(),
                    "fail to request ACTION_MANAGE_OVERLAY_PERMISSION", Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The upload runs for any outcome of request 10086, since grantResults is not read.
        if(requestCode ==10086){
            MatrixLogUpdate.uploadMappingFile()
        }
    }
}
