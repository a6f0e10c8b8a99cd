// Stand-in for Google Play services' Tasks: forException gives a task that has failed with the
// given exception; each failure listener is called on the main looper, success listeners never.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<TResult>() {
            @Override
            public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
                return this;
            }

            @Override
            public Task<TResult> addOnFailureListener(OnFailureListener listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(e));
                return this;
            }
        };
    }
}
