// Stand-in for Google Sign-In's client: nobody is ever signed in, so signing out has nothing to
// do; with no Play services the returned task fails.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<Void> signOut() {
        return Tasks.forException(new Exception("Google Play services are not available"));
    }
}
