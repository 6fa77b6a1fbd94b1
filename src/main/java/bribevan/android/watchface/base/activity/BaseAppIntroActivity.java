/*
 * Runs an intro shown as one slide at a time before the main screen. On a first start, the
 * subclass's showAppIntro fills the slide list through addSlide, then the first slide is shown.
 * Next moves one slide forward, and showSlide swaps which of Next or Done is visible. Skip and
 * Done both save the seen flag and call runMainActivity. Once that flag is set, onCreate calls
 * runMainActivity without loading the layout, so the button fields stay null.
 */
package bribevan.android.watchface.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.base.R;

/**
 * Shows the slides that showAppIntro adds, one after another, with Skip, Next and Done. Done or
 * Skip marks the intro as seen and calls runMainActivity; once seen, a later start goes straight on.
 */
abstract public class BaseAppIntroActivity extends AppCompatActivity {

    /**
     * Prefs key of the seen flag. No code here ever resets it.
     */
    private static final String KEY_INTRO_SEEN = "KEY_APP_INTRO_SEEN";

    private final List<Fragment> mSlides = new ArrayList<>();
    private int mPosition;
    private Button mSkipButton;
    private Button mNextButton;
    private Button mDoneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is checked before setContentView, so a returning user never has the intro
        // layout loaded.
        if (Prefs.getBoolean(KEY_INTRO_SEEN, false)) {
            runMainActivity();
            return;
        }
        setContentView(R.layout.activity_app_intro);
        mSkipButton = findViewById(R.id.introSkipButton);
        mNextButton = findViewById(R.id.introNextButton);
        mDoneButton = findViewById(R.id.introDoneButton);
        mSkipButton.setOnClickListener(v -> onIntroFinished());
        mDoneButton.setOnClickListener(v -> onIntroFinished());
        // Goes to the next slide. Next is hidden on the last slide, so this never asks for a slide
        // past the end.
        mNextButton.setOnClickListener(v -> showSlide(mPosition + 1));

        // showAppIntro must call addSlide at least once. If it adds none, showSlide(0) fails on
        // mSlides.get(0).
        showAppIntro();
        showSlide(0);
    }

    protected void addSlide(Fragment fragment) {
        mSlides.add(fragment);
    }

    private void showSlide(int position) {
        mPosition = position;
        // commitNow puts the fragment in place at once, before the buttons are updated below.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.introSlideContainer, mSlides.get(position))
                .commitNow();
        // With a single slide, position 0 is already the last one, so only Done and Skip show.
        boolean last = position == mSlides.size() - 1;
        mNextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        mDoneButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    private void onIntroFinished() {
        Prefs.putBoolean(KEY_INTRO_SEEN, true);
        runMainActivity();
    }

    protected abstract void showAppIntro();

    protected abstract void runMainActivity();
}
