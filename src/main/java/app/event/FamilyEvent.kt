package app.event

import com.telmezo.android.renvolix.family.data.bean.Family

/**
 * Posted when a family is chosen for an MV.
 */
class FamilyEvent(val family: Family?)
