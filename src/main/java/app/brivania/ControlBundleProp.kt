package app.brivania

import bundle.ControlBundle
import com.faceunity.core.model.prop.a_2

/**
 * 功能：创建控制道具
 */
class ControlBundleProp(controlBundle: ControlBundle) : a_2(controlBundle)
