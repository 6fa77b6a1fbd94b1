package bribevan.android.watchface.shared.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void slidingExpirationKeepsTheValueUntilTheWindowPasses() throws Exception {
        SlidingExpirationManager weather = new SlidingExpirationManager(mApp, "weatherTime", "weatherCity", 300, 1);
        assertTrue(weather.isExpired());
        assertEquals(SlidingExpirationManager.INVALID_OR_DEFAULT_VALUE, weather.getExpirationValue());
        List<String> expired = new ArrayList<>();
        weather.setOnExpiredListener(mgr -> expired.add(mgr.getExpirationValue()));

        weather.slideExpiration("Brno");
        assertFalse(weather.isExpired());
        assertTrue(weather.startExpirationCheck());
        assertEquals(0, expired.size());
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(weather.isExpired());
        assertEquals("[Brno]", expired.toString());

        weather.slideExpirationAndRestartExpirationCheck();
        assertFalse(weather.isExpired());
        weather.expire();
        assertEquals("[Brno, Brno]", expired.toString());
    }

    @Test
    public void timeLoggerLogsTheTimeBetweenSplits() {
        TLManager.gi().start("Load presets");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        TLManager.gi().addSplit("read", "LOAD PRESETS");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        TLManager.gi().addSplit("applied", "load presets");
        TLManager.gi().dumpToLog("Load presets");

        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("H_WF")) {
            if (item.msg.startsWith("Load presets")) lines.add(item.msg);
        }
        assertEquals("[Load presets: begin, Load presets:      25 ms, read, Load presets:      15 ms, applied, Load presets: end, 40 ms]",
                lines.toString());
    }

    @Test
    public void stringConverterPassesRawText() throws Exception {
        StringConverter converter = new StringConverter();
        assertEquals("{\"temp\": 21}", converter.fromBody(new TypedByteArray("application/json",
                "{\"temp\":\n 21}\n".getBytes(StandardCharsets.UTF_8)), String.class));

        TypedOutput body = converter.toBody("q=Brno");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.writeTo(out);
        assertEquals("q=Brno", out.toString("UTF-8"));
    }
}
