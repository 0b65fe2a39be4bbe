/*
 * Fills a likes row from a LikesItem: the user name goes into the text view, and the resized 160
 * image URL goes to CommunityAdapterBindings.loadImage for the avatar. setLikesItem() stores the
 * item, sets dirty bit 0 and requests a rebind, while the constructor and invalidateAll() set bit
 * 1. executeBindings() takes and clears the flags under the lock, then reads the item and writes
 * both views when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.domain.social.LikesItem;
import com.garnolio.marsaBaghush.R;

import bindings.CommunityAdapterBindings;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LikesItemBindingImpl extends LikesItemBinding {
  public long dirtyFlags = -1L;

  public LikesItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    // The three slots are cast below as root layout (0), avatar (1) and user name (2).
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
  }

  private LikesItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (CircleImageView) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.userName.setTag(null);
    this.avatarImage.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Bit 1 satisfies the 3 mask, so the first executeBindings() clears the views even before an item is set.
      dirtyFlags = 2L;
    }
    requestRebind();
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
  public final void setLikesItem(@Nullable LikesItem likesItem) {
    this.mLikesItem = likesItem;
    synchronized(this) {
      // Bit 0 marks a new item. OR-ing keeps bit 1 if the first bind has not run yet.
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(5);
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
      dirtyFlags = this.dirtyFlags;
      // Copying then zeroing under the lock means a setLikesItem() that arrives during this pass
      // sets a fresh bit and triggers another pass instead of being lost.
      this.dirtyFlags = 0;
    }
    LikesItem likesItem = mLikesItem;
    ImagesObject likesItemImagesObject = null;
    String likesItemUserName = null;
    String likesItemImagesObjectResized_160Url = null;

    // Mask 3 covers both bits. Example: after only the constructor the flags are 2, and 2 & 3 = 2,
    // so with no item set both views receive null.
    if ((dirtyFlags & 3L) != 0) {
      if (likesItem != null) {
        // read likesItem.userName
        likesItemUserName = likesItem.getUserName();
        // read likesItem.imagesObject
        likesItemImagesObject = likesItem.getImagesObject();
      }
      // When the item is null, imagesObject also stays null, so the URL stays null and loadImage
      // is called with null.
      if (likesItemImagesObject != null) {
        // read likesItem.imagesObject.resized_160Url
        likesItemImagesObjectResized_160Url = likesItemImagesObject.getResized_160Url();
      }
    }
    if ((dirtyFlags & 3L) != 0) {
      // Both views are written together on every pass that passes the mask, even when only one of
      // their values changed.
      this.userName.setText(likesItemUserName);
      CommunityAdapterBindings.loadImage(this.avatarImage, likesItemImagesObjectResized_160Url);
    }
  }
}
