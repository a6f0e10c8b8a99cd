/*
 * A ProgressBar that passes state to the superclass restore only when its class simple name is
 * SavedState. Any other state is replaced by a new SavedState built by reflection around
 * EMPTY_STATE, so the superclass still gets the type it expects. Each constructor runs the same
 * lookup after super and caches the nested class in savedStateClazz. If the lookup finds nothing,
 * foreign state is dropped without any restore. Lookup errors are logged under the progress-crash
 * tag, and restore errors are reported through AppLog.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.telmezo.android.renvolix.common.log.AppLog
import logging.Logger2

class ProgressBarWithoutRestoreInstanceState : ProgressBar {

    /**
     * Class whose declared nested classes are scanned for SavedState.
     */
    private val outClazz = ProgressBar::class.java
    /**
     * Stays null when no constructor finds a match, and then onRestoreInstanceState skips the
     * fallback.
     */
    private var savedStateClazz: Class<*>? = null

    // Each constructor looks up ProgressBar's private SavedState class by reflection
    constructor(context: Context) : super(context) {
        // The match is by simple name only, and the first match wins because of the break.
        try {
            val declaredClasses = outClazz.declaredClasses
            for (clazz in declaredClasses) {
                if (clazz.simpleName == "SavedState") {
                    savedStateClazz = clazz
                    break
                }
            }
        } catch (t: Exception) {
            Logger2.withTag("progress-crash").error(t)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        try {
            val declaredClasses = outClazz.declaredClasses
            for (clazz in declaredClasses) {
                if (clazz.simpleName == "SavedState") {
                    savedStateClazz = clazz
                    break
                }
            }
        } catch (t: Exception) {
            Logger2.withTag("progress-crash").error(t)
        }

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        try {
            val declaredClasses = outClazz.declaredClasses
            for (clazz in declaredClasses) {
                if (clazz.simpleName == "SavedState") {
                    savedStateClazz = clazz
                    break
                }
            }
        } catch (t: Exception) {
            Logger2.withTag("progress-crash").error(t)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        try {
            val declaredClasses = outClazz.declaredClasses
            for (clazz in declaredClasses) {
                if (clazz.simpleName == "SavedState") {
                    savedStateClazz = clazz
                    break
                }
            }
        } catch (t: Exception) {
            Logger2.withTag("progress-crash").error(t)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        Logger2.withTag("progress-crash")
            .info("without onRestoreInstanceState..." + state?.javaClass?.simpleName)
        // The check compares only the simple name, so any class named SavedState goes straight to
        // the superclass.
        if (state != null && state.javaClass.simpleName == "SavedState") {
            super.onRestoreInstanceState(state)
        } else {
            // Foreign state: restore an empty SavedState instead
            try {
                // Looks for a constructor that takes a single Parcelable; if there is none,
                // getDeclaredConstructor throws and the catch below handles it.
                val constructor = savedStateClazz?.getDeclaredConstructor(Parcelable::class.java)
                if (constructor != null) {
                    // Lets newInstance call the constructor even if it is not public.
                    constructor.isAccessible = true
                    val parcelable = constructor.newInstance(View.BaseSavedState.EMPTY_STATE)
                    Logger2.withTag("progress-crash")
                        .info("without onRestoreInstanceState..." + parcelable.javaClass.simpleName)
                    super.onRestoreInstanceState(parcelable as Parcelable)
                }
            } catch (e: Exception) {
                // Reflection failures are swallowed here, so in that case no state is restored.
                AppLog.logValueEvent("crash", "progressbar", e.message.toString())
            }
        }


    }
}
