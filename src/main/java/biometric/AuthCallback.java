/*
 * Turns BiometricPrompt callbacks into AuthState events and offers them on the AuthViewModel's
 * events channel, which the view model exposes as a flow. Errors are split into cancellation and
 * other errors by error code. Success and failed attempts map to singleton states. Only the error
 * case carries data, which is the prompt's error text as a String.
 */
package biometric;

import androidx.biometric.BiometricPrompt;

import kotlin.jvm.internal.Intrinsics;

public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final AuthViewModel viewModel;

    public AuthCallback(AuthViewModel authViewModel) {
        this.viewModel = authViewModel;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        // Error code 10 is reported when the user cancels the prompt
        if (errorCode == 10) {
            this.viewModel.events.offer(AuthState.UserCanceled.INSTANCE);
        } else {
            this.viewModel.events.offer(new AuthState.AuthenticationError(errString.toString()));
        }
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.viewModel.events.offer(AuthState.AuthenticationSuccess.INSTANCE);
    }

    @Override
    public final void onAuthenticationFailed() {
        this.viewModel.events.offer(AuthState.AuthenticationFailed.INSTANCE);
    }
}
