/*
 * Both entry points build a fresh sign-in client from the same options, so sign-in and sign-out
 * use the same clientId and scopes.
 */
package com.lordario.imgart.utils;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Google sign-in and sign-out through play-services-auth.
 */
public class GoogleLoginManager {

    public interface OnGoogleSignOutListener {
        void onSignOutSuccess();
    }

    private static GoogleSignInClient getClient(Activity activity, String clientId) {
        // Default sign-in, plus an ID token issued for clientId and the account's email.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();
        return GoogleSignIn.getClient(activity, options);
    }

    /**
     * Starts Google's sign-in screen; its result comes back to the activity's onActivityResult
     * with requestCode.
     */
    public static void initGoogle(Activity activity, String clientId, int requestCode) {
        activity.startActivityForResult(getClient(activity, clientId).getSignInIntent(), requestCode);
    }

    public static void GoogleSignOut(Activity activity, String clientId, OnGoogleSignOutListener listener) {
        // The listener is called when the task completes, whether sign-out succeeded or failed.
        // Because it is tied to the activity, it is dropped if the activity stops first.
        getClient(activity, clientId).signOut()
                .addOnCompleteListener(activity, task -> listener.onSignOutSuccess());
    }
}
