/*
 * Gson model for the default coat, pants and shoes, each a male and female string pair, picked by
 * gender or listed together.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AvatarDefaultMakeUp(
	@SerializedName("coat")
	var coat: AvatarMakeUp = AvatarMakeUp("9000001", "9000006"),
	@SerializedName("pants")
	var pants: AvatarMakeUp = AvatarMakeUp("10000002", "10000004"),
	@SerializedName("shoes")
	var shoes: AvatarMakeUp = AvatarMakeUp("11000002", "11000006")) {

	var mlist: List<String>? = null

	/**
	 * Builds the six strings once (coat, pants, shoes, male before female) and caches them in
	 * mlist, so later edits to the pairs aren't reflected.
	 */
	fun getAllPackage(): List<String>? {
		if (mlist == null) {
			val list = ArrayList<String>()
			list.add(coat.male)
			list.add(coat.female)
			list.add(pants.male)
			list.add(pants.female)
			list.add(shoes.male)
			list.add(shoes.female)
			mlist = list
		}
		return mlist

	}

	fun getCoat(gender: Int?): String {
		// Only gender 1 picks male; null or any other value, such as 0 or 2, gives female.
		return if (gender == null || gender != 1) {
			coat.female
		} else coat.male
	}

	fun getPants(gender: Int?): String {
		return if (gender == null || gender != 1) {
			pants.female
		} else pants.male
	}

	fun getShoes(gender: Int?): String {
		return if (gender == null || gender != 1) {
			shoes.female
		} else shoes.male
	}
}
