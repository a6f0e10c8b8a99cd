package com.telmezo.android.renvolix.section.me.setting.tv

import app.channel.DataSender
import kotlin.jvm.functions.Function0

/**
 * Each invoke builds a new DataSender through its no-argument constructor.
 */
internal object TVSingModelFactory : Function0<DataSender> by ::DataSender
