/*
 * Abstract binding for the navigation drawer header. It exposes the name text, circular avatar
 * image and two plain views, with a MainViewModel variable that subclasses set.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import com.garnolio.fenrilin.presentation.ui.main.MainViewModel;
import com.garnolio.marsaBaghush.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public MainViewModel mViewModel;

  public final TextView nameText;

  public final CircleImageView avatarImage;

  public final View firstView;

  public final View secondView;

  public ProfileHeaderBinding(Object _bindingComponent, View _root,
      TextView nameText, CircleImageView avatarImage, View firstView, View secondView) {
    // Two local field slots, which the subclass uses to observe the user name and profile image.
    super(_bindingComponent, _root, 2);
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  public abstract void setViewModel(MainViewModel viewModel);

  public static ProfileHeaderBinding bind(View view) {
    // Binds an already inflated header view, with no binding component, and casts the result.
    return (ProfileHeaderBinding) ViewDataBinding.bind(null, view, R.layout.nav_header_main);
  }
}
