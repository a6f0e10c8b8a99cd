/*
 * Lets the user choose between public and private publishing, and reports each choice and each
 * close request to the PublishModelListener given in the constructor. initDataBinding creates the
 * view model and binds it with this fragment as the click listener. onViewCreated then seeds
 * isPrivateMode from the constructor flag, which needs the lateinit viewModel to have been set
 * already. The root view takes focus so that back-key events reach onKey and close the panel.
 */
package com.telmezo.android.renvolix.section.sing

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.databinding.FragmentSingPublishPermissionBinding
import com.telmezo.android.renvolix.utils.obtainViewModel

class SingPublishPermissionFragment(val publishModelListener: PublishModelListener,
                                    val isPrivate: Boolean ) :
        KaraBindFragment<FragmentSingPublishPermissionBinding>(), View.OnClickListener,
        View.OnKeyListener {
    private lateinit var viewModel: SingPublishPermissionViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.apply {
            // Focus in touch mode must be allowed for requestFocus to succeed on a touch device,
            // and without focus the key listener receives no back key.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(this@SingPublishPermissionFragment)
        }
        viewModel.isPrivateMode.value=this.isPrivate
    }
    override fun getLayout() = R.layout.fragment_sing_publish_permission

    override fun initDataBinding(vb: FragmentSingPublishPermissionBinding) {
        viewModel = obtainViewModel(SingPublishPermissionViewModel::class.java)
        vb.viewModel = viewModel
        vb.listener = this
    }

    override fun onClick(view: View?) {
        view ?: return
        // View ids other than the three handled here are ignored.
        when (view.id) {
            R.id.iv_back -> publishModelListener.onClose()
            R.id.tv_public -> {
                // The view model is updated first so the bound layout reflects the choice, then
                // the listener is told.
                viewModel.isPrivateMode.value = false
                publishModelListener.onPublishModelChanged(false)
            }
            R.id.tv_private -> {
                viewModel.isPrivateMode.value = true
                publishModelListener.onPublishModelChanged(true)
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-up of BACK is handled, so one press closes once. Returning true consumes
        // it, while other keys fall through with false.
        if (event != null && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            publishModelListener.onClose()
            return true
        }
        return false
    }

    companion object

    interface PublishModelListener {
        fun onPublishModelChanged(isPrivate: Boolean)

        fun onClose()
    }
}
