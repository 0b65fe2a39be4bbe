/*
 * Keeps the state for the unable-to-login screen: the selected language, read once from
 * preferences, and a status that starts at Status.DEFAULT. Both are Compose MutableState with
 * structural equality, and the analytics logger is kept as a field alongside them.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.unable_to_login;

import androidx.compose.runtime.MutableState;
import com.garnolio.fenrilin.utils.Language;

import app.analytics.AnalyticsLogger;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.utils.Status;

import androidx.compose.runtime.SnapshotStateKt;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

public final class UnableToLoginViewModel extends ViewModel {
  public final AnalyticsLogger analytics;

  public final MutableState<Language> selectedLanguage;

  public final MutableState<Status> status;

  @Inject
  public UnableToLoginViewModel(PreferenceHelper preferenceHelper,
      AnalyticsLogger analytics) {
    super();
    Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
    Intrinsics.checkNotNullParameter(analytics, "analytics");
    this.analytics = analytics;
    // Read once here, so preference changes after construction are not reflected unless this state
    // is written.
    this.selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
    // Status begins at DEFAULT until some caller writes a new value.
    this.status = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
  }
}
