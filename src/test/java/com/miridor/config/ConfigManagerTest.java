/*
 * Puts a chosen config on the server's GET v2/config route, calls ConfigManager.refresh(), and
 * waits until ConfigHelper's static fields show the new values. Each test puts the route back to
 * its default seed entry in finally, so later tests see the seed's config again.
 */
package com.miridor.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app-wide config the application fetches reaches ConfigHelper, where the screens read it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void refreshedConfigReachesConfigHelper() {
        JSONObject config = JSON.parseObject("{\"categories\":[{\"id\":\"7\",\"name\":\"亲子\"}],"
                + "\"contactPhone\":\"021-6000-0000\",\"smsCaptchaOn\":true,\"ticketEnoughCount\":5}");
        StandIn.server().put("GET v2/config", config);
        try {
            ConfigManager.getInstance().refresh();
            // Polls contactPhone for up to eight seconds, because the fields are filled after
            // refresh returns. The other fields are then read at once.
            assertTrue(Driver.waitFor(() -> "021-6000-0000".equals(ConfigHelper.contactPhone), 8000));
            assertEquals("亲子", ConfigHelper.categoriesList.get(0).getName());
            assertTrue(ConfigHelper.smsCaptchaOn);
            assertEquals(5, ConfigHelper.ticketEnoughCount);
            assertEquals("11", last().query.get("ct"));
        } finally {
            StandIn.server().put("GET v2/config", JSON.parseObject(JSON.toJSONString(seedConfig())));
        }
    }

    @Test
    public void aConfigWithoutCategoriesStillFillsTheRest() {
        StandIn.server().put("GET v2/config", JSON.parseObject("{\"contactPhone\":\"021-6000-0001\",\"ticketEnoughCount\":3}"));
        try {
            ConfigManager.getInstance().refresh();
            assertTrue(Driver.waitFor(() -> "021-6000-0001".equals(ConfigHelper.contactPhone), 8000));
            assertEquals(3, ConfigHelper.ticketEnoughCount);
            // A config with no categories key must leave categoriesList empty, neither null nor
            // still holding the previous test's 亲子 entry.
            assertTrue(ConfigHelper.categoriesList.isEmpty());
        } finally {
            StandIn.server().put("GET v2/config", JSON.parseObject(JSON.toJSONString(seedConfig())));
        }
    }

    private static server.StubServer.Received last() {
        java.util.List<server.StubServer.Received> got = StandIn.server().received("GET v2/config");
        return got.get(got.size() - 1);
    }

    /**
     * Reads the default seed file as UTF-8 and returns its routes entry for GET v2/config, the
     * value the tests put back. An IOException is rethrown unchecked, so the finally blocks need
     * no catch.
     */
    private static Object seedConfig() {
        try {
            JSONObject seed = JSON.parseObject(new String(java.nio.file.Files.readAllBytes(server.StubServer.defaultSeed()),
                    java.nio.charset.StandardCharsets.UTF_8));
            return seed.getJSONObject("routes").get("GET v2/config");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
