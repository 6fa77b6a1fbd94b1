/*
 * Robolectric tests that drive the settings screen's help and link buttons the way a user would.
 * Each test reaches ConfigActivity through open(), which walks the launcher, intro and permission
 * screens in turn. Taps go through click(), which runs the main looper afterwards so posted work
 * and re-enabled clicks take effect. Work that finishes on other threads is polled with await().
 * Text assertions read a whole view tree at once through views() and texts(). StandInWatch is
 * reset before each test, and tearDown clears the log server and its system property.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.wearable.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bribevan.android.watchface.base.R;
import it.gmariotti.changelibs.library.view.ChangeLogRecyclerView;
import logserver.LogServer;

/** The settings screen's log, link, change log and brightness help buttons, as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class ScreenButtonsTest {

    /**
     * Prefix for every store link asserted here: the rate button adds details?id= and the app's
     * package, while "more apps" and the logo add dev?id=.
     */
    private static final String STORE = "https://play.google.com/store/apps/";
    private static final String BRIGHTNESS = "bribevan.android.brightnesscontrol";
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Set only by the log test. tearDown stops it when it is non-null, so the test nulls it after
     * stopping it itself.
     */
    private LogServer mServer;

    @Before
    public void setUp() {
        // Resets StandInWatch so one test's watch state does not carry into the next.
        StandInWatch.reset();
    }

    @After
    public void tearDown() {
        // Lets a snackbar time out, so the next test's snackbar doesn't queue behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Drops the log URL so a later test does not post to a server this test has stopped.
        System.clearProperty("logsender.url");
        if (mServer != null) {
            mServer.stop();
        }
    }

    @Test
    public void sendLogPostsAppLinesAndShowsTagOrFailure() throws Exception {
        mServer = new LogServer(0);
        // Points the log sender at the local server before the screen opens, so the send button
        // posts there.
        System.setProperty("logsender.url", mServer.getBaseUrl());
        ConfigActivity a = open();
        // A line under a foreign tag; the assertion on the body later proves that only the app's
        // own lines are sent.
        Log.d("OTHER", "a line of another app");
        click(a, R.id.sendLogBtn);
        // Sending finishes off the main thread; the tag layout becomes visible only when the
        // upload has succeeded.
        await(() -> a.mLogTagLayout.getVisibility() == View.VISIBLE);
        String tag = a.mLogTextTv.getText().toString();
        assertEquals(1, mServer.getPosts().size());
        // The tag shown to the user appears in the post's path, which ties the on-screen tag to
        // the upload.
        assertTrue(mServer.getPosts().get(0).path.contains(tag));
        String body = mServer.getPosts().get(0).body;
        assertTrue(body, body.contains("D/H_WF: LoggingUtil: readLog - start preparing data"));
        assertFalse(body.contains("another app"));
        assertTrue(texts(a.mCoordinatorLayout).contains(a.getString(R.string.send_log_success, tag)));

        // With the server gone, the second send must fail and show the failure snackbar.
        mServer.stop();
        mServer = null;
        click(a, R.id.sendLogBtn);
        await(() -> texts(a.mCoordinatorLayout).contains(a.getString(R.string.send_log_failed)));
    }

    @Test
    public void linkButtonsStartStoreAndMailIntents() {
        ConfigActivity a = open();
        assertEquals(STORE + "details?id=" + a.getPackageName(), started(a, R.id.rateAppBtn).getDataString());
        assertTrue(started(a, R.id.moreAppBtn).getDataString().startsWith(STORE + "dev?id="));
        assertTrue(started(a, R.id.logoLayout).getDataString().startsWith(STORE + "dev?id="));

        // The default locale is switched to Germany so the mail text names German. The finally
        // block restores it for the tests that follow.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Intent mail = started(a, R.id.translationMoreInfoBtn);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:" + a.getString(R.string.developer_email), mail.getDataString());
            String appName = a.getString(R.string.app_name);
            assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(appName));
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(appName));
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("German"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void changeLogDialogListsEntriesOfChangeLogFile() throws Exception {
        ConfigActivity a = open();
        click(a, R.id.openChangeLogBtn);
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("changelog");
        assertTrue(f.getDialog().isShowing());
        // Walks the dialog's view tree and takes the first ChangeLogRecyclerView.
        RecyclerView list = (RecyclerView) views(f.getDialog().getWindow().getDecorView()).stream()
                .filter(v -> v instanceof ChangeLogRecyclerView).findFirst().get();
        // The adapter is filled asynchronously, so the test waits for a non-empty adapter.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        StringBuilder shown = new StringBuilder();
        RecyclerView.Adapter ad = list.getAdapter();
        // Each row is created and bound by hand, so its text is read without depending on layout.
        for (int i = 0; i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            shown.append(texts(h.itemView));
        }
        String xml = new String(a.getResources().openRawResource(R.raw.changelog).readAllBytes(), StandardCharsets.UTF_8);
        // Each match is one expected row, either an entry text or a version name.
        Matcher m = Pattern.compile("<changelogtext>(.*?)</changelogtext>|versionName=\"(.*?)\"").matcher(xml);
        int entries = 0;
        while (m.find()) {
            // Bold markers are stripped because the shown text does not contain them; for example,
            // "[b]New[/b] map" becomes "New map".
            String entry = m.group(1) != null ? m.group(1).replaceAll("\\[/?b\\]", "") : m.group(2);
            assertTrue(entry + " in " + shown, shown.toString().contains(entry));
            entries++;
        }
        // Equal counts mean there are no rows beyond the versions and entries in the raw file.
        assertEquals(entries, ad.getItemCount());
    }

    @Test
    public void brightnessHelpDialogAndDownloadOpenStoreOrInstalledApp() {
        ConfigActivity a = open();
        click(a, R.id.brightnessAppReadMoreBtn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(a.getString(R.string.brightness_issue_message)));
        // The dialog's positive button opens the brightness app's store page, as the download
        // button does while the app is missing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE + "details?id=" + BRIGHTNESS, shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals(STORE + "details?id=" + BRIGHTNESS, started(a, R.id.brightnessAppDownloadBtn).getDataString());

        // Registering a launcher activity for the brightness package makes it count as installed.
        // After that, the download button starts that activity instead of the store.
        ComponentName main = new ComponentName(BRIGHTNESS, BRIGHTNESS + ".MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(main, launcher);
        assertEquals(main, started(a, R.id.brightnessAppDownloadBtn).getComponent());
    }

    // handlePlusMinus: no view of the screen calls it (ConfigActivity only overrides it), so no test.

    /** Launcher, intro skipped, notification permission already granted: the settings screen. */
    private ConfigActivity open() {
        // With the notification permission already granted, the permission screen forwards
        // straight to the settings screen.
        shadowOf(mApp).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class, launch).setup().get();
        intro.findViewById(R.id.introSkipButton).performClick();
        // Starts the intent the intro launched when it was skipped, then follows the permission
        // screen's own forward to ConfigActivity.
        GrantPermissionNotificationActivity permission = Robolectric.buildActivity(
                GrantPermissionNotificationActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        Intent toSettings = shadowOf(permission).getNextStartedActivity();
        return Robolectric.buildActivity(ConfigActivity.class, toSettings).setup().get();
    }

    /** Taps the view, lets the main thread run (ButterKnife's debounce re-enables clicks there). */
    private static void click(ConfigActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view and returns the intent it started, or null if it started none.
     */
    private static Intent started(ConfigActivity a, int id) {
        click(a, id);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Waits for background threads, running the main thread's due work (and its clock) meanwhile. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, each a 50 ms real sleep plus 100 ms of looper time: about 5 s of
        // wall time and 10 s of main-thread time. The final assertion fails if the condition never
        // became true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth first, with each parent before its children.
     */
    private static List<View> views(View v) {
        List<View> all = new ArrayList<>();
        all.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) v).getChildAt(i)));
            }
        }
        return all;
    }

    /**
     * Joins the text of every TextView, one per line, so a contains check can find any single
     * label.
     */
    private static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (View v : views(root)) {
            if (v instanceof TextView) {
                sb.append(((TextView) v).getText()).append('\n');
            }
        }
        return sb.toString();
    }
}
