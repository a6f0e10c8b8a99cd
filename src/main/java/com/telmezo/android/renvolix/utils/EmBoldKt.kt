package com.telmezo.android.renvolix.utils

/** Turns the server's <em> emphasis into bold html (<b>), e.g. "a <em>b</em>" -> "a <b>b</b>". */
fun replaceEmWithBold(text: String): String = text.replace("<em>", "<b>").replace("</em>", "</b>")
