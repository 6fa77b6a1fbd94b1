/*
 * Binds the config screen's views into ConfigActivity's fields and sends clicks on selected views
 * to the activity's onClick, using ButterKnife's helper methods. The constructor first lets the
 * BaseAppFeaturesActivity_ViewBinding parent bind its own views. It then looks up each id under
 * one source view. Required views must exist with the right type, while optional ones may be
 * absent and stay null. Every clickable view is kept in a private holder field so unbind can later
 * detach its listener. unbind reverses the work by nulling the activity's fields, removing
 * listeners and calling the parent's unbind last, and it may succeed only once per binding.
 */
package bribevan.android.watchface.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import bribevan.android.watchface.base.R;

/**
 * Extends the parent binding so one object covers both the base activity's views and this
 * screen's. The parent's own fields are bound and cleared through the super calls, not in this
 * class.
 */
public class ConfigActivity_ViewBinding extends BaseAppFeaturesActivity_ViewBinding {
  /**
   * Non-null from the constructor until unbind. unbind treats null here as the sign that the
   * bindings were already cleared.
   */
  private ConfigActivity target;

  /**
   * Holders for views that got a click listener. Unlike the activity's fields, these keep the raw
   * View so unbind can call setOnClickListener(null) on it. The ten holders from
   * unlockPremiumButtonView through theme2IconView are always set once the constructor returns.
   */
  private View unlockPremiumButtonView;

  private View fullHourTestBtnView;

  private View lostConnTestBtnView;

  private View messageBarBorderColorSelectorLayoutView;

  private View messageBarColorSelectorLayoutView;

  private View textColorSelectorLayoutView;

  private View bgColorSelectorLayoutView;

  private View currentTimeIndicatorColorSelectorLayoutView;

  private View theme1IconView;

  private View theme2IconView;

  /**
   * From here down to donateBtnView, the eleven holders come from plain findViewById and stay null
   * when the layout lacks the id. That is why unbind tests each of them before use.
   */
  private View reconnectButtonView;

  private View moreAppBtnView;

  private View logoLayoutView;

  private View rateAppBtnView;

  private View openChangeLogBtnView;

  private View sendLogBtnView;

  private View translationMoreInfoBtnView;

  private View savePresetButtonView;

  private View resetPresetButtonView;

  private View restorePurchaseBtnView;

  private View donateBtnView;

  /**
   * Uses the window's decor view as the search root, so every view in the activity window can be
   * reached. The content view must already be set when this runs; otherwise the required lookups
   * below find nothing and throw.
   */
  public ConfigActivity_ViewBinding(ConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root every id is searched under. If it lacks a required id, construction throws
   * partway through, and the activity fields assigned before that point keep their values.
   */
  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    // The parent binding runs first, so its views are bound before this screen's. If it throws,
    // nothing below runs.
    super(target, source);

    // Stored so unbind can reach the same activity. The listeners below capture the final
    // parameter instead, so they do not read this field.
    this.target = target;

    // Scratch variable reused for every view that also needs a listener. It carries the uncast
    // View from the lookup to the holder field and to setOnClickListener.
    View view;
    // findRequiredViewAsType looks the id up under source and casts the view to the given class. A
    // missing id, or a view of another type, makes it throw. The quoted text names the field in
    // that error message.
    target.mNotConnectedContainer = Utils.findRequiredViewAsType(source, R.id.notConnectedContainer, "field 'mNotConnectedContainer'", LinearLayout.class);
    // Both launcher-type radio buttons are bound as separate fields; any grouping between them
    // comes from the layout, not from this code.
    target.mLauncherType32Rb = Utils.findRequiredViewAsType(source, R.id.launcherType32Rb, "field 'mLauncherType32Rb'", RadioButton.class);
    target.mLauncherType22Rb = Utils.findRequiredViewAsType(source, R.id.launcherType22Rb, "field 'mLauncherType22Rb'", RadioButton.class);
    // mNotConnectedContainer and mConnectedContainer are both required, so the layout must hold
    // both containers at the same time.
    target.mConnectedContainer = Utils.findRequiredViewAsType(source, R.id.connectedContainer, "field 'mConnectedContainer'", LinearLayout.class);
    // The temperature and unit radio buttons are four independent fields; this code does not link
    // checking one to any other.
    target.mCelsiusRb = Utils.findRequiredViewAsType(source, R.id.celsiusRadioButton, "field 'mCelsiusRb'", RadioButton.class);
    target.mFahrenheitRb = Utils.findRequiredViewAsType(source, R.id.fahrenheitRadioButton, "field 'mFahrenheitRb'", RadioButton.class);
    target.mMetricRb = Utils.findRequiredViewAsType(source, R.id.metricRadioButton, "field 'mMetricRb'", RadioButton.class);
    target.mImperialRb = Utils.findRequiredViewAsType(source, R.id.imperialRadioButton, "field 'mImperialRb'", RadioButton.class);
    // The preview image and the day, time and AM/PM text views are plain bindings; nothing here
    // sets their content.
    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'mPreviewImage'", ImageView.class);
    target.mDayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'mDayTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
    target.mAmPmTv = Utils.findRequiredViewAsType(source, R.id.amPmTv, "field 'mAmPmTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'mVersionTv'", TextView.class);
    // Spinners are bound without adapters or selection listeners. Anything beyond the reference
    // has to be attached by the activity.
    target.mIntervalSpinner = Utils.findRequiredViewAsType(source, R.id.intervalSpinner, "field 'mIntervalSpinner'", Spinner.class);
    target.mScreenTimeSpinner = Utils.findRequiredViewAsType(source, R.id.screenTimeSpinner, "field 'mScreenTimeSpinner'", Spinner.class);
    target.mConnectedToTv = Utils.findRequiredViewAsType(source, R.id.connectedToTv, "field 'mConnectedToTv'", TextView.class);
    // The alert text views are looked up by the ids screenTimeAlert and weatherIntervalAlert,
    // which are not spelled the same as their fields. An error message would name the field, not
    // the id.
    target.mScreenTimeAlertTv = Utils.findRequiredViewAsType(source, R.id.screenTimeAlert, "field 'mScreenTimeAlertTv'", TextView.class);
    target.mWeatherIntervalAlertTv = Utils.findRequiredViewAsType(source, R.id.weatherIntervalAlert, "field 'mWeatherIntervalAlertTv'", TextView.class);
    target.mShowTouchFeedbackSwitch = Utils.findRequiredViewAsType(source, R.id.showTouchFeedbackSwitch, "field 'mShowTouchFeedbackSwitch'", Switch.class);
    // Optional lookup. It returns null instead of throwing when logTagLayout is absent, so
    // mLogTagLayout and mLogTextTv may be null after binding, and any use of them has to check. A
    // view that has this id but another type still fails the cast.
    target.mLogTagLayout = Utils.findOptionalViewAsType(source, R.id.logTagLayout, "field 'mLogTagLayout'", RelativeLayout.class);
    target.mLogTextTv = Utils.findOptionalViewAsType(source, R.id.logTag, "field 'mLogTextTv'", TextView.class);
    // The four shortcut spinners are numbered 1 to 4 by id, and each is a separate lookup. A
    // missing qaSpinner3 therefore throws after spinners 1 and 2 are already assigned.
    target.mQaShortcutSpinner1 = Utils.findRequiredViewAsType(source, R.id.qaSpinner1, "field 'mQaShortcutSpinner1'", Spinner.class);
    target.mQaShortcutSpinner2 = Utils.findRequiredViewAsType(source, R.id.qaSpinner2, "field 'mQaShortcutSpinner2'", Spinner.class);
    target.mQaShortcutSpinner3 = Utils.findRequiredViewAsType(source, R.id.qaSpinner3, "field 'mQaShortcutSpinner3'", Spinner.class);
    target.mQaShortcutSpinner4 = Utils.findRequiredViewAsType(source, R.id.qaSpinner4, "field 'mQaShortcutSpinner4'", Spinner.class);
    // The slow, normal and fast blink options are three radio buttons bound one by one, with no
    // group object between them here.
    target.mBlinkSlowRb = Utils.findRequiredViewAsType(source, R.id.blinkSlowRb, "field 'mBlinkSlowRb'", RadioButton.class);
    target.mBlinkNormalRb = Utils.findRequiredViewAsType(source, R.id.blinkNormalRb, "field 'mBlinkNormalRb'", RadioButton.class);
    target.mBlinkFastRb = Utils.findRequiredViewAsType(source, R.id.blinkFastRb, "field 'mBlinkFastRb'", RadioButton.class);
    target.mLanguageSpinner = Utils.findRequiredViewAsType(source, R.id.languageSpinner, "field 'mLanguageSpinner'", Spinner.class);
    target.mLanguageEnableTranslationSwitch = Utils.findRequiredViewAsType(source, R.id.languageEnableTranslationSwitch, "field 'mLanguageEnableTranslationSwitch'", Switch.class);
    target.mTranslationLayout = Utils.findRequiredViewAsType(source, R.id.translationLayout, "field 'mTranslationLayout'", RelativeLayout.class);
    target.mLanguageSupportedTv = Utils.findRequiredViewAsType(source, R.id.languageSupportedTv, "field 'mLanguageSupportedTv'", TextView.class);
    target.mTimeZoneSpinner = Utils.findRequiredViewAsType(source, R.id.timezoneSpinner, "field 'mTimeZoneSpinner'", Spinner.class);
    target.mTimezoneEnableForDigitalTimeSwitch = Utils.findRequiredViewAsType(source, R.id.timezoneEnableForDigitalTimeSwitch, "field 'mTimezoneEnableForDigitalTimeSwitch'", Switch.class);
    target.mTimezoneShowLabelSwitch = Utils.findRequiredViewAsType(source, R.id.timezoneShowLabelSwitch, "field 'mTimezoneShowLabelSwitch'", Switch.class);
    // The label field is bound as an EditText. A plain TextView with this id would fail the type
    // check and throw.
    target.mTimezoneLabelEdt = Utils.findRequiredViewAsType(source, R.id.timezoneLabelEdt, "field 'mTimezoneLabelEdt'", EditText.class);
    target.mShowTimezoneLabelLayout = Utils.findRequiredViewAsType(source, R.id.showTimezoneLabelLayout, "field 'mShowTimezoneLabelLayout'", LinearLayout.class);
    target.mShowTimezoneLayout = Utils.findRequiredViewAsType(source, R.id.showTimezoneLayout, "field 'mShowTimezoneLayout'", LinearLayout.class);
    target.mTimezoneIgnoreDstSwitch = Utils.findRequiredViewAsType(source, R.id.timezoneIgnoreDstSwitch, "field 'mTimezoneIgnoreDstSwitch'", Switch.class);
    target.mTimezoneEditLabelLayout = Utils.findRequiredViewAsType(source, R.id.timezoneEditLabelLayout, "field 'mTimezoneEditLabelLayout'", RelativeLayout.class);
    target.mTimezoneEditLabelSwitch = Utils.findRequiredViewAsType(source, R.id.timezoneEditLabelSwitch, "field 'mTimezoneEditLabelSwitch'", Switch.class);
    target.mDateFormatSpinner = Utils.findRequiredViewAsType(source, R.id.dateFormatSpinner, "field 'mDateFormatSpinner'", Spinner.class);
    // Premium section: the layout and text are plain bindings, while the unlock button just below
    // is also made clickable.
    target.mPremiumContentLayout = Utils.findRequiredViewAsType(source, R.id.premiumContentLayout, "field 'mPremiumContentLayout'", LinearLayout.class);
    target.mPremiumContentTv = Utils.findRequiredViewAsType(source, R.id.premiumContentTv, "field 'mPremiumContentTv'", TextView.class);
    // Two-step form used for views that get a listener. findRequiredView returns the plain View,
    // which is kept for unbind, and castView then checks and casts it for the activity field. The
    // error text names mPremiumContentButton, not the unlockPremiumButton id.
    view = Utils.findRequiredView(source, R.id.unlockPremiumButton, "field 'mPremiumContentButton'");
    // castView throws if the view is not an AppCompatButton. In that case the holder and listener
    // below are never set.
    target.mPremiumContentButton = Utils.castView(view, R.id.unlockPremiumButton, "field 'mPremiumContentButton'", AppCompatButton.class);
    // Kept so unbind can detach the listener from this exact view.
    unlockPremiumButtonView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable step it posts to the main
    // thread has run. Its flag is shared by every such listener, so a tap on a second control
    // within that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this class forwards to the same target.onClick, so the clicked view
        // passed along is the only information the handler gets about which control fired.
        target.onClick(clickedView);
      }
    });
    target.mWeatherUpdateIntervalLayout = Utils.findRequiredViewAsType(source, R.id.weatherUpdateInvervalLayout, "field 'mWeatherUpdateIntervalLayout'", RelativeLayout.class);
    // The ad view is bound like any other required view; nothing here loads or shows content in
    // it.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", AdView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mPresetParentLayout = Utils.findRequiredViewAsType(source, R.id.presetParentLayout, "field 'mPresetParentLayout'", LinearLayout.class);
    // The Lb spinners and Lb image views come in matching sets of five positions. Neither set has
    // a middle-bottom id.
    target.mLeftTopLbSpinner = Utils.findRequiredViewAsType(source, R.id.leftTopLbSpinner, "field 'mLeftTopLbSpinner'", Spinner.class);
    target.mMiddleTopLbSpinner = Utils.findRequiredViewAsType(source, R.id.middleTopLbSpinner, "field 'mMiddleTopLbSpinner'", Spinner.class);
    target.mRightTopLbSpinner = Utils.findRequiredViewAsType(source, R.id.rightTopLbSpinner, "field 'mRightTopLbSpinner'", Spinner.class);
    target.mLeftBottomLbSpinner = Utils.findRequiredViewAsType(source, R.id.leftBottomLbSpinner, "field 'mLeftBottomLbSpinner'", Spinner.class);
    target.mRightBottomLbSpinner = Utils.findRequiredViewAsType(source, R.id.rightBottomLbSpinner, "field 'mRightBottomLbSpinner'", Spinner.class);
    target.mLeftTopLbIv = Utils.findRequiredViewAsType(source, R.id.leftTopLbIv, "field 'mLeftTopLbIv'", ImageView.class);
    target.mMiddleTopLbIv = Utils.findRequiredViewAsType(source, R.id.middleTopLbIv, "field 'mMiddleTopLbIv'", ImageView.class);
    target.mRightTopLbIv = Utils.findRequiredViewAsType(source, R.id.rightTopLbIv, "field 'mRightTopLbIv'", ImageView.class);
    target.mLeftBottomLbIv = Utils.findRequiredViewAsType(source, R.id.leftBottomLbIv, "field 'mLeftBottomLbIv'", ImageView.class);
    target.mRightBottomLbIv = Utils.findRequiredViewAsType(source, R.id.rightBottomLbIv, "field 'mRightBottomLbIv'", ImageView.class);
    // Bound as a CoordinatorLayout, so the view with this id must be that class or a subclass.
    target.mSnackBarPosition = Utils.findRequiredViewAsType(source, R.id.snackbarPosition, "field 'mSnackBarPosition'", CoordinatorLayout.class);
    target.mRenderNoDataSwitch = Utils.findRequiredViewAsType(source, R.id.renderNoDataSwitch, "field 'mRenderNoDataSwitch'", Switch.class);
    target.mAppInfoUninstallSwitch = Utils.findRequiredViewAsType(source, R.id.appInfoUninstallSwitch, "field 'mAppInfoUninstallSwitch'", Switch.class);
    // Full-hour section: the enable, vibration and sound switches are plain bindings, while the
    // test button below also gets a listener.
    target.mFullHourEnableSwitch = Utils.findRequiredViewAsType(source, R.id.enableFullHourSwitch, "field 'mFullHourEnableSwitch'", Switch.class);
    target.mFullHourVibrationSwitch = Utils.findRequiredViewAsType(source, R.id.fullHourVibrationSwitch, "field 'mFullHourVibrationSwitch'", Switch.class);
    target.mFullHourSoundSwitch = Utils.findRequiredViewAsType(source, R.id.fullHourSoundSwitch, "field 'mFullHourSoundSwitch'", Switch.class);
    // Same find, cast, keep and listen sequence as the premium button. A click reaches
    // target.onClick with the fullHourTestBtn view.
    view = Utils.findRequiredView(source, R.id.fullHourTestBtn, "field 'mFullHourTestBtn'");
    target.mFullHourTestBtn = Utils.castView(view, R.id.fullHourTestBtn, "field 'mFullHourTestBtn'", Button.class);
    fullHourTestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mFullHourSettingsLayout = Utils.findRequiredViewAsType(source, R.id.fullHourSettingsLayout, "field 'mFullHourSettingsLayout'", LinearLayout.class);
    // The sound and vibration settings each have their own DND, NM and charger switches, bound
    // separately. Their DND rows are LinearLayout containers.
    target.mSoundDndLayout = Utils.findRequiredViewAsType(source, R.id.soundDndLayout, "field 'mSoundDndLayout'", LinearLayout.class);
    target.mVibrationDndLayout = Utils.findRequiredViewAsType(source, R.id.vibrationDndLayout, "field 'mVibrationDndLayout'", LinearLayout.class);
    target.mSoundDndSwitch = Utils.findRequiredViewAsType(source, R.id.soundDndSwitch, "field 'mSoundDndSwitch'", Switch.class);
    target.mSoundNmSwitch = Utils.findRequiredViewAsType(source, R.id.soundNmSwitch, "field 'mSoundNmSwitch'", Switch.class);
    target.mVibrationDndSwitch = Utils.findRequiredViewAsType(source, R.id.vibrationDndSwitch, "field 'mVibrationDndSwitch'", Switch.class);
    target.mVibrationNmSwitch = Utils.findRequiredViewAsType(source, R.id.vibrationNmSwitch, "field 'mVibrationNmSwitch'", Switch.class);
    target.mVibrationChargerSwitch = Utils.findRequiredViewAsType(source, R.id.vibrationChargerSwitch, "field 'mVibrationChargerSwitch'", Switch.class);
    target.mSoundChargerSwitch = Utils.findRequiredViewAsType(source, R.id.soundChargerSwitch, "field 'mSoundChargerSwitch'", Switch.class);
    // Indicators are looked up in the order 1, 3, 2, 10, 9, 11. The order has no effect when all
    // views exist, but it decides which error appears first. With indicator3Spinner and
    // indicator2Spinner both missing, the exception names mIndicator3Spinner.
    target.mIndicator1Spinner = Utils.findRequiredViewAsType(source, R.id.indicator1Spinner, "field 'mIndicator1Spinner'", Spinner.class);
    target.mIndicator3Spinner = Utils.findRequiredViewAsType(source, R.id.indicator3Spinner, "field 'mIndicator3Spinner'", Spinner.class);
    target.mIndicator2Spinner = Utils.findRequiredViewAsType(source, R.id.indicator2Spinner, "field 'mIndicator2Spinner'", Spinner.class);
    target.mIndicator10Spinner = Utils.findRequiredViewAsType(source, R.id.indicator10Spinner, "field 'mIndicator10Spinner'", Spinner.class);
    target.mIndicator9Spinner = Utils.findRequiredViewAsType(source, R.id.indicator9Spinner, "field 'mIndicator9Spinner'", Spinner.class);
    target.mIndicator11Spinner = Utils.findRequiredViewAsType(source, R.id.indicator11Spinner, "field 'mIndicator11Spinner'", Spinner.class);
    // The preview image views use yet another order: 1, 3, 9, 11, 10, 2. Each lookup stands alone,
    // so the order only matters for which missing id is reported.
    target.mIndicator1PreviewIv = Utils.findRequiredViewAsType(source, R.id.indicator1PreviewIv, "field 'mIndicator1PreviewIv'", ImageView.class);
    target.mIndicator3PreviewIv = Utils.findRequiredViewAsType(source, R.id.indicator3PreviewIv, "field 'mIndicator3PreviewIv'", ImageView.class);
    target.mIndicator9PreviewIv = Utils.findRequiredViewAsType(source, R.id.indicator9PreviewIv, "field 'mIndicator9PreviewIv'", ImageView.class);
    target.mIndicator11PreviewIv = Utils.findRequiredViewAsType(source, R.id.indicator11PreviewIv, "field 'mIndicator11PreviewIv'", ImageView.class);
    target.mIndicator10PreviewIv = Utils.findRequiredViewAsType(source, R.id.indicator10PreviewIv, "field 'mIndicator10PreviewIv'", ImageView.class);
    target.mIndicator2PreviewIv = Utils.findRequiredViewAsType(source, R.id.indicator2PreviewIv, "field 'mIndicator2PreviewIv'", ImageView.class);
    target.mIndicator1VisibleSwitch = Utils.findRequiredViewAsType(source, R.id.indicator1VisibleSwitch, "field 'mIndicator1VisibleSwitch'", Switch.class);
    target.mIndicator3VisibleSwitch = Utils.findRequiredViewAsType(source, R.id.indicator3VisibleSwitch, "field 'mIndicator3VisibleSwitch'", Switch.class);
    target.mIndicator2VisibleSwitch = Utils.findRequiredViewAsType(source, R.id.indicator2VisibleSwitch, "field 'mIndicator2VisibleSwitch'", Switch.class);
    target.mIndicator10VisibleSwitch = Utils.findRequiredViewAsType(source, R.id.indicator10VisibleSwitch, "field 'mIndicator10VisibleSwitch'", Switch.class);
    target.mIndicator9VisibleSwitch = Utils.findRequiredViewAsType(source, R.id.indicator9VisibleSwitch, "field 'mIndicator9VisibleSwitch'", Switch.class);
    target.mIndicator11VisibleSwitch = Utils.findRequiredViewAsType(source, R.id.indicator11VisibleSwitch, "field 'mIndicator11VisibleSwitch'", Switch.class);
    // Each indicator number has both a spinner layout and an outer layout, and both are bound as
    // RelativeLayout. A view of another layout class under these ids would throw.
    target.mIndicator1SpinnerLayout = Utils.findRequiredViewAsType(source, R.id.indicator1SpinnerLayout, "field 'mIndicator1SpinnerLayout'", RelativeLayout.class);
    target.mIndicator3SpinnerLayout = Utils.findRequiredViewAsType(source, R.id.indicator3SpinnerLayout, "field 'mIndicator3SpinnerLayout'", RelativeLayout.class);
    target.mIndicator2SpinnerLayout = Utils.findRequiredViewAsType(source, R.id.indicator2SpinnerLayout, "field 'mIndicator2SpinnerLayout'", RelativeLayout.class);
    target.mIndicator10SpinnerLayout = Utils.findRequiredViewAsType(source, R.id.indicator10SpinnerLayout, "field 'mIndicator10SpinnerLayout'", RelativeLayout.class);
    target.mIndicator9SpinnerLayout = Utils.findRequiredViewAsType(source, R.id.indicator9SpinnerLayout, "field 'mIndicator9SpinnerLayout'", RelativeLayout.class);
    target.mIndicator11SpinnerLayout = Utils.findRequiredViewAsType(source, R.id.indicator11SpinnerLayout, "field 'mIndicator11SpinnerLayout'", RelativeLayout.class);
    target.mIndicator1Layout = Utils.findRequiredViewAsType(source, R.id.indicator1Layout, "field 'mIndicator1Layout'", RelativeLayout.class);
    target.mIndicator3Layout = Utils.findRequiredViewAsType(source, R.id.indicator3Layout, "field 'mIndicator3Layout'", RelativeLayout.class);
    target.mIndicator2Layout = Utils.findRequiredViewAsType(source, R.id.indicator2Layout, "field 'mIndicator2Layout'", RelativeLayout.class);
    target.mIndicator10Layout = Utils.findRequiredViewAsType(source, R.id.indicator10Layout, "field 'mIndicator10Layout'", RelativeLayout.class);
    target.mIndicator9Layout = Utils.findRequiredViewAsType(source, R.id.indicator9Layout, "field 'mIndicator9Layout'", RelativeLayout.class);
    target.mIndicator11Layout = Utils.findRequiredViewAsType(source, R.id.indicator11Layout, "field 'mIndicator11Layout'", RelativeLayout.class);
    // The background image set starts with indicator 11 and adds mHomeBgIv. That gives seven image
    // views, where the other indicator sets have six.
    target.mIndicator11BgIv = Utils.findRequiredViewAsType(source, R.id.indicator11BgIv, "field 'mIndicator11BgIv'", ImageView.class);
    target.mIndicator1BgIv = Utils.findRequiredViewAsType(source, R.id.indicator1BgIv, "field 'mIndicator1BgIv'", ImageView.class);
    target.mIndicator3BgIv = Utils.findRequiredViewAsType(source, R.id.indicator3BgIv, "field 'mIndicator3BgIv'", ImageView.class);
    target.mIndicator2BgIv = Utils.findRequiredViewAsType(source, R.id.indicator2BgIv, "field 'mIndicator2BgIv'", ImageView.class);
    target.mIndicator10BgIv = Utils.findRequiredViewAsType(source, R.id.indicator10BgIv, "field 'mIndicator10BgIv'", ImageView.class);
    target.mIndicator9BgIv = Utils.findRequiredViewAsType(source, R.id.indicator9BgIv, "field 'mIndicator9BgIv'", ImageView.class);
    target.mHomeBgIv = Utils.findRequiredViewAsType(source, R.id.homeBgIv, "field 'mHomeBgIv'", ImageView.class);
    // The ambient-visibility switches mirror the visible switches above, one per indicator number.
    target.mIndicator1AmbientVisibleSwitch = Utils.findRequiredViewAsType(source, R.id.indicator1AmbientVisibleSwitch, "field 'mIndicator1AmbientVisibleSwitch'", Switch.class);
    target.mIndicator3AmbientVisibleSwitch = Utils.findRequiredViewAsType(source, R.id.indicator3AmbientVisibleSwitch, "field 'mIndicator3AmbientVisibleSwitch'", Switch.class);
    target.mIndicator2AmbientVisibleSwitch = Utils.findRequiredViewAsType(source, R.id.indicator2AmbientVisibleSwitch, "field 'mIndicator2AmbientVisibleSwitch'", Switch.class);
    target.mIndicator10AmbientVisibleSwitch = Utils.findRequiredViewAsType(source, R.id.indicator10AmbientVisibleSwitch, "field 'mIndicator10AmbientVisibleSwitch'", Switch.class);
    target.mIndicator9AmbientVisibleSwitch = Utils.findRequiredViewAsType(source, R.id.indicator9AmbientVisibleSwitch, "field 'mIndicator9AmbientVisibleSwitch'", Switch.class);
    target.mIndicator11AmbientVisibleSwitch = Utils.findRequiredViewAsType(source, R.id.indicator11AmbientVisibleSwitch, "field 'mIndicator11AmbientVisibleSwitch'", Switch.class);
    // The lost-connection section follows the full-hour pattern: switches are bound plainly, and
    // the test button is wired to onClick.
    target.mLostConnEnableSwitch = Utils.findRequiredViewAsType(source, R.id.enableLostConnSwitch, "field 'mLostConnEnableSwitch'", Switch.class);
    target.mLostConnVibrationSwitch = Utils.findRequiredViewAsType(source, R.id.lostConnVibrationSwitch, "field 'mLostConnVibrationSwitch'", Switch.class);
    target.mLostConnVibrationNmSwitch = Utils.findRequiredViewAsType(source, R.id.lostConnVibrationNmSwitch, "field 'mLostConnVibrationNmSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.lostConnTestBtn, "field 'mLostConnTestBtn'");
    target.mLostConnTestBtn = Utils.castView(view, R.id.lostConnTestBtn, "field 'mLostConnTestBtn'", Button.class);
    lostConnTestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The lost-connection grouping layouts are LinearLayouts. The notification switch is bound
    // after them; lookup order does not affect the result.
    target.mLostConnSettingsLayout = Utils.findRequiredViewAsType(source, R.id.lostConnSettingsLayout, "field 'mLostConnSettingsLayout'", LinearLayout.class);
    target.mLostConnVibrationNmLayout = Utils.findRequiredViewAsType(source, R.id.lostConnVibrationNmLayout, "field 'mLostConnVibrationNmLayout'", LinearLayout.class);
    target.mLostConnWithNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.lostConnWithNotificationSwitch, "field 'mLostConnWithNotificationSwitch'", Switch.class);
    target.mQaMiddleLayout = Utils.findRequiredViewAsType(source, R.id.qaMiddleLayout, "field 'mQaMiddleLayout'", LinearLayout.class);
    target.mEnableQaMiddleSwitch = Utils.findRequiredViewAsType(source, R.id.enableQaMiddleSwitch, "field 'mEnableQaMiddleSwitch'", Switch.class);
    // The donate parent layout is required even though donateBtn is optional below. A layout may
    // therefore omit the button but not this parent id.
    target.mDonateParentLayout = Utils.findRequiredViewAsType(source, R.id.donateParentLayout, "field 'mDonateParentLayout'", RelativeLayout.class);
    target.mEnableAutoLockSwitch = Utils.findRequiredViewAsType(source, R.id.enableAutoLockSwitch, "field 'mEnableAutoLockSwitch'", Switch.class);
    target.mAutoLockIconIv = Utils.findRequiredViewAsType(source, R.id.autoLockIconIv, "field 'mAutoLockIconIv'", ImageView.class);
    target.mShowAutoLockIconSwitch = Utils.findRequiredViewAsType(source, R.id.showAutoLockIconSwitch, "field 'mShowAutoLockIconSwitch'", Switch.class);
    target.mShowMenuIconAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showMenuIconAmbientSwitch, "field 'mShowMenuIconAmbientSwitch'", Switch.class);
    target.mEnablePixelBurnInProtectionSwitch = Utils.findRequiredViewAsType(source, R.id.enablePixelBurnInProtectionSwitch, "field 'mEnablePixelBurnInProtectionSwitch'", Switch.class);
    // Seven opacity image views: one per indicator number plus opacityIvHome, matching the size of
    // the background set.
    target.mOpacityIv1 = Utils.findRequiredViewAsType(source, R.id.opacityIv1, "field 'mOpacityIv1'", ImageView.class);
    target.mOpacityIv3 = Utils.findRequiredViewAsType(source, R.id.opacityIv3, "field 'mOpacityIv3'", ImageView.class);
    target.mOpacityIv2 = Utils.findRequiredViewAsType(source, R.id.opacityIv2, "field 'mOpacityIv2'", ImageView.class);
    target.mOpacityIv10 = Utils.findRequiredViewAsType(source, R.id.opacityIv10, "field 'mOpacityIv10'", ImageView.class);
    target.mOpacityIv9 = Utils.findRequiredViewAsType(source, R.id.opacityIv9, "field 'mOpacityIv9'", ImageView.class);
    target.mOpacityIv11 = Utils.findRequiredViewAsType(source, R.id.opacityIv11, "field 'mOpacityIv11'", ImageView.class);
    target.mOpacityIvHome = Utils.findRequiredViewAsType(source, R.id.opacityIvHome, "field 'mOpacityIvHome'", ImageView.class);
    // Color preview images. The selector layouts further down are what receive clicks; these image
    // views are only bound.
    target.mBgColorIv = Utils.findRequiredViewAsType(source, R.id.bgColorIv, "field 'mBgColorIv'", ImageView.class);
    target.mMarkersIv = Utils.findRequiredViewAsType(source, R.id.markersIv, "field 'mMarkersIv'", ImageView.class);
    target.mBgColorValueIv = Utils.findRequiredViewAsType(source, R.id.bgColorValueIv, "field 'mBgColorValueIv'", ImageView.class);
    target.mTextColorIv = Utils.findRequiredViewAsType(source, R.id.textColorIv, "field 'mTextColorIv'", ImageView.class);
    target.mMessageBarBorderColorIv = Utils.findRequiredViewAsType(source, R.id.messageBarBorderColorIv, "field 'mMessageBarBorderColorIv'", ImageView.class);
    target.mMessageBarColorIv = Utils.findRequiredViewAsType(source, R.id.messageBarColorIv, "field 'mMessageBarColorIv'", ImageView.class);
    target.mSecondTv = Utils.findRequiredViewAsType(source, R.id.secondTv, "field 'mSecondTv'", TextView.class);
    // The field name and the id differ here. The lookup uses centerSmallIv, while an error message
    // would name mHomeIcon.
    target.mHomeIcon = Utils.findRequiredViewAsType(source, R.id.centerSmallIv, "field 'mHomeIcon'", ImageView.class);
    // These two switches sit beside color selectors that are bound as clickable layouts just
    // below.
    target.mDiffMessageBarBorderColorSwitch = Utils.findRequiredViewAsType(source, R.id.diffMessageBarBorderColorSwitch, "field 'mDiffMessageBarBorderColorSwitch'", Switch.class);
    target.mDiffMessageBarColorSwitch = Utils.findRequiredViewAsType(source, R.id.diffMessageBarColorSwitch, "field 'mDiffMessageBarColorSwitch'", Switch.class);
    target.mShowAllDayEventsSwitch = Utils.findRequiredViewAsType(source, R.id.showAllDayEventsSwitch, "field 'mShowAllDayEventsSwitch'", Switch.class);
    target.mShowEventMarkersSwitch = Utils.findRequiredViewAsType(source, R.id.showEventMarkersSwitch, "field 'mShowEventMarkersSwitch'", Switch.class);
    // The color selector layouts are RelativeLayouts with click listeners. A click they handle
    // reaches onClick with the layout itself as clickedView, not the ImageView inside it.
    view = Utils.findRequiredView(source, R.id.messageBarBorderColorSelectorLayout, "field 'mMessageBarBorderColorSelectorLayout'");
    target.mMessageBarBorderColorSelectorLayout = Utils.castView(view, R.id.messageBarBorderColorSelectorLayout, "field 'mMessageBarBorderColorSelectorLayout'", RelativeLayout.class);
    messageBarBorderColorSelectorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageBarColorSelectorLayout, "field 'mMessageBarColorSelectorLayout'");
    target.mMessageBarColorSelectorLayout = Utils.castView(view, R.id.messageBarColorSelectorLayout, "field 'mMessageBarColorSelectorLayout'", RelativeLayout.class);
    messageBarColorSelectorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textColorSelectorLayout, "field 'mTextColorSelectorLayout'");
    target.mTextColorSelectorLayout = Utils.castView(view, R.id.textColorSelectorLayout, "field 'mTextColorSelectorLayout'", RelativeLayout.class);
    textColorSelectorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgColorSelectorLayout, "field 'mBgColorSelectorLayout'");
    target.mBgColorSelectorLayout = Utils.castView(view, R.id.bgColorSelectorLayout, "field 'mBgColorSelectorLayout'", RelativeLayout.class);
    bgColorSelectorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The marker style layout and spinner are bound without a listener, unlike the selector
    // layouts around them.
    target.mMarkerStyleLayout = Utils.findRequiredViewAsType(source, R.id.markerStyleLayout, "field 'mMarkerStyleLayout'", RelativeLayout.class);
    target.mMarkerStyleSpinner = Utils.findRequiredViewAsType(source, R.id.markerStyleSpinner, "field 'mMarkerStyleSpinner'", Spinner.class);
    target.mMessageBarBorderIv = Utils.findRequiredViewAsType(source, R.id.messageBarBorderIv, "field 'mMessageBarBorderIv'", ImageView.class);
    target.mMessageBarIv = Utils.findRequiredViewAsType(source, R.id.messageBarIv, "field 'mMessageBarIv'", ImageView.class);
    target.mEventTimeIconIv = Utils.findRequiredViewAsType(source, R.id.eventTimeIconIv, "field 'mEventTimeIconIv'", ImageView.class);
    target.mEventTimeTv = Utils.findRequiredViewAsType(source, R.id.eventTimeTv, "field 'mEventTimeTv'", TextView.class);
    target.mEventTitleTv = Utils.findRequiredViewAsType(source, R.id.eventTitleTv, "field 'mEventTitleTv'", TextView.class);
    target.mGenerateColorToDefaultColorSwitch = Utils.findRequiredViewAsType(source, R.id.generateColorToDefaultColorSwitch, "field 'mGenerateColorToDefaultColorSwitch'", Switch.class);
    target.mShowCurrentTimeIndicatorSwitch = Utils.findRequiredViewAsType(source, R.id.showCurrentTimeIndicatorSwitch, "field 'mShowCurrentTimeIndicatorSwitch'", Switch.class);
    target.mCurrentTimeIndicatorColorIv = Utils.findRequiredViewAsType(source, R.id.currentTimeIndicatorColorIv, "field 'mCurrentTimeIndicatorColorIv'", ImageView.class);
    // Wired the same way as the other selectors. It is the eighth of the ten clickable views that
    // must always be present.
    view = Utils.findRequiredView(source, R.id.currentTimeIndicatorColorSelectorLayout, "field 'mCurrentTimeIndicatorColorSelectorLayout'");
    target.mCurrentTimeIndicatorColorSelectorLayout = Utils.castView(view, R.id.currentTimeIndicatorColorSelectorLayout, "field 'mCurrentTimeIndicatorColorSelectorLayout'", RelativeLayout.class);
    currentTimeIndicatorColorSelectorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mHideEventMarkersAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.hideEventMarkersAmbientSwitch, "field 'mHideEventMarkersAmbientSwitch'", Switch.class);
    target.mHideEventsAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.hideEventsAmbientSwitch, "field 'mHideEventsAmbientSwitch'", Switch.class);
    // The two theme icons are ImageViews with listeners. onClick receives the icon view itself, so
    // both icons share one handler.
    view = Utils.findRequiredView(source, R.id.theme1Icon, "field 'mTheme1Icon'");
    target.mTheme1Icon = Utils.castView(view, R.id.theme1Icon, "field 'mTheme1Icon'", ImageView.class);
    theme1IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Unlike the optional buttons further down, both theme icons are required, and a missing one
    // throws.
    view = Utils.findRequiredView(source, R.id.theme2Icon, "field 'mTheme2Icon'");
    target.mTheme2Icon = Utils.castView(view, R.id.theme2Icon, "field 'mTheme2Icon'", ImageView.class);
    theme2IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on, views only get listeners and have no activity field. Plain findViewById
    // returns null when the id is absent, and then the view is skipped: no holder is set, no
    // listener is attached and nothing is thrown.
    view = source.findViewById(R.id.reconnectButton);
    if (view != null) {
      reconnectButtonView = view;
      // Attached only inside the null check, so a missing reconnectButton leaves
      // reconnectButtonView null, and unbind relies on that.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    // Same optional pattern for moreAppBtn. source may lack any of these eleven ids without
    // breaking the binding.
    view = source.findViewById(R.id.moreAppBtn);
    if (view != null) {
      moreAppBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    // findViewById has no type check here, so a view of any class with this id is accepted and
    // made clickable.
    view = source.findViewById(R.id.logoLayout);
    if (view != null) {
      logoLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rateAppBtn);
    if (view != null) {
      rateAppBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    // The change log, send log and translation info buttons are each optional and are wired only
    // when found.
    view = source.findViewById(R.id.openChangeLogBtn);
    if (view != null) {
      openChangeLogBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.sendLogBtn);
    if (view != null) {
      sendLogBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.translationMoreInfoBtn);
    if (view != null) {
      translationMoreInfoBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    // The save and reset preset buttons are checked separately. If only one exists, only that one
    // is wired.
    view = source.findViewById(R.id.savePresetButton);
    if (view != null) {
      savePresetButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.resetPresetButton);
    if (view != null) {
      resetPresetButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    // restorePurchaseBtn and donateBtn follow the same rule, and their absence is silent.
    view = source.findViewById(R.id.restorePurchaseBtn);
    if (view != null) {
      restorePurchaseBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.donateBtn);
    if (view != null) {
      donateBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
  }

  /**
   * Clears every reference this binding created, leaving the activity's bound fields null and its
   * views without these listeners. A second call throws IllegalStateException because the first
   * call has already set target to null.
   */
  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the rest of the method can still reach
    // the activity.
    ConfigActivity target = this.target;
    // Guards against a double unbind. The check runs before anything is changed, so a second call
    // leaves the state exactly as the first call left it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared right after the check, so even if a later step throws, a retry stops at the guard
    // instead of running the clearing twice.
    this.target = null;

    // Every field the constructor assigned is set back to null. This includes the optional
    // mLogTagLayout and mLogTextTv, which may already be null; assigning null again changes
    // nothing. Fields of the parent binding are left to super.unbind.
    target.mNotConnectedContainer = null;
    target.mLauncherType32Rb = null;
    target.mLauncherType22Rb = null;
    target.mConnectedContainer = null;
    target.mCelsiusRb = null;
    target.mFahrenheitRb = null;
    target.mMetricRb = null;
    target.mImperialRb = null;
    target.mPreviewImage = null;
    target.mDayTv = null;
    target.mTimeTv = null;
    target.mAmPmTv = null;
    target.mVersionTv = null;
    target.mIntervalSpinner = null;
    target.mScreenTimeSpinner = null;
    target.mConnectedToTv = null;
    target.mScreenTimeAlertTv = null;
    target.mWeatherIntervalAlertTv = null;
    target.mShowTouchFeedbackSwitch = null;
    target.mLogTagLayout = null;
    target.mLogTextTv = null;
    target.mQaShortcutSpinner1 = null;
    target.mQaShortcutSpinner2 = null;
    target.mQaShortcutSpinner3 = null;
    target.mQaShortcutSpinner4 = null;
    target.mBlinkSlowRb = null;
    target.mBlinkNormalRb = null;
    target.mBlinkFastRb = null;
    target.mLanguageSpinner = null;
    target.mLanguageEnableTranslationSwitch = null;
    target.mTranslationLayout = null;
    target.mLanguageSupportedTv = null;
    target.mTimeZoneSpinner = null;
    target.mTimezoneEnableForDigitalTimeSwitch = null;
    target.mTimezoneShowLabelSwitch = null;
    target.mTimezoneLabelEdt = null;
    target.mShowTimezoneLabelLayout = null;
    target.mShowTimezoneLayout = null;
    target.mTimezoneIgnoreDstSwitch = null;
    target.mTimezoneEditLabelLayout = null;
    target.mTimezoneEditLabelSwitch = null;
    target.mDateFormatSpinner = null;
    target.mPremiumContentLayout = null;
    target.mPremiumContentTv = null;
    // Nulling mPremiumContentButton drops only the activity's reference. The listener stays on the
    // view until its holder is handled below.
    target.mPremiumContentButton = null;
    target.mWeatherUpdateIntervalLayout = null;
    target.mAdView = null;
    target.mScrollView = null;
    target.mPresetParentLayout = null;
    target.mLeftTopLbSpinner = null;
    target.mMiddleTopLbSpinner = null;
    target.mRightTopLbSpinner = null;
    target.mLeftBottomLbSpinner = null;
    target.mRightBottomLbSpinner = null;
    target.mLeftTopLbIv = null;
    target.mMiddleTopLbIv = null;
    target.mRightTopLbIv = null;
    target.mLeftBottomLbIv = null;
    target.mRightBottomLbIv = null;
    target.mSnackBarPosition = null;
    target.mRenderNoDataSwitch = null;
    target.mAppInfoUninstallSwitch = null;
    target.mFullHourEnableSwitch = null;
    target.mFullHourVibrationSwitch = null;
    target.mFullHourSoundSwitch = null;
    target.mFullHourTestBtn = null;
    target.mFullHourSettingsLayout = null;
    target.mSoundDndLayout = null;
    target.mVibrationDndLayout = null;
    target.mSoundDndSwitch = null;
    target.mSoundNmSwitch = null;
    target.mVibrationDndSwitch = null;
    target.mVibrationNmSwitch = null;
    target.mVibrationChargerSwitch = null;
    target.mSoundChargerSwitch = null;
    target.mIndicator1Spinner = null;
    target.mIndicator3Spinner = null;
    target.mIndicator2Spinner = null;
    target.mIndicator10Spinner = null;
    target.mIndicator9Spinner = null;
    target.mIndicator11Spinner = null;
    target.mIndicator1PreviewIv = null;
    target.mIndicator3PreviewIv = null;
    target.mIndicator9PreviewIv = null;
    target.mIndicator11PreviewIv = null;
    target.mIndicator10PreviewIv = null;
    target.mIndicator2PreviewIv = null;
    target.mIndicator1VisibleSwitch = null;
    target.mIndicator3VisibleSwitch = null;
    target.mIndicator2VisibleSwitch = null;
    target.mIndicator10VisibleSwitch = null;
    target.mIndicator9VisibleSwitch = null;
    target.mIndicator11VisibleSwitch = null;
    target.mIndicator1SpinnerLayout = null;
    target.mIndicator3SpinnerLayout = null;
    target.mIndicator2SpinnerLayout = null;
    target.mIndicator10SpinnerLayout = null;
    target.mIndicator9SpinnerLayout = null;
    target.mIndicator11SpinnerLayout = null;
    target.mIndicator1Layout = null;
    target.mIndicator3Layout = null;
    target.mIndicator2Layout = null;
    target.mIndicator10Layout = null;
    target.mIndicator9Layout = null;
    target.mIndicator11Layout = null;
    target.mIndicator11BgIv = null;
    target.mIndicator1BgIv = null;
    target.mIndicator3BgIv = null;
    target.mIndicator2BgIv = null;
    target.mIndicator10BgIv = null;
    target.mIndicator9BgIv = null;
    target.mHomeBgIv = null;
    target.mIndicator1AmbientVisibleSwitch = null;
    target.mIndicator3AmbientVisibleSwitch = null;
    target.mIndicator2AmbientVisibleSwitch = null;
    target.mIndicator10AmbientVisibleSwitch = null;
    target.mIndicator9AmbientVisibleSwitch = null;
    target.mIndicator11AmbientVisibleSwitch = null;
    target.mLostConnEnableSwitch = null;
    target.mLostConnVibrationSwitch = null;
    target.mLostConnVibrationNmSwitch = null;
    target.mLostConnTestBtn = null;
    target.mLostConnSettingsLayout = null;
    target.mLostConnVibrationNmLayout = null;
    target.mLostConnWithNotificationSwitch = null;
    target.mQaMiddleLayout = null;
    target.mEnableQaMiddleSwitch = null;
    target.mDonateParentLayout = null;
    target.mEnableAutoLockSwitch = null;
    target.mAutoLockIconIv = null;
    target.mShowAutoLockIconSwitch = null;
    target.mShowMenuIconAmbientSwitch = null;
    target.mEnablePixelBurnInProtectionSwitch = null;
    target.mOpacityIv1 = null;
    target.mOpacityIv3 = null;
    target.mOpacityIv2 = null;
    target.mOpacityIv10 = null;
    target.mOpacityIv9 = null;
    target.mOpacityIv11 = null;
    target.mOpacityIvHome = null;
    target.mBgColorIv = null;
    target.mMarkersIv = null;
    target.mBgColorValueIv = null;
    target.mTextColorIv = null;
    target.mMessageBarBorderColorIv = null;
    target.mMessageBarColorIv = null;
    target.mSecondTv = null;
    target.mHomeIcon = null;
    target.mDiffMessageBarBorderColorSwitch = null;
    target.mDiffMessageBarColorSwitch = null;
    target.mShowAllDayEventsSwitch = null;
    target.mShowEventMarkersSwitch = null;
    target.mMessageBarBorderColorSelectorLayout = null;
    target.mMessageBarColorSelectorLayout = null;
    target.mTextColorSelectorLayout = null;
    target.mBgColorSelectorLayout = null;
    target.mMarkerStyleLayout = null;
    target.mMarkerStyleSpinner = null;
    target.mMessageBarBorderIv = null;
    target.mMessageBarIv = null;
    target.mEventTimeIconIv = null;
    target.mEventTimeTv = null;
    target.mEventTitleTv = null;
    target.mGenerateColorToDefaultColorSwitch = null;
    target.mShowCurrentTimeIndicatorSwitch = null;
    target.mCurrentTimeIndicatorColorIv = null;
    target.mCurrentTimeIndicatorColorSelectorLayout = null;
    target.mHideEventMarkersAmbientSwitch = null;
    target.mHideEventsAmbientSwitch = null;
    target.mTheme1Icon = null;
    target.mTheme2Icon = null;

    // The holders for the ten required clickable views are dereferenced without a null check,
    // since the constructor either set them or threw. Setting the listener to null removes the
    // forwarding to target.onClick, so a later click cannot reach the activity.
    unlockPremiumButtonView.setOnClickListener(null);
    unlockPremiumButtonView = null;
    fullHourTestBtnView.setOnClickListener(null);
    fullHourTestBtnView = null;
    lostConnTestBtnView.setOnClickListener(null);
    lostConnTestBtnView = null;
    messageBarBorderColorSelectorLayoutView.setOnClickListener(null);
    messageBarBorderColorSelectorLayoutView = null;
    messageBarColorSelectorLayoutView.setOnClickListener(null);
    messageBarColorSelectorLayoutView = null;
    textColorSelectorLayoutView.setOnClickListener(null);
    textColorSelectorLayoutView = null;
    bgColorSelectorLayoutView.setOnClickListener(null);
    bgColorSelectorLayoutView = null;
    currentTimeIndicatorColorSelectorLayoutView.setOnClickListener(null);
    currentTimeIndicatorColorSelectorLayoutView = null;
    theme1IconView.setOnClickListener(null);
    theme1IconView = null;
    theme2IconView.setOnClickListener(null);
    theme2IconView = null;
    // Optional holders are null when their id was absent, so each one is checked before its
    // listener is removed.
    if (reconnectButtonView != null) {
      reconnectButtonView.setOnClickListener(null);
      reconnectButtonView = null;
    }
    if (moreAppBtnView != null) {
      moreAppBtnView.setOnClickListener(null);
      moreAppBtnView = null;
    }
    if (logoLayoutView != null) {
      logoLayoutView.setOnClickListener(null);
      logoLayoutView = null;
    }
    if (rateAppBtnView != null) {
      rateAppBtnView.setOnClickListener(null);
      rateAppBtnView = null;
    }
    if (openChangeLogBtnView != null) {
      openChangeLogBtnView.setOnClickListener(null);
      openChangeLogBtnView = null;
    }
    if (sendLogBtnView != null) {
      sendLogBtnView.setOnClickListener(null);
      sendLogBtnView = null;
    }
    if (translationMoreInfoBtnView != null) {
      translationMoreInfoBtnView.setOnClickListener(null);
      translationMoreInfoBtnView = null;
    }
    // A holder is non-null exactly when the constructor attached a listener to that view, so this
    // check matches the constructor's null check one for one.
    if (savePresetButtonView != null) {
      savePresetButtonView.setOnClickListener(null);
      savePresetButtonView = null;
    }
    if (resetPresetButtonView != null) {
      resetPresetButtonView.setOnClickListener(null);
      resetPresetButtonView = null;
    }
    if (restorePurchaseBtnView != null) {
      restorePurchaseBtnView.setOnClickListener(null);
      restorePurchaseBtnView = null;
    }
    // Last optional holder; after this block, every holder in this class is null.
    if (donateBtnView != null) {
      donateBtnView.setOnClickListener(null);
      donateBtnView = null;
    }

    // Parent cleanup runs last, after this class has released its own references, mirroring the
    // constructor where the parent bound first.
    super.unbind();
  }
}
