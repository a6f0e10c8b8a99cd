/*
 * Singleton callable that constructs a new DataSender on each invoke.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import app.channel.DataSender

internal object TVSingModelFactory : Function0<DataSender> by ::DataSender
