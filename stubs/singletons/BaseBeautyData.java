// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer): the base class
// that the SDK's demo gives its data holders (com/faceunity/data). The files call none of its members.
package singletons;

public abstract class BaseBeautyData {
}
