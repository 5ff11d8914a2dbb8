/*
 * Checks that MiOAuthImpl gives out tokens to a signed-in user. With a user id set on
 * i_2.sSignedInUserId, the future from getAccessToken yields a Bundle with an accessToken and that
 * userId. A second instance returns the same token, and after invalidateAccessToken the next
 * request returns a different one. With no user id set, the future yields null.
 */
package cn.beldaren.watch.sdk.manager.nfc.toWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.account.openauth.i_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiOAuthImplTest {
    private static final String CLIENT_ID = "2882303761517";

    @After
    public void signOut() {
        // sSignedInUserId is static, so it is cleared after each test; otherwise one test's
        // sign-in would leak into the next.
        i_2.sSignedInUserId = null;
    }

    @Test
    public void tsmGetsTokenFromOAuthThenFromStore() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        i_2.sSignedInUserId = "7788";
        // the TSM service asks the provider for a token, as it does before a card operation
        MiOAuthImpl auth = new MiOAuthImpl(activity);
        Bundle first = auth.getAccessToken(CLIENT_ID).get();
        assertNotNull(first.getString("accessToken"));
        assertEquals("7788", first.getString("userId"));
        // A fresh instance gets the same token back, so the token is kept beyond the instance that
        // first obtained it.
        Bundle again = new MiOAuthImpl(activity).getAccessToken(CLIENT_ID).get();
        assertEquals(first.getString("accessToken"), again.getString("accessToken"));
        assertEquals("7788", again.getString("userId"));

        // Invalidating the current token forces the next getAccessToken to return a new one.
        auth.invalidateAccessToken(first.getString("accessToken"), CLIENT_ID);
        Bundle renewed = auth.getAccessToken(CLIENT_ID).get();
        assertNotEquals(first.getString("accessToken"), renewed.getString("accessToken"));
    }

    @Test
    public void noSignedInAccountGivesNoBundle() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(new MiOAuthImpl(activity).getAccessToken(CLIENT_ID).get());
    }
}
