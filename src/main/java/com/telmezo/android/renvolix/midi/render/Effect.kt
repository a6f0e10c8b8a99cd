package com.telmezo.android.renvolix.midi.render

/**
 * 画面上に実際に描画する要素
 */
abstract class Effect
