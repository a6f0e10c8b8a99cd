/*
 * Hands the float array to the fragment's setRawAudioBytes when invoked; a null array makes
 * invocation a no-op.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

class SetRawAudioBytesCoroutine(private val data: FloatArray?,
                                private val fragment: ImmersiveMvFragment) {
    suspend operator fun invoke() {
        data?.let {
            fragment.setRawAudioBytes(data)
        }
    }
}
