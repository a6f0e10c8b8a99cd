/*
 * Overrides b to pass the given data's bundles and features to d.
 */
package features

import com.faceunity.core.controller.a_2
import featuredata.FeaturesData

class FeaturesDataController : a_2() {
    override fun b(featuresData: FeaturesData) {
        d(featuresData.bundles, featuresData.features)
    }
}
