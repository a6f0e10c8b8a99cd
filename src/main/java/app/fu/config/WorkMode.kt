/*
 * Three work modes, named MODE1 through MODE3.
 */
package app.fu.config

enum class WorkMode {

    MODE1,

    MODE2,

    MODE3
}
