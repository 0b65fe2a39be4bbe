/*
 * Declares three maintenance calls: units matching a query, a unit's bills filtered by status, and
 * paying bills, which yields MakeOrderData. Each result comes as an ApiFlow of Resource states.
 */
package maintenancedomain;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.maintenance.MaintenanceBills;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.MakeOrderData;
import com.garnolio.fenrilin.network.request.maintenance.PayMaintenanceBillsRequestModel;
import network.Resource;

/** Implemented by MaintenanceRepositoryImpl. */
public interface ViolationRepository {

    ApiFlow<Resource<Units>> getUnits(String query);

    ApiFlow<Resource<MakeOrderData>> payMaintenanceBill(PayMaintenanceBillsRequestModel requestModel);

    ApiFlow<Resource<MaintenanceBills>> getMaintenanceBills(String unitId, String billStatus);
}
