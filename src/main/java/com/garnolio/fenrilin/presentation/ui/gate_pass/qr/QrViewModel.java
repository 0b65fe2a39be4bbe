/*
 * Builds everything the gate-pass QR screen reads: the chosen language from preferences, a status
 * starting at DEFAULT, the gate pass passed under "gatePass", and a QR bitmap made from that pass.
 * Every value is a MutableState with structural equality, so Compose readers update only when a
 * value really changes. All of the work runs synchronously in the constructor, which first settles
 * the national-ID flag from the app flavor and community settings, then turns the pass's QR code
 * into a bitmap by one of two flavor-specific paths and publishes it. currentCard starts null and
 * is not assigned here.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.qr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.Intrinsics;

import com.garnolio.fenrilin.domain.gate_pass.GatePass;
import com.garnolio.fenrilin.manager.local.ApplicationID;
import com.garnolio.fenrilin.manager.local.CommunitySettings;
import com.garnolio.fenrilin.manager.local.FlavorParams;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Status;

import androidx.compose.runtime.SnapshotStateKt;

import app.util.StringUtils;

import androidx.lifecycle.ViewModel;

import com.garnolio.fenrilin.utils.Language;

import javax.inject.Inject;

public final class QrViewModel extends ViewModel {
    public final boolean shouldEnableNationalId;
    public final PreferenceHelper preferenceHelper;
    public final MutableState<Language> selectedLanguageState;
    public final MutableState<Status> statusState;
    public final MutableState<GatePass> gatePassState;
    public final MutableState<Bitmap> qrBitmapState;
    public final MutableState<QrCardView> currentCard;

    @Inject
    public QrViewModel(SavedStateHandle savedStateHandle, CommunitySettings communitySettings, final PreferenceHelper preferenceHelper, final ResourceProvider resourceProvider) {
        Bitmap bitmap = null;
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(communitySettings, "communitySettings");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.preferenceHelper = preferenceHelper;
        // The language is read from preferences once, so later changes to the preference do not
        // reach this state unless a caller writes it.
        this.selectedLanguageState = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        this.statusState = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
        GatePass gatePass = (GatePass) savedStateHandle.get("gatePass");
        // Without a saved pass, a GatePass built from null and zero arguments is used, so
        // gatePassState starts non-null and the QR step below can read from it.
        this.gatePassState = SnapshotStateKt.mutableStateOf(gatePass == null ? new GatePass(null, null, null, null, null, null, null, 0, 0, null, 0, null, null, null, null, null, null) : gatePass, SnapshotStateKt.structuralEqualityPolicy());
        // Both start null, and qrBitmapState receives its real value only at the end of the
        // constructor, which may still be null.
        this.qrBitmapState = SnapshotStateKt.<Bitmap>mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.currentCard = SnapshotStateKt.<QrCardView>mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        // National ID support is always off for the flavor whose app ID matches
        // ApplicationID.Brisavan. Other flavors follow the community setting.
        this.shouldEnableNationalId = Intrinsics.areEqual(FlavorParams.Companion.getAPP_ID(), ApplicationID.Brisavan.getAppID()) ? false : communitySettings.shouldEnableGateInvitationNationalId();
        // A null code skips both decoding paths and leaves the bitmap at its initial null.
        String qrCode = this.gatePassState.getValue().getQrCode();
        if (qrCode != null) {
            // The Porto flavor receives the QR image itself as Base64; other flavors render it from the code
            if (Intrinsics.areEqual(FlavorParams.Companion.getAPP_ID(), ApplicationID.Porto.getAppID())) {
                int stable = StringUtils.stable;
                try {
                    // Malformed Base64 throws here and leaves the bitmap null. Valid Base64 that is
                    // not an image makes decodeByteArray return null.
                    byte[] decode = Base64.decode(qrCode, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                } catch (Exception e) {
                    // The failure is only printed, so the screen receives a null bitmap instead of
                    // the constructor throwing.
                    e.printStackTrace();
                    bitmap = null;
                }
            } else {
                // Here the code text itself is drawn as a QR pattern with Color.BLACK as the
                // colour passed in.
                bitmap = StringUtils.generateQrBitmap(Color.BLACK, qrCode);
            }
        }
        // The bitmap is assigned after the state is created, so the published value is null in
        // three cases: a null code, malformed Base64, or bytes that are not an image.
        this.qrBitmapState.setValue(bitmap);
    }
}
