/*
 * Binds a community row so it is highlighted, with white text and the switcher background, when
 * the item's community id equals the id stored in preferences, and otherwise uses the normal text
 * colour and secondary background. Each setter stores its variable, raises a dirty bit and
 * requests a rebind. executeBindings later takes the bits under the lock, recomputes the look and
 * sets the click listener. onPositionClicked passes the current item to the item click listener.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.garnolio.fenrilin.domain.common.CommunityItem;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.marsaBaghush.R;

import app.ui.click.ClickListenerImpl;
import app.util.ItemClickListener;

public final class CommunityItemContentBinding extends CommunityItemBinding implements ClickListenerImpl.OnClickHandler {

  // listeners
  public final ClickListenerImpl mCallback7;

  public CommunityItemContentBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots, matching the casts below: 0 is the root ConstraintLayout and 1 the title text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private CommunityItemContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialTextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    this.titleView.setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback7 = new ClickListenerImpl(this, 1);
    synchronized(this) {
        // Bit 0x8 is the initial-bind bit: executeBindings attaches the click listener only for
        // it, and its 0xb mask also computes the highlight. The all-ones field initializer has
        // already run, so this assignment replaces it.
        mDirtyFlags = 0x8L;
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
    return false;
  }

  @Override
  public final void setOnItemClick(ItemClickListener OnItemClick) {
    this.mOnItemClick = OnItemClick;
    synchronized(this) {
        // Bit 0x4 is outside both executeBindings masks, so a new listener redraws nothing;
        // onPositionClicked reads mOnItemClick at click time.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }
  @Override
  public final void setItem(CommunityItem Item) {
    this.mItem = Item;
    synchronized(this) {
        // Bit 0x1 falls in mask 0xb, so a new item recomputes text colour and background.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }
  @Override
  public final void setPreferences(PreferenceHelper Preferences) {
    this.mPreferences = Preferences;
    synchronized(this) {
        // Bit 0x2 is also in mask 0xb; new preferences recompute the highlight.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final void onPositionClicked(int i) {
    // localize variables for thread safety
    // item
    CommunityItem item = mItem;
    // onItemClick
    ItemClickListener onItemClick = mOnItemClick;
    // onItemClick != null
    boolean onItemClickActionJavaLangObjectNull = false;



    // With no listener set the click is dropped; the item passed on may itself be null.
    onItemClickActionJavaLangObjectNull = (onItemClick) != (null);
    if (onItemClickActionJavaLangObjectNull) {




      onItemClick.callback.invoke(item);
    }
  }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to the initial bit 0x8 alone, which matches both the 0xb and 0x8 checks.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so variables must be set through the typed setters.
        return false;
    }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags in one locked step means a setter that runs during the pass
      // raises fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CommunityItem item = mItem;
    String itemCommunityId = null;
    PreferenceHelper preferences = mPreferences;
    boolean androidxDatabindingViewDataBindingSafeUnboxPreferencesCommunityId = false;
    Object preferencesCommunityId = null;
    int titleViewAndroidColorWhitePreferencesCommunityIdItemCommunityIdTitleViewAndroidColorTextColor = 0;
    Drawable mboundView0AndroidDrawableItemCommunityId0XmboundView0AndroidDrawableItemCommunityId1Int = null;

    // Mask 0xb is bits 0x1, 0x2 and 0x8: a new item, new preferences or the initial bind.
    if ((dirtyFlags & 0xbL) != 0) {



        if (item != null) {
          // read item.community_id
          itemCommunityId = item.getCommunity_id();
        }
        if (preferences != null) {
          // read preferences.getCommunityId()
          preferencesCommunityId = preferences.getCommunityId();
        }


        // A null item or community id leaves the flag false, and equals also gives false when the
        // preference value is null. For example, ids "7" and "7" give white text and the switcher
        // background.
        if (itemCommunityId != null) {
          // read item.community_id.equals(preferences.getCommunityId())
          androidxDatabindingViewDataBindingSafeUnboxPreferencesCommunityId = itemCommunityId.equals(preferencesCommunityId);
        }
      if((dirtyFlags & 0xbL) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxPreferencesCommunityId) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
        }
      }


        // read item.community_id.equals(preferences.getCommunityId()) ? @color/white : @color/text_color
        titleViewAndroidColorWhitePreferencesCommunityIdItemCommunityIdTitleViewAndroidColorTextColor = androidxDatabindingViewDataBindingSafeUnboxPreferencesCommunityId 
            ? (getColorFromResource(titleView, R.color.white))
            : (getColorFromResource(titleView, R.color.text_color));
        // read item.community_id.equals(preferences.getCommunityId()) ? @drawable/bg_round_border_filled_switcher : @drawable/bg_round_border_filled_secondary
        mboundView0AndroidDrawableItemCommunityId0XmboundView0AndroidDrawableItemCommunityId1Int = (androidxDatabindingViewDataBindingSafeUnboxPreferencesCommunityId) ? (AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bg_round_border_filled_switcher)
            ) : (AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bg_round_border_filled_secondary));
    }
    if ((dirtyFlags & 0xbL) != 0) {
        this.titleView.setTextColor(titleViewAndroidColorWhitePreferencesCommunityIdItemCommunityIdTitleViewAndroidColorTextColor);
        this.rootLayout.setBackground(mboundView0AndroidDrawableItemCommunityId0XmboundView0AndroidDrawableItemCommunityId1Int);
    }
    // Only the initial bit attaches the listener, since mCallback7 is final and never replaced.
    if ((dirtyFlags & 0x8L) != 0) {
        this.rootLayout.setOnClickListener(mCallback7);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
