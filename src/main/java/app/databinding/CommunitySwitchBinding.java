/*
 * Binds a CommunitySwitchViewModel to the community switch layout. The user's communities feed the
 * recycler view, the signed-in user result controls the progress bar's visibility, and the add
 * button receives a click listener. A model change or a LiveData update sets bits in mDirtyFlags
 * and requests a rebind, and executeBindings() updates only the views those bits cover. The class
 * is also the handler for its own ClickListenerImpl: onPositionClicked() sets the view model's
 * loading LiveData to TRUE.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.garnolio.fenrilin.domain.authentication.SignedInUser;
import com.garnolio.fenrilin.domain.common.CommunityItem;
import com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch.CommunitySwitchViewModel;
import com.garnolio.fenrilin.utils.AdapterType;
import com.garnolio.fenrilin.utils.Status;
import com.garnolio.marsaBaghush.R;

import bindings.CommunityAdapterBindings;
import app.ui.click.ClickListenerImpl;
import network.Resource;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public final class CommunitySwitchBinding extends CommunitySwitchBaseBinding implements ClickListenerImpl.OnClickHandler  {

  /**
   * Slots 4 to 7 are views found by these ids. The root, recycler view, progress bar and add
   * button fill slots 0 to 3 without entries here.
   */
  public static final SparseIntArray VIEW_IDS6 = new SparseIntArray();
  static {
    VIEW_IDS6.put(R.id.ic_switch_top_holder, 4);
    VIEW_IDS6.put(R.id.selectCommunityText, 5);
    VIEW_IDS6.put(R.id.add_new_community, 6);
    VIEW_IDS6.put(R.id.view, 7);
  }

  // Dirty bits: 0x1 communities, 0x2 signed-in user, 0x4 view model, 0x8 initial bind
  public long mDirtyFlags = -1L;
  /**
   * Kept as a field because executeBindings() changes its visibility on each pass that covers the
   * user result.
   */
  public final ProgressBar progressBar;
  /**
   * Kept as a field so the initial pass can attach addClickListener to it.
   */
  public final MaterialButton addButton;
  /**
   * Built once in the constructor with this binding as its handler; only a pass carrying the 0x8
   * bit attaches it.
   */
  public final ClickListenerImpl addClickListener;

  public CommunitySwitchBinding(DataBindingComponent bindingComponent, View root) {
    // An eight-slot array covers slot 0 for the root and slots 1 to 7 for the other views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS6));
  }
  private CommunitySwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root comes from slot 0, the recycler view from slot 1 and the divider from slot 7 (the
    // view whose id is R.id.view).
    super(bindingComponent, root
        , (CoordinatorLayout) bindings[0]
        , (RecyclerView) bindings[1]
        , (View) bindings[7]
        );
    LinearLayout addNewCommunity = (LinearLayout) bindings[6];
    ImageView switchTopHolder = (ImageView) bindings[4];
    MaterialTextView selectCommunityText = (MaterialTextView) bindings[5];
    this.rootLayout.setTag(null);
    this.progressBar = ((ProgressBar) bindings[2]);
    this.progressBar.setTag(null);
    this.addButton = ((MaterialButton) bindings[3]);
    this.addButton.setTag(null);
    this.recyclerView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Created after the views are in place and before the first rebind request, so the initial
    // pass can attach it.
    this.addClickListener = new ClickListenerImpl(this, 1);
    synchronized(this) {
        // Only the initial-bind bit is set. It lies in masks 0xd, 0xe and 0x8, so the first pass
        // loads both values, sets the progress visibility and attaches the click listener.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(CommunitySwitchViewModel ViewModel) {
    // Bit 0x4 makes the next pass re-read both LiveData objects from the new model, but not
    // re-attach the click listener, which only bit 0x8 triggers.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the communities LiveData and id 1 is the signed-in user result, matching the
    // registrations in executeBindings().
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMyCommunities((MutableLiveData<List<CommunityItem>>) object, fieldId);
      case 1 :
        return onChangeViewModelSignedInUserResult((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMyCommunities(MutableLiveData<List<CommunityItem>> ViewModelMyCommunities, int fieldId) {
    // Only fieldId 0 sets bit 0x1; other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSignedInUserResult(LiveData ViewModelSignedInUserResult, int fieldId) {
    // Only fieldId 0 sets bit 0x2; other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Resets to 0x8 alone, a bit that every update branch in executeBindings() tests.
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags together under the lock, so updates made during the pass leave
    // new bits for another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Stays false unless the user result is read and reports LOADING.
    boolean viewModelSignedInUserResultStatus = false;
    CommunitySwitchViewModel viewModel = mViewModel;
    List<CommunityItem> viewModelMyCommunitiesD = null;
    Status viewModelSignedInUserResultDStatus = null;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd is the communities, view model or initial-bind bit. A user-result change alone (0x2)
        // gives 0, so the list is not re-read.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<List<CommunityItem>> viewModelMyCommunities = null;
            if (viewModel != null) {
                viewModelMyCommunities = viewModel.getMyCommunities();
            }
            updateLiveDataRegistration(0, viewModelMyCommunities);
            if (viewModelMyCommunities != null) {
                viewModelMyCommunitiesD = viewModelMyCommunities.getValue();
            }
        }
        // 0xe is the user-result, view model or initial-bind bit. A list change alone (0x1) gives
        // 0, so the progress bar keeps its state.
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Resource<SignedInUser>> viewModelSignedInUserResult = null;
            if (viewModel != null) {
                viewModelSignedInUserResult = viewModel.getSignedInUserResult();
            }
            updateLiveDataRegistration(1, viewModelSignedInUserResult);
            Resource<SignedInUser> viewModelSignedInUserResultD = null;
            if (viewModelSignedInUserResult != null) {
                viewModelSignedInUserResultD = viewModelSignedInUserResult.getValue();
            }
            if (viewModelSignedInUserResultD != null) {
                viewModelSignedInUserResultDStatus = viewModelSignedInUserResultD.status;
            }
            // A null result or a null status gives false. A result with status LOADING gives true,
            // for example.
            viewModelSignedInUserResultStatus = Status.LOADING == viewModelSignedInUserResultDStatus;
        }
    }
    // Uses the same 0xe mask, so the visibility changes only on a pass that re-read the user
    // result.
    if ((dirtyFlags & 0xeL) != 0) {
        // The progress bar is shown only while the signed-in user is loading
        View view = this.progressBar;
        Boolean isLoading = viewModelSignedInUserResultStatus;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Only Boolean.TRUE shows the bar; anything else gives View.GONE, which also removes the
        // bar's space from the layout.
        view.setVisibility(!kotlin.jvm.internal.Intrinsics.areEqual(isLoading, Boolean.TRUE) ? View.GONE : View.VISIBLE);
    }
    // Only the initial-bind bit attaches the listener, so data changes never touch it.
    if ((dirtyFlags & 0x8L) != 0) {
        this.addButton.setOnClickListener(addClickListener);
    }
    // A null list is passed through when the model or its value is missing.
    if ((dirtyFlags & 0xdL) != 0) {
        CommunityAdapterBindings.setAdapterItems(this.recyclerView, viewModelMyCommunitiesD, AdapterType.COMMUNITY_SWITCH_ADAPTER);
    }
  }

  @Override
  public final void onPositionClicked(int position) {
        // With no model set, the click changes nothing.
        CommunitySwitchViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Sets the view model's loading LiveData to TRUE; the position argument is not read.
            viewModel.isLoading().setValue(Boolean.TRUE);
        }
  }
}
