package app.jalderel;

import com.garnolio.fenrilin.presentation.ui.beach_conditions.details.JaldeRelFragment;

/**
 * Injection hook that JaldeRelFragmentBase casts its component to and calls once.
 */
public interface JaldeRelInjector {
    void inject(JaldeRelFragment jaldeRelFragment);
}
