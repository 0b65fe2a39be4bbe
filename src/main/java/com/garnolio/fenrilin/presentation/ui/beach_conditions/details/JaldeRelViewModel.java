/*
 * Holds the state for the beach details screen: the beach passed in through the SavedStateHandle
 * under the key "beach", the selected language read once from preferences, and a status starting
 * at Status.DEFAULT. The beach repository is kept as a field; language and status are Compose
 * MutableState with structural equality, so equal writes do not notify readers.
 */
package com.garnolio.fenrilin.presentation.ui.beach_conditions.details;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;

import app.analytics.AnalyticsLogger;

import communityinfodomain.BeachRepository;

import com.garnolio.fenrilin.domain.common.Beach;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Language;
import com.garnolio.fenrilin.utils.Status;

import androidx.compose.runtime.SnapshotStateKt;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

public final class JaldeRelViewModel extends ViewModel {
  /**
   * A plain field, not observable state: it is read once at construction and is null when no beach
   * argument was passed.
   */
  public final Beach beach;

  public final BeachRepository repository;

  public final MutableState<Language> selectedLanguage;

  public final MutableState<Status> status;

  @Inject
  public JaldeRelViewModel(PreferenceHelper preferenceHelper,
      ResourceProvider resourceProvider, BeachRepository repository,
      AnalyticsLogger analytics, SavedStateHandle savedStateHandle) {
    super();
    Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
    Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
    Intrinsics.checkNotNullParameter(repository, "repository");
    Intrinsics.checkNotNullParameter(analytics, "analytics");
    Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
    this.repository = repository;
    this.selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
    this.status = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
    // get returns null for an absent key, and the cast throws ClassCastException if the stored
    // value is not a Beach.
    this.beach = (Beach)savedStateHandle.get("beach");
  }
}
