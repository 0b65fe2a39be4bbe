package profilebase;

import com.garnolio.fenrilin.presentation.base.BaseActivity;

/**
 * Base of the profile activity. Injection is BaseActivity's own: it runs once, as soon as a
 * context is available, through the activity component.
 */
public abstract class ProfileBaseActivity extends BaseActivity {
}
