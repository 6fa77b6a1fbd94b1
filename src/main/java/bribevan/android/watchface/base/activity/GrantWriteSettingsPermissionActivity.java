package bribevan.android.watchface.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import bribevan.android.watchface.base.utils.ActionManager;

/**
 * Opens the "modify system settings" screen for this app; when the user comes back with the
 * permission granted, the hotspot state asked for in INTENT_EXTRA_BOOLEAN is applied. Finishes
 * either way.
 */
public class GrantWriteSettingsPermissionActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_WRITE_SETTINGS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is already waiting for the settings screen to return.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
            boolean canWrite = Settings.System.canWrite(this);
            Log.d("H_WF", "GrantWriteSettingsPermissionActivity canWrite:" + canWrite);
            if (canWrite) {
                boolean enable = getIntent().getBooleanExtra("INTENT_EXTRA_BOOLEAN", false);
                ActionManager actionManager = ActionManager.getInstance();
                actionManager.setContext(getApplicationContext());
                actionManager.enableTethering(enable);
            }
            finish();
        }
    }
}
