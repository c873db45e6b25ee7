package com.miridor.android.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.miridor.start.Driver;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A message of the app opened in WeChat comes back to WXEntryActivity, which opens the soltebex:// link of
 * its extInfo inside the app; other links are ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryJobTest {

    private static ShowMessageFromWX.Req fromWeChat(String extInfo) {
        WXAppExtendObject object = new WXAppExtendObject();
        object.extInfo = extInfo;
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(object);
        return req;
    }

    @Test
    public void extInfoLinkOpensInsideTheApp() {
        WXEntryActivity entry = (WXEntryActivity) Driver.start(new Intent(Driver.app(), WXEntryActivity.class));
        // what the WeChat SDK hands over when the user opens the message
        entry.onReq(fromWeChat("soltebex://activity_detail?activityId=101"));
        Intent opened = Driver.nextStarted(1000);
        assertEquals("soltebex://activity_detail?activityId=101", opened.getDataString());
        assertEquals(Driver.app().getPackageName(), opened.getPackage());

        entry.onReq(fromWeChat("https://elsewhere.example/x"));
        assertNull(Driver.nextStarted(300));
    }
}
