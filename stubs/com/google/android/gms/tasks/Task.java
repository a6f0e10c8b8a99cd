// Stand-in for Google Play services' Task: the outcome of a call to a Play service. The stand-ins
// make only failed tasks (Tasks.forException), since no Play service is here.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
