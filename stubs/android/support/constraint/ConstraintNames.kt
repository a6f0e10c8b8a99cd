// Stand-in for the old support-library names (android.support.constraint) that some files import, joined to AndroidX.
package android.support.constraint

typealias ConstraintLayout = androidx.constraintlayout.widget.ConstraintLayout

typealias ConstraintSet = androidx.constraintlayout.widget.ConstraintSet
