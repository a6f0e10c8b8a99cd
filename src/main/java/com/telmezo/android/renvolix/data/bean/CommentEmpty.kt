/*
 * Declares an empty class with no fields or methods.
 */
package com.telmezo.android.renvolix.data.bean

class CommentEmpty {

}
