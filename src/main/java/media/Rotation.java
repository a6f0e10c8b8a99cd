/*
 * Maps angles in degrees to the four right-angle orientations and back.
 */
package media;

public enum Rotation {
    NORMAL(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);
    private final int rotation;

    Rotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Values above 360 are reduced once by 360, e.g. 450 becomes 90 and gives ROTATION_90;
     * anything still unmatched, such as 360, 720, 45 or -90, returns NORMAL.
     */
    public static Rotation fromInt(int rotation) {
        if (rotation > 360) {
            rotation = rotation - 360;
        }
        for (Rotation rotationType : Rotation.values()) {
            if (rotation == rotationType.getRotation()) {
                return rotationType;
            }
        }
        return NORMAL;
    }

    public int getRotation() {
        return rotation;
    }
}
