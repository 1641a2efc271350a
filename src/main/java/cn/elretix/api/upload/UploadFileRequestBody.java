/*
 * Wraps a file as an octet-stream request body that reports how far the send has got. writeTo
 * passes OkHttp's sink through a counting forwarding sink. That sink adds up each written chunk
 * and calls the observer's onProgressChange with the running total and the file length. Content
 * type and length come straight from the wrapped body.
 */
package cn.elretix.api.upload;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A file as a request body that tells the observer how much of it has been sent.
 */
public class UploadFileRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final FileUploadObserver<?> fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver<?> fileUploadObserver) {
        this.requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing, so every progress call divides by the same total.
        final long contentLength = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long bytesWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // For example, a 1000-byte file reaching this sink in chunks of 400, 400 and 200
                // reports 40, 80 and then 100 percent.
                bytesWritten += byteCount;
                fileUploadObserver.onProgressChange(bytesWritten, contentLength);
            }
        });
        requestBody.writeTo(countingSink);
        // Pushes the bytes still buffered into the real sink. Without it the file's tail could
        // stay buffered and the last progress call, at 100 percent, would not happen.
        countingSink.flush();
    }
}
