/*
 * Installment purchase calls that return a kotlinx Flow of Resource. Each of the three steps
 * (checkForBnPl, initiateInstallment and sendAuthenticationCodeRequest) takes its own request body
 * type and returns its own model type, so the bodies cannot be passed to the wrong step without a
 * compile error.
 */
package valudomain;

import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptModel;
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentModel;
import com.garnolio.fenrilin.domain.valu_installments.initiate_installment.ValuInitiateRequestModel;
import com.garnolio.fenrilin.network.request.valu_installments.AuthenticationRequestBody;
import com.garnolio.fenrilin.network.request.valu_installments.CheckForBnPlRequestBody;
import com.garnolio.fenrilin.network.request.valu_installments.InitiateOrderRequestBody;
import kotlinx.coroutines.flow.Flow;
import network.Resource;

/** Implemented by JalviRexRepositoryImpl. */
public interface CheckBnplRepository {

    Flow<Resource<ValuInstallmentModel>> checkForBnPl(CheckForBnPlRequestBody checkForBnPlRequest);

    Flow<Resource<ValuInitiateRequestModel>> initiateInstallment(InitiateOrderRequestBody initiateOrderRequest);

    Flow<Resource<ValuAuthReceiptModel>> sendAuthenticationCodeRequest(AuthenticationRequestBody authenticationRequest);
}
