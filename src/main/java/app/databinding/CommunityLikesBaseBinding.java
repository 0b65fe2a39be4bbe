/*
 * Holds the views of the likes screen (a coordinator root, a recycler view and an empty-state
 * text) together with the ViewLikesViewModel that CommunityLikesBinding reads on each binding
 * pass. setViewModel() is left to that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class CommunityLikesBaseBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public ViewLikesViewModel mViewModel;

  public final CoordinatorLayout rootLayout;

  public final RecyclerView recyclerView;

  public final MaterialTextView emptyText;

  public CommunityLikesBaseBinding(Object _bindingComponent, View _root,
      CoordinatorLayout rootLayout, RecyclerView recyclerView, MaterialTextView emptyText) {
    // The count 2 reserves two observed-field slots; the subclass uses slot 0 for the likes
    // LiveData and slot 1 for the query LiveData.
    super(_bindingComponent, _root, 2);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(ViewLikesViewModel viewModel);

}
