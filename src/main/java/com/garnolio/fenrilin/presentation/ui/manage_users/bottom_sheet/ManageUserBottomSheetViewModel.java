/*
 * Holds the state of the manage-user bottom sheet. The constructor reads the selected PropertyItem
 * from the saved-state handle once, and its member type decides whether the member-action row and
 * the GallaDex entry are shown. Both results are Compose states, so composables that read them
 * redraw when they change.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.bottom_sheet;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;

import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.manager.local.CommunitySettings;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.ManageUserBottomSheetAction;
import com.garnolio.fenrilin.utils.Status;
import com.garnolio.fenrilin.utils.UserTypeCase;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.SnapshotStateKt;

import app.util.SingleLiveEvent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ManageUserBottomSheetViewModel extends ViewModel {

    /**
     * Tied to the SavedStateHandle under the key used below, so its value outlives process
     * recreation.
     */
    public final MutableLiveData<PropertyItem> bottomSheetData;

    public final MutableState<Integer> gallaDexVisibility;

    public final SingleLiveEvent<ManageUserBottomSheetAction> actions;

    public final MutableState<Integer> memberActionVisibility;

    @Inject
    public ManageUserBottomSheetViewModel(
            SavedStateHandle savedStateHandle,
            CommunitySettings communitySettings,
            PreferenceHelper preferenceHelper,
            ResourceProvider resourceProvider
    ) {
        // When the handle holds nothing under this key, the new empty PropertyItem is stored and
        // returned, so getValue below is not null from this default.
        bottomSheetData = savedStateHandle.getLiveData("bottom sheet data", new PropertyItem());
        SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
        this.gallaDexVisibility = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        this.memberActionVisibility = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        actions = new SingleLiveEvent<ManageUserBottomSheetAction>();
        PropertyItem item = bottomSheetData.getValue();
        Integer memberType = null;
        if (item != null)
            memberType = item.getMemberType();
        // Throws NullPointerException when the item carries no member type, before the switch
        // would unbox it.
        Intrinsics.checkNotNull(memberType);
        UserTypeCase utc = UserTypeCase.OWNER;
        // Visibility values: 0 = visible, 8 = gone
        switch (memberType) {
            case 0 -> {
                memberActionVisibility.setValue(0);
                // Example: member type 0 with shouldShowGallaDex false yields 8, so the entry is
                // gone while member actions stay visible.
                gallaDexVisibility.setValue(
                        (communitySettings.shouldShowGallaDex() ? 0 : 8)
                );
            }
            case 2 -> {
                memberActionVisibility.setValue(0);
                gallaDexVisibility.setValue(8);
            }
            // Any other type, such as 1, hides both.
            default -> {
                memberActionVisibility.setValue(8);
                gallaDexVisibility.setValue(8);
            }
        }
    }
}
