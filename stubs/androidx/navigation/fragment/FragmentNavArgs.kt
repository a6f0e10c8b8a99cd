// Stand-in for androidx.navigation.fragment.navArgs (androidx.navigation is not served): a fragment's arguments read as its generated Args class.
package androidx.navigation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

/**
 * The fragment's arguments as Args, read on first access. No navigation graph fills them here, so
 * a fragment without arguments reads an empty bundle (its Args then hold their defaults).
 */
inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> =
    NavArgsLazy(Args::class) { arguments ?: Bundle() }
