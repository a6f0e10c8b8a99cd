package com.telmezo.android.renvolix.section.me

/**
 * The KOL certification entry of the mine page; MineFragment keeps it only through a weak
 * reference (koLAgent), and nothing in the files builds one or calls into it.
 */
class KolAuthAgent
