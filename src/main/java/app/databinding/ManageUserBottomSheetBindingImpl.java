/*
 * Drives the manage-user bottom sheet from its view model. Each bind sets the household button's
 * visibility from gallaDexVisibility and the tenant button's visibility from
 * memberActionVisibility, and the first bind also attaches the two click listeners. A tap reaches
 * onPositionClicked() through ClickListenerImpl with a source id, which picks INVITE_HOUSEHOLD or
 * INVITE_TENANT and stores it in the view model's actions. Dirty bit 1 comes from the constructor
 * and invalidateAll(), and bit 0 from setViewModel(). executeBindings() reads and clears both bits
 * under the lock before it touches any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textview.MaterialTextView;
import com.garnolio.fenrilin.presentation.ui.manage_users.bottom_sheet.ManageUserBottomSheetViewModel;
import com.garnolio.fenrilin.utils.ManageUserBottomSheetAction;
import com.garnolio.marsaBaghush.R;

import androidx.compose.runtime.MutableState;
import app.ui.click.ClickListenerImpl;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ManageUserBottomSheetBindingImpl extends ManageUserBottomSheetBinding
    implements ClickListenerImpl.OnClickHandler {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These two ids get slots 3 and 4 in the mapped array, but no field keeps them.
    sViewsWithIds.put(R.id.ic_switch_top_holder, 3);
    sViewsWithIds.put(R.id.titleText, 4);
  }

  public long dirtyFlags = -1L;

  public final ClickListenerImpl tenantClickListener;

  public final ClickListenerImpl householdClickListener;

  public ManageUserBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
  }

  private ManageUserBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (CoordinatorLayout) bindings[0],
        (MaterialTextView) bindings[1], (MaterialTextView) bindings[2]);
    this.rootLayout.setTag(null);
    this.householdButton.setTag(null);
    this.tenantButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The source ids given here must match the cases in onPositionClicked: 1 for household, 2 for
    // tenant.
    tenantClickListener = new ClickListenerImpl(this, 2);
    householdClickListener = new ClickListenerImpl(this, 1);
    synchronized(this) {
      // Bit 1 requests the listener setup. It also satisfies the 3 mask, so visibility is bound on
      // the first pass as well.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  // sourceId 1 comes from the household button, 2 from the tenant button
  @Override
  public final void onPositionClicked(int sourceId) {
    ManageUserBottomSheetViewModel viewModel;
    ManageUserBottomSheetAction action;
    // Any source id other than 1 or 2 is ignored, and so is a tap that arrives while no view model
    // is set.
    if (sourceId != 1) {
      if (sourceId != 2) {
        return;
      }
      viewModel = this.mViewModel;
      if (viewModel == null) {
        return;
      }
      action = ManageUserBottomSheetAction.INVITE_TENANT;
    } else {
      viewModel = this.mViewModel;
      if (viewModel == null) {
        return;
      }
      action = ManageUserBottomSheetAction.INVITE_HOUSEHOLD;
    }
    viewModel.actions.setValue(action);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setViewModel(@Nullable ManageUserBottomSheetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Sets bit 0 only, so the next pass refreshes visibility without attaching the listeners
      // again, unless bit 1 is still pending.
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and reset happen together under the lock, so a setViewModel() that races with
      // this pass leaves its bit set for the next rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ManageUserBottomSheetViewModel viewModel = mViewModel;
    int visibilityState = 0;
    int memberActionVisibility = 0;

    if ((dirtyFlags & 3L) != 0) {
      MutableState<Integer> viewModelMemberActionVisibility = null;
      Integer viewModelMemberActionVisibilityObjValue = null;
      MutableState<Integer> viewModelGallaDexVisibility = null;
      Integer viewModelGallaDexVisibilityObjValue = null;
      if (viewModel != null) {
        // read viewModel.memberActionVisibility
        viewModelMemberActionVisibility = viewModel.memberActionVisibility;
        // read viewModel.gallaDexVisibility
        viewModelGallaDexVisibility = viewModel.gallaDexVisibility;
      }

      if (viewModelMemberActionVisibility != null) {
        // read viewModel.memberActionVisibility.value
        viewModelMemberActionVisibilityObjValue = (Integer) viewModelMemberActionVisibility.getValue();
      }
      if (viewModelGallaDexVisibility != null) {
        // read viewModel.gallaDexVisibility.value
        viewModelGallaDexVisibilityObjValue = (Integer) viewModelGallaDexVisibility.getValue();
      }

      // A missing view model, state holder or value yields 0, which is View.VISIBLE. Example: if
      // memberActionVisibility holds 8 (View.GONE), the tenant button is hidden.
      memberActionVisibility = viewModelMemberActionVisibilityObjValue == null ? 0 : viewModelMemberActionVisibilityObjValue.intValue();
      // Same default for gallaDexVisibility: visibilityState keeps its initial 0 when the value is
      // null.
      if (viewModelGallaDexVisibilityObjValue != null) {
        visibilityState = viewModelGallaDexVisibilityObjValue;
      }
    }
    // Only bit 1 passes this mask. Example: flags of 1 from setViewModel() give 1 & 2 = 0, so the
    // listeners are left as they are.
    if ((dirtyFlags & 2L) != 0) {
      this.householdButton.setOnClickListener(householdClickListener);
      this.tenantButton.setOnClickListener(tenantClickListener);
    }
    if ((dirtyFlags & 3L) != 0) {
      // The household button takes its visibility from gallaDexVisibility, and the tenant
      // button takes its visibility from memberActionVisibility.
      this.householdButton.setVisibility(visibilityState);
      this.tenantButton.setVisibility(memberActionVisibility);
    }
  }
}
