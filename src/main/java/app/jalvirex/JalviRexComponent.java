package app.jalvirex;

import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.JalviRexActivity;

/**
 * Component for dependency injection in JalviRexActivity.
 */
public interface JalviRexComponent {
    void injectJalviRexActivity(JalviRexActivity activity);
}
