/*
 * Ad cell type codes that match the values carried in AdBean.cellType.
 */
package com.telmezo.android.renvolix.data.bean

const val AD_VIEW_TYPE_BIG = "0"
const val AD_VIEW_TYPE_SMALL = "1"
