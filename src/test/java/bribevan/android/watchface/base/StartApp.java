/*
 * start() walks a chain of intents, building each activity, pressing the buttons the user or host
 * would press, then taking the next started intent until none is left. show() first runs pending
 * main-looper work, then reads the texts and draws the decor view into a numbered picture.
 * collectTexts() descends the view tree depth first. mScreen is shared by every show() call in one
 * run.
 */
package bribevan.android.watchface.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import bribevan.android.watchface.base.activity.AppIntroActivity;

/**
 * The README's start command: Robolectric plays the host. It starts the launcher activity of the
 * manifest, follows each activity that one starts, and for each screen prints its class and visible
 * texts and writes a PNG under target/screens/. The user's part is paging through the intro; the
 * host's part is answering a permission request (granted).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Pre-incremented in show(), so the first picture is 01-... and the files sort in the order
     * the screens appeared.
     */
    private int mScreen;

    @Test
    public void start() throws Exception {
        // The manifest's launcher activity is resolved here; a null intent would end the loop
        // before any screen is shown.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // The class comes from the intent's explicit component, and setup() takes the activity
            // through create, start, resume and visible before anything is read.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            show(activity);
            // Pages through the intro, one picture per page; the loop ends only once Next stops
            // being VISIBLE, whether hidden or gone.
            if (activity instanceof AppIntroActivity) {
                View next = activity.findViewById(R.id.introNextButton);
                while (next.getVisibility() == View.VISIBLE) {
                    next.performClick();
                    show(activity);
                }
                // Done closes the intro; whatever it starts is collected at the
                // getNextStartedActivity call below.
                activity.findViewById(R.id.introDoneButton).performClick();
            }
            // A screen may ask for permissions on its own while starting. The grant button is
            // pressed only when no request was recorded and the screen has that button.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request == null && activity.findViewById(R.id.grantNotificationButton) != null) {
                activity.findViewById(R.id.grantNotificationButton).performClick();
                request = shadowOf(activity).getLastRequestedPermission();
            }
            // Granting in the shadow application makes later permission checks see the permission
            // as held, and the result callback is then called by hand. For two requested
            // permissions, results is {GRANTED, GRANTED}.
            if (request != null) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            // Takes the intents this activity started, oldest first; null ends the run.
            intent = shadowOf(activity).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                // Not a screen of this app (the permission request the host answered above).
                System.out.println("== started outside the app: " + intent.getAction());
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private void show(Activity activity) throws Exception {
        // Posted work such as layout runs first, so the texts and the picture show the settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getName() + texts);

        // The bitmap takes the decor view's measured size; a width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third picture of AppIntroActivity is named 03-AppIntroActivity.png;
        // past 99 the number grows to three digits.
        File file = new File("target/screens", String.format("%02d-%s.png", ++mScreen, activity.getClass().getSimpleName()));
        // Creates target/screens relative to the working directory; it returns false without
        // failing when the folder already exists.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown() is false when the view or any ancestor is not visible, so a whole hidden
        // subtree adds nothing.
        if (!view.isShown()) return;
        // Buttons are TextViews too, so their labels are listed as well; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
