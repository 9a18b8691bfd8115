// Stand-in for ExoPlayer's RTMP extension (extension-rtmp is not served and needs librtmp): reads an rtmp:// URL
// over HTTP from the same host and path, which is how the stand-in server offers its live stream.
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class RtmpDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        final DataSource http = new DefaultHttpDataSource.Factory().createDataSource();
        return new DataSource() {
            @Override
            public void addTransferListener(TransferListener transferListener) {
                http.addTransferListener(transferListener);
            }

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                Uri uri = dataSpec.uri;
                // Host, port and path stay as they are, so a URL without a port goes to HTTP's
                // port 80, not RTMP's 1935; other schemes pass through unchanged.
                if ("rtmp".equals(uri.getScheme())) uri = uri.buildUpon().scheme("http").build();
                return http.open(dataSpec.withUri(uri));
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return http.read(buffer, offset, length);
            }

            @Override
            public Uri getUri() {
                return http.getUri();
            }

            @Override
            public Map<String, List<String>> getResponseHeaders() {
                return http.getResponseHeaders();
            }

            @Override
            public void close() throws IOException {
                http.close();
            }
        };
    }
}
