/*
 * Passes each country change from the picker to a Kotlin function, handing it the selected country
 * code with a leading plus sign.
 */
package countrypicker;

import com.hbb20.CountryCodePicker;

import kotlin.jvm.functions.Function1;

public final class CountryPickerCallback implements CountryCodePicker.OnCountryChangeListener {
    public final Function1<String, ?> viewBinding;
    public final CountryCodePicker countryPicker;

    public CountryPickerCallback(Function1<String, ?> viewBinding, CountryCodePicker countryPicker) {
        this.viewBinding = viewBinding;
        this.countryPicker = countryPicker;
    }

    @Override
    public final void onCountrySelected() {
        viewBinding.invoke(countryPicker.getSelectedCountryCodeWithPlus());
    }

}
