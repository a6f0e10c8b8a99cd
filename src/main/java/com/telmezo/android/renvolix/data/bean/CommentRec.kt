/*
 * Declares an empty class with no fields or behaviour.
 */
package com.telmezo.android.renvolix.data.bean

class CommentRec
