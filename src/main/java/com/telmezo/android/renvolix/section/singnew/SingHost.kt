/*
 * Implemented by classes that expose a SingRepository through controller.
 */
package com.telmezo.android.renvolix.section.singnew

interface SingHost {

    val controller: SingRepository
}
