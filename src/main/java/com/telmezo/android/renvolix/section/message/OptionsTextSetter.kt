/*
 * Function object that writes each string it receives into the binding's options selector text.
 */
package com.telmezo.android.renvolix.section.message

import com.telmezo.android.renvolix.databinding.ItemGiftHistorySelectBinding

class OptionsTextSetter(private val binding: ItemGiftHistorySelectBinding) : (String) -> Unit {
    override fun invoke(text: String) {
        binding.optionsSelector.text = text
    }
}
