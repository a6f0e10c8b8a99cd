// Stand-in for the face-effect SDK's frame rotation constants (imported as config.ActivityUtils).
package config;

public enum ActivityUtils {
    CCROT0, CCROT90, CCROT180, CCROT270, CCROT90_FLIPVERTICAL
}
