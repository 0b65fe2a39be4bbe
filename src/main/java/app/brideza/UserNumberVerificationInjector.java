/*
 * Entry point a component implements so the user number verification fragment gets injected.
 */
package app.brideza;

import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.user_verification.UserNumberVerificationFragment;

public  interface UserNumberVerificationInjector {
    void inject(UserNumberVerificationFragment fragment);
}
