/*
 * Holds the Compose snapshot state for the user-type step of registration, with the auth
 * repository and resource provider kept alongside it as fields. All state uses structural
 * equality, so writing a value equal to the current one does not notify readers. Every value is
 * set up once in the constructor, from the injected preferences and from fixed starting values.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_type;

import androidx.compose.runtime.MutableState;
import com.garnolio.fenrilin.utils.UserTypeCase;
import com.garnolio.fenrilin.utils.Language;

import repository.AuthRepository;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;

import androidx.compose.runtime.SnapshotStateKt;

import javax.inject.Inject;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

public final class RegisterTypeViewModel extends ViewModel {
  public final ResourceProvider resourceProvider;

  public final AuthRepository repository;

  public final MutableState<Pair<Boolean, String>> pendingSelection;

  public final MutableState<Language> selectedLanguage;

  public final MutableState<UserTypeCase> selectedUserType;

  @Inject
  public RegisterTypeViewModel(PreferenceHelper preferenceHelper,
      ResourceProvider resourceProvider, AuthRepository repository) {
    super();
    Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
    Intrinsics.checkNotNullParameter(repository, "repository");
    Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
    this.repository = repository;
    this.resourceProvider = resourceProvider;
    // The language comes from preferences once, at construction; a later preference change does
    // not reach this state unless something writes to it.
    this.selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
    SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    // No user type is chosen at the start, so readers must handle null.
    this.selectedUserType = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    // Starts as a Pair of two nulls rather than a null Pair, so readers get a Pair object from the
    // start even though both parts are empty.
    this.pendingSelection = SnapshotStateKt.mutableStateOf(new Pair(null, null), SnapshotStateKt.structuralEqualityPolicy());
  }
}
