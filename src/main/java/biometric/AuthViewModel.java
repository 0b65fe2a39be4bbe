package biometric;

import bn.e_2;

import com.garnolio.fenrilin.manager.local.ResourceProvider;

import javax.inject.Inject;

import kotlinx.coroutines.channels.BufferedChannel;

public final class AuthViewModel {
    public final androidx.appcompat.app.AppCompatActivity authenticator;
    public final ResourceProvider resourceProvider;
    public final BufferedChannel events;
    public final cn.a_2 eventFlow;

    @Inject
    public AuthViewModel(androidx.appcompat.app.AppCompatActivity authenticator, ResourceProvider _resourceProvider) {
        this.authenticator = authenticator;
        this.resourceProvider = _resourceProvider;
        // Every AuthCallback outcome is sent into this channel, and eventFlow exposes it to
        // collectors.
        BufferedChannel channel = e_2.a(0, null, 7);
        this.events = channel;
        // Collectors read events from eventFlow rather than from the channel directly.
        this.eventFlow = new cn.a_2<>(channel, false);
    }
}
