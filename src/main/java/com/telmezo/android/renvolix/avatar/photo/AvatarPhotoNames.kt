package com.telmezo.android.renvolix.avatar.photo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.common.log.logWarn
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/** The time pattern of the photo's timestamp overlay. */
internal const val hh_mm_ss = "HH:mm:ss"

/** Time helpers of the photo page. */
internal object Utils {
    /** timeMillis in the pattern, in the device's zone. */
    fun formatTime(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
}

/** A time in seconds (as the photo's createdAt is kept) in milliseconds. */
internal fun Long.timesMillis(): Long = this * 1000L

/** The fragment manager the fragment is added to (its parentFragmentManager). */
internal fun Fragment.requireParentFragmentManager(): FragmentManager = parentFragmentManager

/** Runs block in the photo fragment's lifecycle scope (on the main thread). */
internal fun AvatarPhotoFragment.launch(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(block = block)

/**
 * A main-thread scope for the photo page's profile loads: a failure is logged, not thrown, and
 * does not cancel the scope's other jobs.
 */
internal class DebugCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, t ->
            logWarn("avatar_tag: photo profile load failed: $t")
        }
}

/** The avatar profiles the photo page shows. */
internal object Avatar {
    private val repository by lazy { AvatarRepository2() }

    fun getInstance(): Avatar = this

    /**
     * The avatar profile of uid, loaded from the server on each call (so refresh changes
     * nothing here); the flow ends after the profile.
     */
    fun getAvatarProfile(uid: String, refresh: Boolean): Flow<AvatarProfile?> = callbackFlow {
        repository.getAvatarProfile(uid) { profile ->
            trySend(profile)
            close()
        }
        awaitClose { }
    }
}
