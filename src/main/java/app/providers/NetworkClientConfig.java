package app.providers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkClientConfig {

        /**
         * Set to 0 in the static block; loading the class to read it also runs the client build
         * below.
         */
        public static final int defaultValue;

        static {
            defaultValue = 0;
            // A client with a logging interceptor is built here but not kept.
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            builder.addInterceptor(logging);
            // The built client is discarded, so the interceptor added above reaches no other
            // client.
            builder.build();
        }

}
