// Stand-in for Google Sign-In's GoogleSignInOptions: the options the app builds before signing out.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * This default keeps only an id token client id and an email flag, unlike the library's, which
     * also asks for the user's id and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    private final String idTokenClientId;
    private final boolean requestEmail;

    private GoogleSignInOptions(String idTokenClientId, boolean requestEmail) {
        this.idTokenClientId = idTokenClientId;
        this.requestEmail = requestEmail;
    }

    public static final class Builder {
        private String idTokenClientId;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            this.idTokenClientId = options.idTokenClientId;
            this.requestEmail = options.requestEmail;
        }

        public Builder requestIdToken(String serverClientId) {
            this.idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            this.requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId, requestEmail);
        }
    }
}
