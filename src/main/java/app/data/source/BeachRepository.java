/*
 * Creates ApiFlow instances, either with defaults or from two given keys.
 */
package app.data.source;

import app.flow.dropwhile.ApiFlow;

public interface BeachRepository {

    ApiFlow createDefault();

    ApiFlow createWithKeys(String k, String secretKey);

}
