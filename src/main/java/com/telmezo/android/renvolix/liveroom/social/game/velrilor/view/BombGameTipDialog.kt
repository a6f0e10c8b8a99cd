/*
 * Shows the bomb game's rules in a plain dialog on the given activity, with the inflated binding
 * as its content and a know button that only dismisses it.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.view

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import com.telmezo.android.renvolix.databinding.DialogBombGameTipBinding

/**
 * The digital bomb game's rules, closed by its "know" button.
 */
class BombGameTipDialog(activity: Activity) : Dialog(activity) {

    private val mViewBinding = DialogBombGameTipBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(mViewBinding.root)
        mViewBinding.tvKnow.setOnClickListener { dismiss() }
    }
}
