/*
 * Receives the callbacks of one network request and collects its response body into a
 * ResponseSink. The first callback creates the sink from the response info and hands the request a
 * 131072-byte direct buffer. Each buffer callback drains that buffer into the sink and hands it
 * back for reuse. Redirects become errors, while failure and completion are posted as tasks to the
 * request's executor.
 */
package com.google.android.libraries.maps.streaming;

import com.google.android.libraries.maps.jj.zzat;
import com.google.android.libraries.maps.logging.ErrorReporter;
import com.google.android.libraries.maps.nh.zzaa;
import com.google.android.libraries.maps.nh.zzac;
import com.google.android.libraries.maps.nh.zzae;

import java.nio.Buffer;
import java.nio.ByteBuffer;

final class StreamResponseListener extends zzac {
    public final StreamingRequestImpl context;
    public final zzat errorHandler;
    public final ResponseSinkFactory sinkFactory;
    public ResponseSink sink;

    public StreamResponseListener(StreamingRequestImpl streamingRequestImpl, zzat errorHandler, ResponseSinkFactory responseSinkFactory) {
        this.context = streamingRequestImpl;
        this.errorHandler = errorHandler;
        this.sinkFactory = responseSinkFactory;
    }

    @Override
    public final void zza(zzaa urlRequest, zzae responseInfo) {
        try {
            // sink must be set here before any buffer callback, because a null sink there throws
            // when its fields are read, and that error goes to the error handler.
            this.sink = this.sinkFactory.create(responseInfo);
            urlRequest.zza(ByteBuffer.allocateDirect(131072));
        } catch (Exception e) {
            // On failure, this callback hands no buffer to the request.
            this.errorHandler.zza(e);
        }
    }

    @Override
    public final void zza(zzaa urlRequest, zzae responseInfo, String str) {
        // The exception is reported and handed to the error handler.
        Exception runtimeException = new RuntimeException(new StringBuilder(String.valueOf("Unexpected redirect received from GMM Server for request: ").length() + String.valueOf(this.context.request.getClass().getName()).length()).append("Unexpected redirect received from GMM Server for request: ").append(this.context.request.getClass().getName()).toString());
        ErrorReporter.reportError();
        this.errorHandler.zza(runtimeException);
    }

    @Override
    public final void zza(zzaa urlRequest, zzae responseInfo, ByteBuffer byteBuffer) {
        ((Buffer) byteBuffer).flip();
        try {
            ResponseSink responseSink = this.sink;
            if (responseSink.buffer != null) {
                // A body larger than the fixed capacity makes put throw BufferOverflowException,
                // which the catch below reports.
                responseSink.buffer.put(byteBuffer);
            } else if (responseSink.outputStream != null) {
                byte[] bArr = new byte[byteBuffer.remaining()];
                byteBuffer.get(bArr);
                responseSink.outputStream.write(bArr, 0, bArr.length);
            } else {
                throw new NullPointerException("Neither the ByteBuffer nor the ByteArrayOutputStream is non-null!");
            }
        } catch (Exception e) {
            this.errorHandler.zza(e);
        }
        ((Buffer) byteBuffer).clear();
        urlRequest.zza(byteBuffer);
    }

    @Override
    public final void zza(zzaa urlRequest, zzae responseInfo, com.google.android.libraries.maps.nh.zzh failure) {
        // The failure is handled on the executor, not inside this callback.
        this.context.executor.execute(new ResponseDispatchTask(this, failure));
    }

    @Override
    public final void zzb(zzaa urlRequest, zzae responseInfo) {
        // Completion is posted to the executor the same way.
        this.context.executor.execute(new CompletionTask(this));
    }

    @Override
    public final void zzc(zzaa urlRequest, zzae responseInfo) {
    }
}
