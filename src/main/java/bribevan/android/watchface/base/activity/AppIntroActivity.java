/*
 * Sets up the app's intro flow by overriding two hooks of BaseAppIntroActivity. One hook adds
 * seven layout slides in a fixed order. The other starts GrantPermissionNotificationActivity and
 * closes this screen.
 */
package bribevan.android.watchface.base.activity;

import android.content.Intent;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.fragment.AppIntroFragment;

public class AppIntroActivity extends BaseAppIntroActivity {

    @Override
    protected void runMainActivity() {
        Intent intent = new Intent(getApplicationContext(), GrantPermissionNotificationActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if GrantPermissionNotificationActivity is already in the
        // task, the activities above it are cleared instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing here removes the intro from the back stack, so Back from the next screen does
        // not return to the slides.
        finish();
    }

    @Override
    protected void showAppIntro() {
        // Slides appear in the order they are added, so reordering these calls reorders the intro.
        addSlide(AppIntroFragment.newInstance(R.layout.fragment_first_intro));
        addSlide(AppIntroFragment.newInstance(R.layout.fragment_aw2_intro));
        addSlide(AppIntroFragment.newInstance(R.layout.fragment_second_intro));
        addSlide(AppIntroFragment.newInstance(R.layout.fragment_event_detail_intro));
        addSlide(AppIntroFragment.newInstance(R.layout.fragment_languages_intro));
        addSlide(AppIntroFragment.newInstance(R.layout.fragment_five_intro));
        addSlide(AppIntroFragment.newInstance(R.layout.fragment_bg_colo_intro));
    }
}
