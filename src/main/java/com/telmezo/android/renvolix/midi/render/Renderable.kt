package com.telmezo.android.renvolix.midi.render

/**
 * 更新可能かつ描画可能
 */
interface Renderable
