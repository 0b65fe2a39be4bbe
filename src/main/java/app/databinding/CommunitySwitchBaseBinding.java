/*
 * Holds the views of the community switch layout (a coordinator root, a recycler view and a
 * divider) plus the CommunitySwitchViewModel that CommunitySwitchBinding binds. inflate() builds
 * the binding from fragment_community_switch without a parent view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch.CommunitySwitchViewModel;

import androidx.databinding.ViewDataBinding;

import com.garnolio.marsaBaghush.R;

public abstract class CommunitySwitchBaseBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public CommunitySwitchViewModel mViewModel;

  public final CoordinatorLayout rootLayout;

  public final RecyclerView recyclerView;

  public final View divider;

  public CommunitySwitchBaseBinding(Object _bindingComponent, View _root,
      CoordinatorLayout rootLayout, RecyclerView recyclerView, View divider) {
    // Two observed-field slots; the subclass uses them for the communities list and the signed-in
    // user result.
    super(_bindingComponent, _root, 2);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.divider = divider;
  }

  public abstract void setViewModel(CommunitySwitchViewModel viewModel);

  public static CommunitySwitchBaseBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to
    // its own hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community_switch, null, false, null);
  }
}
