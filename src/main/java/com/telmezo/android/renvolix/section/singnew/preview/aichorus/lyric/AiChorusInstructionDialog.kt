package com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.telmezo.android.renvolix.databinding.DialogAiChorusInstructionBinding

/**
 * The AI chorus lyric page's instructions: the layout's texts, closed by its confirm button.
 */
class AiChorusInstructionDialog(context: Context) : Dialog(context) {

    private val mViewBinding = DialogAiChorusInstructionBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        mViewBinding.tvConfirm.setOnClickListener { dismiss() }
    }
}
