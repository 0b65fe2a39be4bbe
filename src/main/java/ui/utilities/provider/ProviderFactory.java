package ui.utilities.provider;

import app.flow.dropwhile.ApiFlow;

public interface ProviderFactory {
    /**
     * Each call builds an ApiFlow for the given inventory flag.
     */
    ApiFlow create(boolean inventory);
}
