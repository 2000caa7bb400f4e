// Stand-in for Google Play services Tasks (a sign-in service, not rebuilt here): tasks complete at once.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
