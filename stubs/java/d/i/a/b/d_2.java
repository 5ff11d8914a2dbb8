package d.i.a.b;

import android.os.Bundle;

import java.util.concurrent.Future;

/**
 * Stand-in for the Xiaomi TSM SDK's account token provider (not served by any registry). The
 * TSM service asks it for a Bundle with "accessToken" and "userId", and tells it when a token
 * stopped working.
 */
public interface d_2 {
    Future<Bundle> getAccessToken(String clientIdOrServiceId);

    void invalidateAccessToken(String token, String clientId);
}
