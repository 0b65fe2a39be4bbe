/*
 * Declares the injection entry point that the onboarding base fragment casts its component to.
 */
package onboarding;

import com.garnolio.fenrilin.presentation.ui.brokerage.onboarding.OnBoardingFragment;

public interface OnBoardingInjector {
    void injectOnBoarding(OnBoardingFragment onBoardingFragment);
}
