/*
 * Registers as a Java annotation processor for the PagePath annotation type at source version 8.
 * Because process returns false, the annotations are left unclaimed and other processors may also
 * handle them.
 */
package app.processor

import javax.annotation.processing.AbstractProcessor
import javax.annotation.processing.RoundEnvironment
import javax.annotation.processing.SupportedAnnotationTypes
import javax.annotation.processing.SupportedSourceVersion
import javax.lang.model.SourceVersion
import javax.lang.model.element.TypeElement

@SupportedAnnotationTypes("com.example.lib_annotation.PagePath")
@SupportedSourceVersion(SourceVersion.RELEASE_8)
class PagePathProcessor : AbstractProcessor() {
    private val pathMap = HashMap<String, Any>()

    override fun process(annotations: MutableSet<out TypeElement>?, roundEnv: RoundEnvironment?): Boolean {
        return false
    }

    companion object
}
