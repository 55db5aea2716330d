/*
 * Stores a user through SessionHelper, re-inits it as a fresh start would, and checks that the
 * user is read back from storage as a new object with the same token and id, until clear() empties
 * it.
 */
package com.bridarel.langooo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.bridarel.langooo.ui.bean.UserBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionHelperTest {

    @Test
    public void signedInUserIsReadBackFromStorageUntilCleared() {
        // The JSON uses the field names UserBean is read with, so the uid, token and phone fill
        // the bean.
        UserBean user = new Gson().fromJson("{\"uid\":7,\"authenticationToken\":\"t7\",\"telephone\":\"13800000007\"}", UserBean.class);
        SessionHelper.setUser(user);

        // as at the next start: the session is read from what was stored, not from the object handed in
        SessionHelper.init(RuntimeEnvironment.getApplication());
        UserBean stored = SessionHelper.getUser();
        assertNotSame(user, stored);
        assertEquals("t7", stored.getAuthenticationToken());
        // The user id comes from the uid field of the stored user.
        assertEquals(7, SessionHelper.getUserId());

        // After clear() there is no user, and the id falls back to 0.
        SessionHelper.clear();
        assertNull(SessionHelper.getUser());
        assertEquals(0, SessionHelper.getUserId());
    }
}
