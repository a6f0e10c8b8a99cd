/*
 * Debug dialog that lists two process-wide logs of pet experience changes, offerList and pollList.
 * Both live in the companion object, so other code can append to them while the dialog is closed.
 * Each list is a synchronized wrapper, and reading it needs a lock on the list. The text views
 * show a snapshot taken when the view is created and are not refreshed afterwards. Clear empties
 * both lists and both text views.
 */
package com.telmezo.android.renvolix.liveroom.pet

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.telmezo.android.renvolix.databinding.DialogKtvPetViewDebugBinding
import com.telmezo.android.renvolix.liveroom.data.KtvPetExpChange
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import java.util.Collections

class KtvPetViewDebugDialog : KaraDialogFragment<DialogKtvPetViewDebugBinding>() {
    companion object {
        /**
         * lazy uses synchronized initialization by default, so concurrent first access creates
         * only one list.
         */
        val offerList: MutableList<KtvPetExpChange> by lazy {
            Collections.synchronizedList(ArrayList())
        }

        val pollList: MutableList<KtvPetExpChange> by lazy {
            Collections.synchronizedList(ArrayList())
        }
    }

    private fun initView() {

        mViewBinding.clear.setOnClickListener {
            // This empties the shared lists themselves, so entries are lost for every other reader
            // too, not only for this dialog.
            offerList.clear()
            pollList.clear()
            mViewBinding.offerTv.text = ""
            mViewBinding.pollTv.text = ""
        }

        mViewBinding.close.setOnClickListener {
            dismissDialog()
        }

        val sb = StringBuilder()

        // A synchronizedList does not lock its iterator, so the list must be locked manually here.
        // Without the lock, a concurrent add could throw ConcurrentModificationException.
        synchronized(offerList) {
            offerList.forEach {
                // Each entry becomes one "ts-currentExp" line. For example, ts 1000 with exp 50
                // gives "1000-50".
                sb.append(it.ts)
                sb.append("-")
                sb.append(it.currentExp)
                sb.append("\n")
            }
        }

        mViewBinding.offerTv.text = sb.toString()
        // This lets the TextView scroll its own long text.
        mViewBinding.offerTv.movementMethod = ScrollingMovementMethod.getInstance()


        // The builder is reused, so it must be cleared first or the poll text would start with the
        // offer lines.
        sb.clear()

        synchronized(pollList) {
            pollList.forEach {
                sb.append(it.ts)
                sb.append("-")
                sb.append(it.currentExp)
                sb.append("\n")
            }
        }

        mViewBinding.pollTv.text = sb.toString()
        mViewBinding.pollTv.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    override fun bindingView(): DialogKtvPetViewDebugBinding {
        return DialogKtvPetViewDebugBinding.inflate(layoutInflater)
    }
}
