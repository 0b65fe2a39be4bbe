/*
 * Prepares the QR screen for a pass: the pass comes from the SavedStateHandle, with an empty
 * fallback, and is held in Compose state together with the language, a status, a current card and
 * the QR bitmap. The constructor renders the bitmap once from the pass's QR code string, so order
 * matters: valtaToInvites must be set before the bitmap is generated from it. All state uses
 * structural equality, so equal writes do not notify readers.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass.qr;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;

import com.garnolio.fenrilin.domain.beach_pass.ValtaToInvites;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Status;

import androidx.compose.runtime.SnapshotStateKt;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

import com.garnolio.fenrilin.utils.Language;

import androidx.lifecycle.ViewModel;

public final class QrViewModel extends ViewModel {
  public final MutableState<ValtaToInvites> valtaToInvites;

  /**
   * Starts null, since no card is selected at construction.
   */
  public final MutableState<QrCardView> currentCard;

  public final PreferenceHelper preferenceHelper;

  /**
   * Null until the constructor renders it, and stays null when the pass has no QR code.
   */
  public final MutableState<Bitmap> qrBitmap;

  public final MutableState<Language> selectedLanguage;

  public final MutableState<Status> status;

  @Inject
  public QrViewModel(PreferenceHelper preferenceHelper,
      ResourceProvider resourceProvider, SavedStateHandle savedStateHandle) {
    super();
    Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
    Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
    Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
    this.preferenceHelper = preferenceHelper;
    this.selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
    this.status = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
    // A missing "valtaTo" argument falls back to an empty pass, so later reads never meet a null
    // pass.
    ValtaToInvites invites = (ValtaToInvites)savedStateHandle.get("valtaTo");
    if (invites == null) {
      // Every field takes its default.
      invites = new ValtaToInvites(null, null, null, null, 0, false, null, null, null, null, null, 0, null, null);
    }

    this.valtaToInvites = SnapshotStateKt.mutableStateOf(invites, SnapshotStateKt.structuralEqualityPolicy());
    this.qrBitmap = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    this.currentCard = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    // Reads back the stored pass so the bitmap matches exactly what the state holds.
    ValtaToInvites value = this.valtaToInvites.getValue();
    Bitmap bitmap = null;
    if (value != null) {
      // Only a pass with a QR code string yields a bitmap; otherwise qrBitmap is set to null,
      // which readers must handle.
      String qrCode = value.getQrCode();
      if (qrCode != null) {
        // Color.BLACK is the colour argument handed to generateQrBitmap together with the QR
        // string.
        int qrColor = Color.BLACK;
        bitmap = StringUtils.generateQrBitmap(qrColor, qrCode);
      }
    }

    // Set once here; changes to valtaToInvites later do not regenerate the bitmap.
    this.qrBitmap.setValue(bitmap);
  }
}
