// Stand-in for the face-effect SDK's render output: the GL texture a frame was drawn into.
package renderdata;

public class OutputData {
    private final Texture texture;

    public OutputData(Texture texture) {
        this.texture = texture;
    }

    public Texture getTexture() {
        return texture;
    }

    public static class Texture {
        private final int textureId;
        private final int width;
        private final int height;

        public Texture(int textureId, int width, int height) {
            this.textureId = textureId;
            this.width = width;
            this.height = height;
        }

        public int getTextureId() { return textureId; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
    }
}
