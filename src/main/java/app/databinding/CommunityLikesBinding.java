/*
 * Binds a ViewLikesViewModel to the likes screen: the likes list becomes the recycler view's
 * adapter items, and the query string becomes the empty-state text. setViewModel() and both
 * LiveData observers set bits in mDirtyFlags and request a rebind. executeBindings() then takes
 * and clears the bits under the lock and refreshes only what those bits cover. The LiveData
 * objects are registered under local field ids 0 and 1, and onFieldChange() maps each id back to
 * its dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.garnolio.fenrilin.domain.social.LikesItem;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesViewModel;
import com.garnolio.fenrilin.utils.AdapterType;
import com.garnolio.marsaBaghush.R;

import bindings.CommunityAdapterBindings;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class CommunityLikesBinding extends CommunityLikesBaseBinding {

  /**
   * Only the top holder image is listed, at slot 3. The root, the empty text and the recycler view
   * fill slots 0, 1 and 2 without entries here.
   */
  public static final SparseIntArray VIEW_IDS3 = new SparseIntArray();
  static {
    VIEW_IDS3.put(R.id.ic_switch_top_holder, 3);
  }

  // Dirty bits: 0x1 likes, 0x2 query, 0x4 view model, 0x8 initial bind
  public long mDirtyFlags = -1L;

  public CommunityLikesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS3));
  }
  private CommunityLikesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the coordinator root, slot 2 is the recycler view and slot 1 is the empty text.
    super(bindingComponent, root
        , (CoordinatorLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (MaterialTextView) bindings[1]
        );
    ImageView switchTopHolder = (ImageView) bindings[3];
    // Clears the tags on the three bound views once the array has been built from them.
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.emptyText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Starts with only the initial-bind bit. Both masks 0xd and 0xe include that bit, so the
        // first pass fetches both LiveData values and registers observers on them.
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
  public void setViewModel(ViewLikesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the likes LiveData and id 1 is the query LiveData, as registered in
    // executeBindings(). Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLikes((MutableLiveData<ArrayList<LikesItem>>) object, fieldId);
      case 1 :
        return onChangeViewModelQuery((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLikes(MutableLiveData<ArrayList<LikesItem>> ViewModelLikes, int fieldId) {
    // Only fieldId 0 marks bit 0x1 and returns true; any other id leaves the flags unchanged.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelQuery(MutableLiveData<String> ViewModelQuery, int fieldId) {
    // Same rule for the query: fieldId 0 sets bit 0x2, and any other id returns false.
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
    synchronized(this) {
      // Replaces all pending bits with the initial-bind bit alone. Since 0x8 falls in both masks,
      // the next pass still refreshes the list and the text.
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
    // Copies and clears the flags in one locked step, so a change that arrives during the pass
    // sets fresh bits for a later rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ViewLikesViewModel viewModel = mViewModel;
    ArrayList<LikesItem> viewModelLikesD = null;
    String viewModelQueryD = null;
    // 0xf is any of the four bits; with none set, no LiveData is read.
    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd is the likes, view model or initial-bind bit. For example, flags 0x2 after a query
        // change give 0x2 & 0xd = 0, so the likes LiveData is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<ArrayList<LikesItem>> viewModelLikes = null;
            if (viewModel != null) {
                viewModelLikes = viewModel.getLikes();
            }
            // Registering null when there is no model drops any earlier observer in slot 0;
            // otherwise the new likes LiveData is observed.
            updateLiveDataRegistration(0, viewModelLikes);
            if (viewModelLikes != null) {
                viewModelLikesD = viewModelLikes.getValue();
            }
        }
        // 0xe is the query, view model or initial-bind bit; flags 0x1 give 0x1 & 0xe = 0, so the
        // query is skipped.
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<String> viewModelQuery = null;
            if (viewModel != null) {
                viewModelQuery = viewModel.getQuery();
            }
            updateLiveDataRegistration(1, viewModelQuery);
            if (viewModelQuery != null) {
                viewModelQueryD = viewModelQuery.getValue();
            }
        }
    }
    // Uses the same mask as the read above. A null list, from a missing model or an unset value,
    // is still passed to the adapter setter.
    if ((dirtyFlags & 0xdL) != 0) {
        CommunityAdapterBindings.setAdapterItems(this.recyclerView, viewModelLikesD, AdapterType.ACTION_ON_POST_ADAPTER);
    }
    // The empty text gets the current query, or null when no model or value exists.
    if ((dirtyFlags & 0xeL) != 0) {
        this.emptyText.setText(viewModelQueryD);
    }
  }
}
