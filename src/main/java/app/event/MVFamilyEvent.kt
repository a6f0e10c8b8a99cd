/*
 * Wraps a Family that may be null, so an instance can stand for having no family.
 */
package app.event

import com.telmezo.android.renvolix.family.data.bean.Family

data class MVFamilyEvent(val family: Family?)
