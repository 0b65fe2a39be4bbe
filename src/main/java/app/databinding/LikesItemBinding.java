/*
 * Declares the abstract binding for a likes row: a root ConstraintLayout, a user name text view
 * and a circular avatar image. It also holds the LikesItem that subclasses read when they bind.
 * The views are fixed at construction, and setLikesItem() supplies the item later.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnolio.fenrilin.domain.social.LikesItem;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LikesItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Stays null until setLikesItem() is called. In the implementation, a null item binds null text
   * and a null image URL.
   */
  public LikesItem mLikesItem;

  static {
    DEFAULT_VALUE = 0;
  }

  public LikesItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout root_layout, TextView userName, CircleImageView avatarImage) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = root_layout;
    this.userName = userName;
    this.avatarImage = avatarImage;
  }

  public abstract void setLikesItem(@Nullable LikesItem likesItem);
}
