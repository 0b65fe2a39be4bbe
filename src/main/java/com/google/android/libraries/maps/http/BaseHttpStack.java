package com.google.android.libraries.maps.http;

import com.google.android.libraries.maps.a.zzt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public abstract class BaseHttpStack implements zzn {

	/**
	 Performs an HTTP request with the given parameters.
	 *
	 @param request
	 the request to perform
	 @param additionalHeaders
	 additional headers
	 @return the HTTP response
	 */
	public abstract zzk performRequest(zzt<?> request, Map<String, String> additionalHeaders);

	/**
	 Converts the result of {@link #performRequest(zzt, Map)} into an Apache {@link HttpResponse}.
	 */
	@Override
	@Deprecated
	public final HttpResponse zzb(zzt<?> request, Map<String, String> additionalHeaders) {
		zzk httpHeaderData = performRequest(request, additionalHeaders);
		// The status line is always HTTP/1.1 with an empty reason phrase, whatever the stack
		// actually used.
		ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
		BasicHttpResponse basicHttpResponse =
				new BasicHttpResponse(new BasicStatusLine(protocolVersion, httpHeaderData.zza, ""));
		List<Header> list = new ArrayList<>();
		// Headers are copied in order, and duplicates are kept.
		for (com.google.android.libraries.maps.a.zzk header : Collections.unmodifiableList(httpHeaderData.zzb)) {
			list.add(new BasicHeader(header.zza, header.zzb));
		}
		basicHttpResponse.setHeaders(list.toArray(new Header[0]));

		// Without a body no entity is set, so getEntity() on the result returns null.
		if (httpHeaderData.zzd != null) {
			BasicHttpEntity basicHttpEntity = new BasicHttpEntity();
			basicHttpEntity.setContent(httpHeaderData.zzd);
			// The length comes from zzc, not from reading the stream.
			basicHttpEntity.setContentLength((long) httpHeaderData.zzc);
			basicHttpResponse.setEntity(basicHttpEntity);
		}
		return basicHttpResponse;
	}

}
