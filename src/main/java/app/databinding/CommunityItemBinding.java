/*
 * Abstract binding for a community list row. It holds the row's title text and root layout plus
 * three variables, the item, the click listener and the preference helper, which subclasses store
 * through the abstract setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.garnolio.fenrilin.domain.common.CommunityItem;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;

import app.util.ItemClickListener;

public abstract class CommunityItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public PreferenceHelper mPreferences;

  public ItemClickListener mOnItemClick;

  public CommunityItem mItem;

  public final MaterialTextView titleView;

  public final ConstraintLayout rootLayout;

  public CommunityItemBinding(Object _bindingComponent, View _root,
      MaterialTextView titleView, ConstraintLayout rootLayout) {
    // Passes 0 local field slots, since this row observes no LiveData or observable fields.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.rootLayout = rootLayout;
  }

  public abstract void setOnItemClick(ItemClickListener onItemClick);

  public abstract void setItem(CommunityItem item);

  public abstract void setPreferences(PreferenceHelper preferences);
}
