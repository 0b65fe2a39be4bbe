/*
 * Adds common headers to every outgoing request and turns network I/O failures into a local
 * response instead of an exception. The selected language code goes out as both lang and
 * Accept-Language, and a present access token as a Bearer Authorization header; header() replaces
 * any earlier value of the same name.
 */
package network;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AuthInterceptor implements Interceptor {
    public final PreferenceHelper preferenceHelper;

    @Inject
    public AuthInterceptor(PreferenceHelper preferenceHelper) {
        this.preferenceHelper = preferenceHelper;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {

        PreferenceHelper preferenceHelper = this.preferenceHelper;
        Request request = chain.request();


        try {
            Request.Builder header = request.newBuilder().header("Accept", "*/*").header("Connection", "close");
            header.header("lang", preferenceHelper.getSelectedLanguage().code);
            header.header("Accept-Language", preferenceHelper.getSelectedLanguage().code);

            String token = preferenceHelper.getAccessToken();
            // A null token sends the request without Authorization; for token abc the header is
            // Bearer abc.
            if (token != null) {
                header.header("Authorization", "Bearer ".concat(token));
            }
            return chain.proceed(header.build());
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("Network Error").body(ResponseBody.Companion.create("", (MediaType) null)).build();
        } catch (IOException e) {
            e.printStackTrace();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("Network Error").body(ResponseBody.Companion.create("", (MediaType) null)).build();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
