package countrypicker;

import com.hbb20.CountryCodePicker;

import nm.l_2;

/**
 * Holds the binding and picker it was built with; both are fixed at construction and never
 * reassigned.
 */
public final class CountryPickerCallback implements CountryCodePicker.e_2 {
    public final l_2 viewBinding;
    public final CountryCodePicker countryPicker;

    public CountryPickerCallback(l_2 viewBinding, CountryCodePicker countryPicker) {
        this.viewBinding = viewBinding;
        this.countryPicker = countryPicker;
    }

}
