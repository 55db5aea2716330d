/*
 * Request body that delegates type, length and content to an OkHttp body built from a file or a
 * string, but sends the written bytes through a counting sink so a ProgressListener, when set,
 * sees running totals. writeTo is the only path that reports progress.
 */
package com.bridarel.langooo.api.upload;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import com.bridarel.langooo.utils.LogUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody extends RequestBody {

    private RequestBody delegate;
    /**
     * Package-visible and null unless set; while null, progress is only logged.
     */
    ProgressListener listener;

    public ProgressRequestBody(File file) {
        delegate = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"),file);
    }

    public ProgressRequestBody(String key) {
        delegate = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"),key);
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counting sink sits between the delegate and the real sink; flush pushes bytes still
        // held in the okio buffer through ProgressSink before writeTo returns, otherwise the tail
        // would be neither written nor counted.
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink));
        delegate.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    protected final class ProgressSink extends ForwardingSink {
        /**
         * Each writeTo call makes a new sink, so if the body is written twice the count restarts
         * from zero.
         */
        private long bytesWritten = 0;
        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Counted only after the write succeeds; contentLength() is the delegate's total, such
            // as the file size, so the final report has bytesWritten equal to that total.
            bytesWritten += byteCount;
            LogUtils.logVerbose("=======" + bytesWritten+"   "+contentLength());
            if (listener != null) {
                listener.onProgress(bytesWritten, contentLength());
            }
        }
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentSize);
    }
}
