/*
 * Speech recognizer contract: start, stop, and a nullable language setting.
 */
package app.event2

interface SpeechRecognizer2 {
    fun start()

    fun stop()

    fun setLanguage(lan: String?)
}
