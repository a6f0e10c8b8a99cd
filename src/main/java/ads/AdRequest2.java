package ads;

/**
 * What an AdProvider loads: the network, the format and size, the unit id and the callback that
 * hears the outcome. Made by its Builder; a request built with nothing set names no network.
 */
public class AdRequest2 {

    public enum AdNetwork {
        FACEBOOK,
        GOOGLE
    }

    public enum AdFormat {
        BANNER,
        ADAPTER_BANNER,
        NATIVEADS,
        NATIVEBANNERADS,
        INTERSTITIALADS
    }

    public enum AdSize2 {
        FACEBOOK_50,
        GOOGLE_480
    }

    /** Gives the callback when the provider needs it. */
    public interface CallbackProvider {
        @SuppressWarnings("rawtypes")
        AdCallback get();
    }

    public final AdNetwork network;
    public final AdFormat format;
    public final AdSize2 size;
    public final String unitId;
    public final CallbackProvider callbackProvider;

    private AdRequest2(Builder builder) {
        network = builder.network;
        format = builder.format;
        size = builder.size;
        unitId = builder.unitId;
        final AdCallback<?> callback = builder.callback;
        callbackProvider = () -> callback;
    }

    public static class Builder {
        private AdNetwork network;
        private AdFormat format;
        private AdSize2 size;
        private String unitId;
        private AdCallback<?> callback;

        public Builder network(AdNetwork network) {
            this.network = network;
            return this;
        }

        public Builder format(AdFormat format) {
            this.format = format;
            return this;
        }

        public Builder size(AdSize2 size) {
            this.size = size;
            return this;
        }

        public Builder unitId(String unitId) {
            this.unitId = unitId;
            return this;
        }

        /** The placement id is the unit id of a Facebook placement. */
        public Builder placementId(String placementId) {
            return unitId(placementId);
        }

        public Builder callback(AdCallback<?> callback) {
            this.callback = callback;
            return this;
        }

        public Builder listener(AdCallback<?> listener) {
            return callback(listener);
        }

        public AdRequest2 build() {
            return new AdRequest2(this);
        }
    }
}
