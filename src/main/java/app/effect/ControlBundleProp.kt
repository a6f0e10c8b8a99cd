/*
 * Passes a ControlBundle straight to the a_2 superclass constructor, adding nothing.
 */
package app.effect

import bundle.ControlBundle
import com.faceunity.core.model.prop.a_2

class ControlBundleProp(controlBundle: ControlBundle) : a_2(controlBundle)
