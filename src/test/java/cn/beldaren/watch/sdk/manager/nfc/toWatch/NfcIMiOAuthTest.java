/*
 * Checks that NfcIMiOAuth answers getAccessToken from shared preferences. The token stored under
 * "userAccessTokenKeyXiaoMi" and the id under "userIdKeyXiaoMi" come back in the Bundle as
 * "accessToken" and "userId".
 */
package cn.beldaren.watch.sdk.manager.nfc.toWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class NfcIMiOAuthTest {

    @Test
    public void tsmGetsTheAppsStoredXiaomiToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // These key strings must be exactly the ones NfcIMiOAuth reads, or the Bundle will not
        // contain the saved values.
        SharePreferenceUtils.saveStringByKey(context, "userAccessTokenKeyXiaoMi", "token-from-login");
        SharePreferenceUtils.saveStringByKey(context, "userIdKeyXiaoMi", "7788");
        Bundle bundle = new NfcIMiOAuth(context).getAccessToken("2882303761517").get();
        assertEquals("token-from-login", bundle.getString("accessToken"));
        assertEquals("7788", bundle.getString("userId"));
    }
}
