/*
 * Routes a start through the notification permission before opening ConfigActivity. Below SDK 33,
 * or when the permission is already granted, it forwards at once and never shows its layout.
 * Otherwise the button asks for the permission. The result callback forwards whatever the answer
 * was, so the user always reaches ConfigActivity.
 */
package bribevan.android.watchface.base.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bribevan.android.watchface.base.R;

/**
 * Asks for the notification permission where the SDK needs it (33 and up) and it isn't granted
 * yet; granted or refused, it then opens ConfigActivity and finishes.
 */
public class GrantPermissionNotificationActivity extends AppCompatActivity {

    /**
     * Only has to match the check in onRequestPermissionsResult. It tells this request apart from
     * other results.
     */
    private static final int REQUEST_CODE_NOTIFICATIONS = 4711;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // POST_NOTIFICATIONS is a runtime permission only from SDK 33 (TIRAMISU) on. Older devices
        // need nothing and skip the screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            openMainActivity();
            return;
        }
        setContentView(R.layout.activity_grant_permission_notification);
        findViewById(R.id.grantNotificationButton).setOnClickListener(v ->
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATIONS));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read, so a refusal forwards just like a grant. Results for other
        // request codes are ignored.
        if (requestCode == REQUEST_CODE_NOTIFICATIONS) {
            openMainActivity();
        }
    }

    private void openMainActivity() {
        // finish removes this screen, so Back from ConfigActivity does not come back here.
        startActivity(new Intent(this, ConfigActivity.class));
        finish();
    }
}
