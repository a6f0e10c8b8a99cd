package com.telmezo.android.renvolix.utils

import android.os.Parcel
import android.os.Parcelable

/*
 * ActivityUtils.afterWriteToParcel (the hook after a writeToParcel's last field; it writes
 * nothing) as the extensions the Parcelables call.
 */

fun Parcelable.afterWriteToParcel(parcel: Parcel) = ActivityUtils.afterWriteToParcel(this, parcel)

fun Parcelable.writeTo(parcel: Parcel) = ActivityUtils.afterWriteToParcel(this, parcel)

fun Parcelable.saveToParcel(parcel: Parcel) = ActivityUtils.afterWriteToParcel(this, parcel)

@JvmName("saveToParcelOf")
fun saveToParcel(source: Parcelable, parcel: Parcel) = ActivityUtils.afterWriteToParcel(source, parcel)
