package com.telmezo.android.renvolix.section.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.common.storage.StoragePrefs

/**
 * The song home's current scene (the scene tab's pick), kept in the default prefs under
 * "current_scene"; getCurrentScene reads it into currentScene, and setCurrentScene stores a new one.
 */
class CurrentSceneViewModel : ViewModel() {

    val currentScene = MutableLiveData<String?>()

    fun getCurrentScene() {
        currentScene.value = StoragePrefs.getDefaultPrefs().getString(KEY_CURRENT_SCENE, null)
    }

    fun setCurrentScene(scene: String?) {
        StoragePrefs.getDefaultPrefs().edit().putString(KEY_CURRENT_SCENE, scene).apply()
        currentScene.value = scene
    }

    private companion object {
        const val KEY_CURRENT_SCENE = "current_scene"
    }
}
