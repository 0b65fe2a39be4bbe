/*
 * Holds the injected preference helper in a public field; the resource provider is null-checked
 * and then dropped, as nothing keeps it.
 */
package com.garnolio.fenrilin.presentation.ui.authentication;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

public final class AuthenticationViewModel extends ViewModel {
    public final PreferenceHelper preferenceHelper;

    @Inject
    public AuthenticationViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider) {
        // Both checks run before the assignment, so a null helper is never stored.
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.preferenceHelper = preferenceHelper;
    }
}
