/*
 * Declares two getters returning ApiFlow, named for IO and default dispatchers.
 */
package app.provider;

import app.flow.dropwhile.ApiFlow;

public interface IxraNexRepository {
    ApiFlow getIoDispatcher();

    ApiFlow getDefaultDispatcher();
}
