/*
 * Wraps another zzn stack and turns its Apache HttpResponse back into a zzk. The zzk holds the
 * status code and the header list, plus the entity's length and content stream when an entity
 * exists. Errors from the wrapped stack pass through unchecked, and connect timeouts become
 * SocketTimeoutException.
 */
package com.google.android.libraries.maps.http;

import com.google.android.libraries.maps.a.zzt;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Adapts a {@link zzn} stack to {@link BaseHttpStack}.
 */
final class HttpStackAdapter extends BaseHttpStack {

	private final zzn stack;

	public HttpStackAdapter(zzn stack) {
		this.stack = stack;
	}

	@Override
	public final zzk performRequest(zzt<?> request, Map<String, String> additionalHeaders) {
		try {
			HttpResponse response;
			try {
				// zzb declares no checked exceptions; this lets the catch below compile.
				if (false) {
					throw (ConnectTimeoutException) null;
				}
				response = stack.zzb(request, additionalHeaders);
			} catch (ConnectTimeoutException e) {
				// Report connect timeouts as socket timeouts.
				throw new SocketTimeoutException(e.getMessage());
			}
			int statusCode = response.getStatusLine().getStatusCode();
			Header[] headers = response.getAllHeaders();
			List<com.google.android.libraries.maps.a.zzk> list =
					new ArrayList<>(headers.length);
			for (Header header : headers) {
				list.add(new com.google.android.libraries.maps.a.zzk(
						header.getName(), header.getValue()));
			}
			// With no entity, the result holds only the status and the headers.
			if (response.getEntity() == null) {
				return new zzk(statusCode, list);
			}
			long contentLength = response.getEntity().getContentLength();
			// The cast round-trip rejects lengths outside int range: 3,000,000,000 casts to
			// -1294967296 and fails, while -1 passes unchanged.
			if ((int) contentLength != contentLength) {
				throw new IOException(new StringBuilder(40)
						.append("Response too large: ").append(contentLength).toString());
			}
			return new zzk(statusCode, list,
					(int) response.getEntity().getContentLength(),
					response.getEntity().getContent());
		} catch (Throwable thrown) {
			// Rethrows the original throwable, a checked IOException included, even though this
			// method declares none.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so the cast does nothing at run time and the throwable leaves unchanged.
		// The return type lets callers write "throw sneakyThrow(...)".
		throw (T) thrown;
	}
}
