/*
 * Loads the user's current greeting text from the server and saves an edited one. Results reach
 * the screen through two LiveData fields. loadEditGreetText always publishes a value: the server's
 * data, or a shared empty EditGreetingData when the response is null or the request fails.
 * postEditGreetText publishes true on success, or false after showing an error toast.
 */
package com.telmezo.android.renvolix.section.privatemessage.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.EditGreetingData
import com.telmezo.android.renvolix.utils.toastErrorApp
import com.telmezo.android.renvolix.utils.wrap

class EditGreetViewModel : BaseViewModel() {

    val editGreetTextLiveData = MutableLiveData<EditGreetingData>()
    val editGreetResultLiveData = MutableLiveData<Boolean>()

    /**
     * Whitespace-only input is rejected: "  " trims to "" and gives false.
     */
    fun checkTextIsValid(text: String) = text.trim().isNotEmpty()

    /**
     * Reused by every post and cleared first, so each request carries only the current "word"
     * entry.
     */
    val params = HashMap<String, String>()

    fun loadEditGreetText() {
        addDisposable(
                HttpManager.api.getChatRewardGetTGreetWord()
                    .wrap()
                	.subscribe({ data ->
                        if (data == null) {
                            editGreetTextLiveData.value = defaultData
                        } else {
                            editGreetTextLiveData.value = data
                        }
                        
                    }, {
                        editGreetTextLiveData.value = defaultData
                    })
        )
    }

    fun postEditGreetText(text: String) {
        params.clear()
        params["word"] = text
        addDisposable(HttpManager.api.postChatRewardSetTGreetWord(params)
                .wrap()
                .subscribe({
                            editGreetResultLiveData.value = true
                        }, { e ->
                    e.toastErrorApp()
                    editGreetResultLiveData.value = false
                }))
    }

    /**
     * Created on first use; both fallback paths in loadEditGreetText publish this same instance.
     */
    val defaultData: EditGreetingData by lazy { EditGreetingData() }

}
