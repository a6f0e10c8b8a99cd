// Stand-in for the old support-library names (android.support.v7.app) that some files import, joined to AndroidX.
package android.support.v7.app

typealias AlertDialog = androidx.appcompat.app.AlertDialog

typealias AppCompatActivity = androidx.appcompat.app.AppCompatActivity
