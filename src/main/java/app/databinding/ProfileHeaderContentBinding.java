/*
 * Binds the drawer header to a MainViewModel: the name text follows the user name LiveData, the
 * avatar follows the resized profile image LiveData, and a click on the avatar posts a PROFILE
 * navigation event. Dirty bits are 0x1 for the name, 0x2 for the image, 0x8 for a new view model
 * and 0x20 for the initial bind. executeBindings uses masks 0x29 and 0x2a to refresh only the
 * affected view.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnolio.fenrilin.presentation.ui.main.MainViewModel;
import com.garnolio.fenrilin.utils.HomeNavigation;
import com.garnolio.marsaBaghush.R;

import bindings.CommunityAdapterBindings;
import app.ui.click.ClickListenerImpl;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderContentBinding extends ProfileHeaderBinding implements ClickListenerImpl.OnClickHandler {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // view1 and view2 fill bindings[] slots 3 and 4; slots 0 to 2 are the root, avatar and name,
    // giving the 5 slots passed to mapBindings.
    sViewsWithIds.put(R.id.view1, 3);
    sViewsWithIds.put(R.id.view2, 4);
  }
  // listeners
  public final ClickListenerImpl mCallback9;

  public ProfileHeaderContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ProfileHeaderContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2]
        , (CircleImageView) bindings[1]
        , (View) bindings[3]
        , (View) bindings[4]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.nameText.setTag(null);
    this.avatarImage.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback9 = new ClickListenerImpl(this, 1);
    synchronized(this) {
        // Replaces the all-ones initializer with bit 0x20, which is in masks 0x29, 0x2a and 0x20,
        // so the first pass sets the name, image and click listener.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids follow the updateLiveDataRegistration calls: 0 is the user name, 1 the resized
    // image.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1 :
            return onChangeViewModelResizedProfileImage((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData ViewModelUserName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelResizedProfileImage(androidx.lifecycle.MutableLiveData ViewModelResizedProfileImage, int fieldId) {
    // An image update raises 0x2: 0x2 & 0x29 is 0 and 0x2 & 0x2a is 2, so only the avatar is
    // reloaded.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x8 is in both masks, so a new view model re-reads and re-registers both LiveData.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public final void onPositionClicked(int i) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    MainViewModel viewModel = mViewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model the avatar click is ignored.
    if (viewModelJavaLangObjectNull) {


      viewModel.getNavigation().setValue(HomeNavigation.PROFILE);
    }
  }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x1, which matches 0x29 but not 0x2a or 0x20, so only the name is
            // refreshed.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so bits raised during the pass wait for the
      // next one.
      mDirtyFlags = 0;
    }
    MainViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<String> viewModelUserName = null;
    androidx.lifecycle.MutableLiveData<String> viewModelResizedProfileImage = null;
    String viewModelUserNameValue = null;
    String viewModelResizedProfileImageValue = null;

    if ((dirtyFlags & 0x2bL) != 0) {

      if ((dirtyFlags & 0x29L) != 0) {

        // read viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // read viewModel != null ? viewModel.userName : null
        viewModelUserName = (viewModelJavaLangObjectNull) ? (viewModel.getUserName()) : (null);

        // Registering null when there is no view model stops observing slot 0; a null LiveData or
        // value puts null in the name text.
        updateLiveDataRegistration(0, viewModelUserName);


        if (viewModelUserName != null) {
          // read viewModel.userName value
          viewModelUserNameValue = viewModelUserName.getValue();
        }
      }
      if ((dirtyFlags & 0x2aL) != 0) {

        if (viewModel != null) {
          // read viewModel.resizedProfileImage
          viewModelResizedProfileImage = viewModel.getResizedProfileImage();
        }

        updateLiveDataRegistration(1, viewModelResizedProfileImage);


        if (viewModelResizedProfileImage != null) {
          // read viewModel.resizedProfileImage value
          viewModelResizedProfileImageValue = viewModelResizedProfileImage.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x29L) != 0) {
        this.nameText.setText(viewModelUserNameValue);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        this.avatarImage.setOnClickListener(mCallback9);
    }
    if ((dirtyFlags & 0x2aL) != 0) {
        // The image value, possibly null, is handed to CommunityAdapterBindings.setImageUrl for
        // the avatar.
        CommunityAdapterBindings.setImageUrl(this.avatarImage, viewModelResizedProfileImageValue);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
