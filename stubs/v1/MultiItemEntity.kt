// Stand-in for the short name under which some files import BRVAH's MultiItemEntity (served).
package v1

typealias MultiItemEntity = com.chad.library.adapter.base.entity.MultiItemEntity
