package biometric;

import androidx.datastore.preferences.protobuf.l_2;

import o.q_2;

import om.h_2;

public final class AuthCallback extends l_2 {
    public final AuthViewModel viewModel;

    public AuthCallback(AuthViewModel authViewModel) {
        this.viewModel = authViewModel;
    }

    @Override
    public final void a(int errorCode, CharSequence errString) {
        h_2.f(errString, "errString");
        // Error code 10 is reported when the user cancels the prompt
        if (errorCode == 10) {
            this.viewModel.events.h(AuthState.UserCanceled.INSTANCE);
        } else {
            this.viewModel.events.h(new AuthState.AuthenticationError(errString.toString()));
        }
    }

    @Override
    public final void c(q_2 result) {
        h_2.f(result, "result");
        this.viewModel.events.h(AuthState.AuthenticationSuccess.INSTANCE);
    }

    @Override
    public final void b() {
        this.viewModel.events.h(AuthState.AuthenticationFailed.INSTANCE);
    }
}
