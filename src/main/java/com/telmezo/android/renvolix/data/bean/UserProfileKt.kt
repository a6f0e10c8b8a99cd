/*
 * Integer login-channel codes, reached from Java as UserProfileKt; 2 has no constant.
 */
@file:JvmName("UserProfileKt")

package com.telmezo.android.renvolix.data.bean

// 注册渠道
const val LOGIN_FABCEBOOK = 0

const val LOGIN_TWITTER = 1

const val LOGIN_LINE = 3

const val LOGIN_SMS = 4
