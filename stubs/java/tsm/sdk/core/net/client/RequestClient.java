package tsm.sdk.core.net.client;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): the client of the TSM server. The server is not reachable from here: every call fails
 * with an IOException.
 */
public class RequestClient {
    private static RequestClient sInstance;

    public static synchronized RequestClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RequestClient();
        }
        return sInstance;
    }

    public Call newCall(final Object request) {
        return new Call(request);
    }

    /** One request to the TSM server. */
    public static class Call {
        private final Object mRequest;

        Call(Object request) {
            mRequest = request;
        }

        public Object execute() throws IOException {
            throw new IOException("TSM server not reachable: " + mRequest.getClass().getSimpleName());
        }
    }
}
