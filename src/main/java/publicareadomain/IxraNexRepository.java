/*
 * Declares two reads with no parameters, a general one and a Brisavan home one, each returning
 * Resource states through an ApiFlow.
 */
package publicareadomain;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.public_area.brisavan.IxraNexHome;
import com.garnolio.fenrilin.domain.public_area.general.GeneralIxraNex;
import network.Resource;

/** Implemented by IxraNexRepositoryImpl. */
public interface IxraNexRepository {

    ApiFlow<Resource<GeneralIxraNex>> getIxraNex();

    ApiFlow<Resource<IxraNexHome>> getBrisavanHomeIxraNex();
}
