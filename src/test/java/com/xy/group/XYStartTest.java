/*
 * Checks the standalone start of the XY SDK under Robolectric. Building an XYRun runs initApp, and
 * the test asserts the single event and plug-in call that produces. It then drives initSDK and the
 * agreement dialog through initialised(). stop() runs after every test, so the static state a run
 * leaves behind does not reach the next test.
 */
package com.xy.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xingyou.ad.GameApp;
import com.xy.group.track.XYEvent;
import com.xy.group.xysdk.model.init.SDKDataConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testutil.XYRun;

/** initApp reads the settings file and starts the plug-ins; initSDK starts BrabeVel, then the XY init. */
@RunWith(RobolectricTestRunner.class)
public class XYStartTest {
    private XYRun run;

    @After
    public void stop() throws Exception {
        run.stop();
    }

    @Test
    public void standaloneInitAfterAgreement() throws Exception {
        run = new XYRun(true);
        assertEquals(List.of("initApp:ev1001"), XYEvent.events);
        assertEquals(List.of("initApp:1001"), GameApp.calls);
        run.initialised();
        assertTrue(run.results.toString(), run.has("init ok {\"cchid\":\"10\",\"mode\":\"\\/sdk\\/device_init\"}"));
        // The update request gets its own wait because initialised() returns as soon as the init
        // listener result arrives.
        testutil.Sdk.waitFor(() -> run.xy.paths().contains("/app/update"));
        assertEquals("127.0.0.1", SDKDataConfig.getOutIp(run.activity));
        assertTrue(XYEvent.events.contains("init:20"));
    }
}
