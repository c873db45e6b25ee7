/*
 * Tests the event order of the singleton AccountService through one listener that records each
 * callback as a string. A first update logs a user in and counts as an account change. An update
 * with the same id and a new name counts only as a profile change. Logout is an account change to
 * id -1 with no stored profile. Once the listener is removed, further updates and logouts no
 * longer reach it.
 */
package com.miridor.lib.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obdelia.azeroth.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Login state: screens ask isLogined and listen for account and profile changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountServiceTest {

    @Test
    public void anotherUserIsAnAccountChangeTheSameUserAProfileChangeAndLogoutEndsTheLogin() {
        // Utils is given the Robolectric application before the service is touched.
        Utils.init(RuntimeEnvironment.getApplication());
        AccountService service = AccountService.getInstance();
        List<String> events = new ArrayList<>();
        AccountListener listener = new AccountListener() {
            @Override
            public void onAccountChanged(AccountService accountService) {
                events.add("account:" + accountService.userId());
            }

            @Override
            public void onProfileChanged(AccountService accountService) {
                events.add("profile:" + accountService.profile().getUserName());
            }

            @Override
            public void onLoginCanceled(AccountService accountService) {
                events.add("canceled");
            }
        };
        service.addListener(listener);
        try {
            UserProfile profile = new UserProfile();
            profile.setUserId(4711);
            profile.setUserName("ann");
            // The first update on a logged-out service records an account change carrying id 4711.
            service.update(profile);
            assertTrue(service.isLogined());
            assertEquals("ann", service.read().getUserName());

            UserProfile renamed = profile.copy();
            renamed.setUserName("bob");
            // The copy keeps id 4711, so only the name differs and this records a profile change,
            // not an account change.
            service.update(renamed);

            service.logout();
            assertFalse(service.isLogined());
            assertEquals(-1, service.userId());
            assertNull(service.read());

            // The exact order is asserted, and no "canceled" entry may appear.
            assertEquals(Arrays.asList("account:4711", "profile:bob", "account:-1"), events);
        } finally {
            // Removed in finally because the singleton outlives this test and would keep calling
            // the listener.
            service.removeListener(listener);
        }
        // After removal, this update and logout must add nothing: the list stays at its 3 entries.
        service.update(new UserProfile());
        service.logout();
        assertEquals(3, events.size());
    }
}
