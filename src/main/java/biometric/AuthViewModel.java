/*
 * Checks whether weak biometrics or device credentials can be used for an AppCompatActivity and
 * reports the outcome as AuthState values on one channel. showBiometricPrompt offers an
 * unavailability state when BiometricManager rejects the authenticators. Otherwise it shows a
 * BiometricPrompt whose AuthCallback later offers its result to the same channel. eventFlow reads
 * that channel through receiveAsFlow, so each event reaches only one collector.
 */
package biometric;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.garnolio.fenrilin.manager.local.ResourceProvider;

import javax.inject.Inject;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class AuthViewModel {
    public final androidx.appcompat.app.AppCompatActivity authenticator;
    public final ResourceProvider resourceProvider;
    public final BufferedChannel<AuthState> events;
    public final Flow<AuthState> eventFlow;

    @Inject
    public AuthViewModel(androidx.appcompat.app.AppCompatActivity authenticator, ResourceProvider _resourceProvider) {
        this.authenticator = authenticator;
        this.resourceProvider = _resourceProvider;
        // With Channel.UNLIMITED capacity, offer() never fails for lack of room, so events sent
        // before anyone collects are buffered rather than dropped.
        BufferedChannel<AuthState> channel = (BufferedChannel<AuthState>) ChannelKt.<AuthState>Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
        this.events = channel;
        this.eventFlow = FlowKt.receiveAsFlow(channel);
    }

    // LoginFragment collects the same flow under this name.
    public final Flow<AuthState> getPromptResults() {
        return eventFlow;
    }

    /**
     * Checks the same authenticators as LoginFragment's availability check; when the device can't
     * authenticate, the matching AuthState is sent instead of showing the prompt.
     */
    public final void showBiometricPrompt(String title, String description) {
        int authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK
                | BiometricManager.Authenticators.DEVICE_CREDENTIAL;
        // The switch has no default: success and every other status code fall through to building
        // and showing the prompt.
        switch (BiometricManager.from(authenticator).canAuthenticate(authenticators)) {
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                events.offer(AuthState.HardwareUnavailable.INSTANCE);
                return;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                events.offer(AuthState.FeatureUnavailable.INSTANCE);
                return;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                events.offer(AuthState.AuthenticationNotSet.INSTANCE);
                return;
        }
        // No negative button text is set; androidx.biometric requires one only when
        // DEVICE_CREDENTIAL is not among the allowed authenticators.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(description)
                .setAllowedAuthenticators(authenticators)
                .build();
        // Each call makes a new prompt and callback; the result comes back on the events channel,
        // not as a return value.
        new BiometricPrompt(authenticator, new AuthCallback(this)).authenticate(promptInfo);
    }
}
