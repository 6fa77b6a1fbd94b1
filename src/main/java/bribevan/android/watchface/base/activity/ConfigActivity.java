/*
 * Phone-side settings screen for a watch face: it shows stored preferences in switches, spinners,
 * radio buttons and color swatches, and writes each change back with updateConfigData under a
 * string key. Values are read with Prefs using a key and a default, so each getter and setter pair
 * must use the same key and default. onCreate sets the layout and the color throttler, onInitViews
 * loads the theme palette and builds the adapters, onInitListeners wires the listeners, and
 * onSetDataFromPrefs copies every stored value into the views. onQuickActionPopulated refreshes
 * the shortcut lists, restores spinner selections and then reattaches their selection listeners.
 * The color getters cache their latest Prefs reads in fields, setColors tints the preview from
 * those values, and onPremiumFeaturesStateChange enables or disables the paid controls.
 */
package bribevan.android.watchface.base.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.wearable.Node;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.adapter.AvailableLanguagesAdapter;
import bribevan.android.watchface.base.adapter.DateFormatAdapter;
import bribevan.android.watchface.base.adapter.QuickActionAdapter;
import bribevan.android.watchface.base.adapter.TimeZoneAdapter;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.LocaleItem;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for the bound buttons, as the single checked-change listener for
 * every switch and radio button, as the receiver of throttled value callbacks, and as the App
 * listener that is told when watch device info arrives.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ValueChangeThrottler.OnValueChangedFinishedListener,
        App.DeviceInfoReceivedListener {

    /**
     * Dialog ids passed to ColorPickerDialog; onColorSelected switches on the returned id to pick
     * the preference key, so each id must stay distinct.
     */
    private static final int DIALOG_BG_COLOR_ID = 1;
    private static final int DIALOG_TEXT_COLOR_ID = 2;
    private static final int DIALOG_BAR_COLOR_ID = 3;
    private static final int DIALOG_BAR_BORDER_COLOR_ID = 4;
    private static final int DIALOG_TIMER_COLOR_ID = 5;
    private static final int TIME_PICKER_DIALOG_FROM = 12345;
    private static final int TIME_PICKER_DIALOG_TO = 55545;
    // marker for "no color / no index selected"
    private static final int COLOR_NOT_SET = -258561174;

    /**
     * Last color values read from or written to Prefs; the getters reload them on every call, so
     * Prefs, not these fields, is the value that counts.
     */
    private int mAccentColor;
    private int mBarColor;
    private int mBarBorderColor;
    private int mTimerColor;

    /**
     * Holds the resolved text color (black or white), not the stored id that Prefs keeps for it.
     */
    private int mTextColor;

    /**
     * Views below are bound by ButterKnife from the layout ids in each annotation and are non-null
     * only after binding has run.
     */
    @BindView(R.id.previewImage)
    ImageView mPreviewImage;
    @BindView(R.id.celsiusRadioButton)
    RadioButton mCelsiusRb;
    @BindView(R.id.fahrenheitRadioButton)
    RadioButton mFahrenheitRb;
    @BindView(R.id.metricRadioButton)
    RadioButton mMetricRb;
    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;
    /**
     * This container is handed to the base class as its coordinator layout in
     * setCoordinatorLayout, so snackbars appear at this position.
     */
    @BindView(R.id.snackbarPosition)
    CoordinatorLayout mSnackBarPosition;
    /**
     * Weather update interval; its items are labels such as a number followed by a unit, which
     * convertTimeStringToInt turns into milliseconds.
     */
    @BindView(R.id.intervalSpinner)
    Spinner mIntervalSpinner;
    @BindView(R.id.bgColorSelectorLayout)
    RelativeLayout mBgColorSelectorLayout;
    /**
     * Center icon of the preview; setColors tints it with the text color.
     */
    @BindView(R.id.centerSmallIv)
    ImageView mHomeIcon;
    @BindView(R.id.showTouchFeedbackSwitch)
    Switch mShowTouchFeedbackSwitch;
    @BindView(R.id.donateParentLayout)
    RelativeLayout mDonateParentLayout;
    /**
     * Launcher mode radios: the 2x2 button stores mode 2 and the 3x2 button stores mode 1, as
     * handled in onCheckedChanged.
     */
    @BindView(R.id.launcherType22Rb)
    RadioButton mLauncherType22Rb;
    @BindView(R.id.launcherType32Rb)
    RadioButton mLauncherType32Rb;
    /**
     * Blink rate radios stored as 500 (normal), 250 (fast) and 1000 (slow); any other stored value
     * leaves all three unchecked.
     */
    @BindView(R.id.blinkNormalRb)
    RadioButton mBlinkNormalRb;
    @BindView(R.id.blinkFastRb)
    RadioButton mBlinkFastRb;
    @BindView(R.id.blinkSlowRb)
    RadioButton mBlinkSlowRb;
    @BindView(R.id.versionTv)
    TextView mVersionTv;
    @BindView(R.id.homeBgIv)
    ImageView mHomeBgIv;
    @BindView(R.id.markersIv)
    ImageView mMarkersIv;
    @BindView(R.id.bgColorIv)
    ImageView mBgColorIv;
    @BindView(R.id.autoLockIconIv)
    ImageView mAutoLockIconIv;
    @BindView(R.id.textColorIv)
    ImageView mTextColorIv;
    @BindView(R.id.textColorSelectorLayout)
    RelativeLayout mTextColorSelectorLayout;
    @BindView(R.id.rightBottomLbIv)
    ImageView mRightBottomLbIv;
    @BindView(R.id.leftBottomLbIv)
    ImageView mLeftBottomLbIv;
    @BindView(R.id.leftTopLbIv)
    ImageView mLeftTopLbIv;
    @BindView(R.id.middleTopLbIv)
    ImageView mMiddleTopLbIv;
    @BindView(R.id.rightTopLbIv)
    ImageView mRightTopLbIv;
    /**
     * Launch bar spinners; all five share mQaSpinnerAdapter, and their listeners map them to slots
     * 1 to 5 in setLaunchBarSpinnersListeners.
     */
    @BindView(R.id.leftTopLbSpinner)
    Spinner mLeftTopLbSpinner;
    @BindView(R.id.middleTopLbSpinner)
    Spinner mMiddleTopLbSpinner;
    @BindView(R.id.rightTopLbSpinner)
    Spinner mRightTopLbSpinner;
    @BindView(R.id.leftBottomLbSpinner)
    Spinner mLeftBottomLbSpinner;
    @BindView(R.id.rightBottomLbSpinner)
    Spinner mRightBottomLbSpinner;
    @BindView(R.id.renderNoDataSwitch)
    Switch mRenderNoDataSwitch;
    /**
     * Upgrade button, hidden together with mPremiumContentTv once premium is purchased.
     */
    @BindView(R.id.unlockPremiumButton)
    AppCompatButton mPremiumContentButton;
    @BindView(R.id.premiumContentLayout)
    LinearLayout mPremiumContentLayout;
    @BindView(R.id.premiumContentTv)
    TextView mPremiumContentTv;
    @BindView(R.id.presetParentLayout)
    LinearLayout mPresetParentLayout;
    @BindView(R.id.appInfoUninstallSwitch)
    Switch mAppInfoUninstallSwitch;
    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;
    @BindView(R.id.translationLayout)
    RelativeLayout mTranslationLayout;
    @BindView(R.id.languageSupportedTv)
    TextView mLanguageSupportedTv;
    /**
     * Custom timezone label; every text change is saved right away by the TextWatcher set in
     * onInitListeners.
     */
    @BindView(R.id.timezoneLabelEdt)
    EditText mTimezoneLabelEdt;
    @BindView(R.id.timezoneEnableForDigitalTimeSwitch)
    Switch mTimezoneEnableForDigitalTimeSwitch;
    @BindView(R.id.timezoneSpinner)
    Spinner mTimeZoneSpinner;
    @BindView(R.id.timezoneShowLabelSwitch)
    Switch mTimezoneShowLabelSwitch;
    @BindView(R.id.showTimezoneLabelLayout)
    LinearLayout mShowTimezoneLabelLayout;
    @BindView(R.id.timezoneEditLabelSwitch)
    Switch mTimezoneEditLabelSwitch;
    @BindView(R.id.timezoneEditLabelLayout)
    RelativeLayout mTimezoneEditLabelLayout;
    @BindView(R.id.showTimezoneLayout)
    LinearLayout mShowTimezoneLayout;
    @BindView(R.id.timezoneIgnoreDstSwitch)
    Switch mTimezoneIgnoreDstSwitch;
    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;
    /**
     * Screen time options; a "default" item maps to 0 ms, and longer choices show
     * mScreenTimeAlertTv.
     */
    @BindView(R.id.screenTimeSpinner)
    Spinner mScreenTimeSpinner;
    @BindView(R.id.screenTimeAlert)
    TextView mScreenTimeAlertTv;
    @BindView(R.id.weatherIntervalAlert)
    TextView mWeatherIntervalAlertTv;
    @BindView(R.id.weatherUpdateInvervalLayout)
    RelativeLayout mWeatherUpdateIntervalLayout;
    @BindView(R.id.fullHourTestBtn)
    Button mFullHourTestBtn;

    /**
     * When these switches are off, the message bar and its border follow the accent and text
     * colors instead of their own stored colors.
     */
    @BindView(R.id.diffMessageBarColorSwitch)
    Switch mDiffMessageBarColorSwitch;
    @BindView(R.id.diffMessageBarBorderColorSwitch)
    Switch mDiffMessageBarBorderColorSwitch;
    @BindView(R.id.messageBarBorderColorSelectorLayout)
    RelativeLayout mMessageBarBorderColorSelectorLayout;
    @BindView(R.id.messageBarColorSelectorLayout)
    RelativeLayout mMessageBarColorSelectorLayout;
    /**
     * Exactly one of the connected and not-connected containers is visible, switched by
     * showDisconnectedOrConnectedUI.
     */
    @BindView(R.id.connectedContainer)
    LinearLayout mConnectedContainer;
    @BindView(R.id.connectedToTv)
    TextView mConnectedToTv;
    @BindView(R.id.notConnectedContainer)
    LinearLayout mNotConnectedContainer;
    /**
     * Theme swatches; their order in mBgVies must match the order of the colors in mAccentColors,
     * since handleSelected maps a view index to a palette color.
     */
    @BindView(R.id.theme1Icon)
    ImageView mTheme1Icon;
    @BindView(R.id.theme2Icon)
    ImageView mTheme2Icon;
    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;
    /**
     * Lost-connection settings; the enable switch also hides or shows the notification switch and
     * the settings block.
     */
    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;
    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;
    @BindView(R.id.lostConnTestBtn)
    Button mLostConnTestBtn;
    @BindView(R.id.lostConnSettingsLayout)
    LinearLayout mLostConnSettingsLayout;
    @BindView(R.id.markerStyleSpinner)
    Spinner mMarkerStyleSpinner;
    @BindView(R.id.markerStyleLayout)
    RelativeLayout mMarkerStyleLayout;
    @BindView(R.id.messageBarBorderColorIv)
    ImageView mMessageBarBorderColorIv;
    @BindView(R.id.messageBarBorderIv)
    ImageView mMessageBarBorderIv;
    @BindView(R.id.messageBarIv)
    ImageView mMessageBarIv;
    @BindView(R.id.messageBarColorIv)
    ImageView mMessageBarColorIv;
    @BindView(R.id.lostConnVibrationNmSwitch)
    Switch mLostConnVibrationNmSwitch;
    @BindView(R.id.lostConnVibrationNmLayout)
    LinearLayout mLostConnVibrationNmLayout;
    @BindView(R.id.lostConnVibrationSwitch)
    Switch mLostConnVibrationSwitch;
    @BindView(R.id.showAutoLockIconSwitch)
    Switch mShowAutoLockIconSwitch;
    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;
    @BindView(R.id.logTagLayout)
    RelativeLayout mLogTagLayout;
    @BindView(R.id.logTag)
    TextView mLogTextTv;
    @BindView(R.id.enablePixelBurnInProtectionSwitch)
    Switch mEnablePixelBurnInProtectionSwitch;
    @BindView(R.id.showAllDayEventsSwitch)
    Switch mShowAllDayEventsSwitch;
    @BindView(R.id.showEventMarkersSwitch)
    Switch mShowEventMarkersSwitch;
    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;
    @BindView(R.id.qaMiddleLayout)
    LinearLayout mQaMiddleLayout;
    @BindView(R.id.showMenuIconAmbientSwitch)
    Switch mShowMenuIconAmbientSwitch;
    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;
    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;
    @BindView(R.id.fullHourSettingsLayout)
    LinearLayout mFullHourSettingsLayout;
    @BindView(R.id.soundDndSwitch)
    Switch mSoundDndSwitch;
    @BindView(R.id.soundNmSwitch)
    Switch mSoundNmSwitch;
    @BindView(R.id.soundDndLayout)
    LinearLayout mSoundDndLayout;
    @BindView(R.id.soundChargerSwitch)
    Switch mSoundChargerSwitch;
    @BindView(R.id.vibrationChargerSwitch)
    Switch mVibrationChargerSwitch;
    @BindView(R.id.vibrationNmSwitch)
    Switch mVibrationNmSwitch;
    @BindView(R.id.vibrationDndLayout)
    LinearLayout mVibrationDndLayout;
    @BindView(R.id.vibrationDndSwitch)
    Switch mVibrationDndSwitch;
    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;
    /**
     * Indicator widgets are numbered 1, 2, 3, 9, 10 and 11, but indicator 2 is addressed with the
     * id 222 in every handler that takes an indicator number.
     */
    @BindView(R.id.indicator3Spinner)
    Spinner mIndicator3Spinner;
    @BindView(R.id.indicator2AmbientVisibleSwitch)
    Switch mIndicator2AmbientVisibleSwitch;
    @BindView(R.id.indicator11AmbientVisibleSwitch)
    Switch mIndicator11AmbientVisibleSwitch;
    @BindView(R.id.indicator10AmbientVisibleSwitch)
    Switch mIndicator10AmbientVisibleSwitch;
    @BindView(R.id.indicator9AmbientVisibleSwitch)
    Switch mIndicator9AmbientVisibleSwitch;
    @BindView(R.id.indicator3AmbientVisibleSwitch)
    Switch mIndicator3AmbientVisibleSwitch;
    @BindView(R.id.indicator1AmbientVisibleSwitch)
    Switch mIndicator1AmbientVisibleSwitch;
    @BindView(R.id.indicator2VisibleSwitch)
    Switch mIndicator2VisibleSwitch;
    @BindView(R.id.indicator11VisibleSwitch)
    Switch mIndicator11VisibleSwitch;
    @BindView(R.id.indicator9VisibleSwitch)
    Switch mIndicator9VisibleSwitch;
    @BindView(R.id.indicator10VisibleSwitch)
    Switch mIndicator10VisibleSwitch;
    @BindView(R.id.indicator3VisibleSwitch)
    Switch mIndicator3VisibleSwitch;
    @BindView(R.id.indicator1VisibleSwitch)
    Switch mIndicator1VisibleSwitch;
    @BindView(R.id.indicator11Spinner)
    Spinner mIndicator11Spinner;
    @BindView(R.id.indicator11SpinnerLayout)
    RelativeLayout mIndicator11SpinnerLayout;
    @BindView(R.id.indicator11Layout)
    RelativeLayout mIndicator11Layout;
    @BindView(R.id.indicator2Spinner)
    Spinner mIndicator2Spinner;
    @BindView(R.id.indicator2SpinnerLayout)
    RelativeLayout mIndicator2SpinnerLayout;
    @BindView(R.id.indicator2Layout)
    RelativeLayout mIndicator2Layout;
    @BindView(R.id.indicator3SpinnerLayout)
    RelativeLayout mIndicator3SpinnerLayout;
    @BindView(R.id.indicator3Layout)
    RelativeLayout mIndicator3Layout;
    @BindView(R.id.indicator1Spinner)
    Spinner mIndicator1Spinner;
    @BindView(R.id.indicator1SpinnerLayout)
    RelativeLayout mIndicator1SpinnerLayout;
    @BindView(R.id.indicator1Layout)
    RelativeLayout mIndicator1Layout;
    @BindView(R.id.indicator9Spinner)
    Spinner mIndicator9Spinner;
    @BindView(R.id.indicator9SpinnerLayout)
    RelativeLayout mIndicator9SpinnerLayout;
    @BindView(R.id.indicator9Layout)
    RelativeLayout mIndicator9Layout;
    @BindView(R.id.indicator10Spinner)
    Spinner mIndicator10Spinner;
    @BindView(R.id.indicator10SpinnerLayout)
    RelativeLayout mIndicator10SpinnerLayout;
    @BindView(R.id.indicator10Layout)
    RelativeLayout mIndicator10Layout;
    /**
     * Indicator background images tinted with the text color by setColors.
     */
    @BindView(R.id.indicator1BgIv)
    ImageView mIndicator1BgIv;
    /**
     * Opacity overlays tinted with the accent color by setColors.
     */
    @BindView(R.id.opacityIv1)
    ImageView mOpacityIv1;
    @BindView(R.id.opacityIv2)
    ImageView mOpacityIv2;
    @BindView(R.id.opacityIv3)
    ImageView mOpacityIv3;
    @BindView(R.id.opacityIv9)
    ImageView mOpacityIv9;
    @BindView(R.id.opacityIv10)
    ImageView mOpacityIv10;
    @BindView(R.id.opacityIv11)
    ImageView mOpacityIv11;
    @BindView(R.id.opacityIvHome)
    ImageView mOpacityIvHome;
    @BindView(R.id.indicator2BgIv)
    ImageView mIndicator2BgIv;
    @BindView(R.id.indicator3BgIv)
    ImageView mIndicator3BgIv;
    @BindView(R.id.indicator10BgIv)
    ImageView mIndicator10BgIv;
    @BindView(R.id.indicator11BgIv)
    ImageView mIndicator11BgIv;
    @BindView(R.id.indicator9BgIv)
    ImageView mIndicator9BgIv;

    /**
     * Preview icons that show the bitmap of the shortcut chosen in each indicator spinner.
     */
    @BindView(R.id.indicator1PreviewIv)
    ImageView mIndicator1PreviewIv;
    @BindView(R.id.indicator2PreviewIv)
    ImageView mIndicator2PreviewIv;
    @BindView(R.id.indicator3PreviewIv)
    ImageView mIndicator3PreviewIv;
    @BindView(R.id.indicator9PreviewIv)
    ImageView mIndicator9PreviewIv;
    @BindView(R.id.indicator10PreviewIv)
    ImageView mIndicator10PreviewIv;
    @BindView(R.id.indicator11PreviewIv)
    ImageView mIndicator11PreviewIv;

    /**
     * Quick action spinners 1 to 4, sharing mQaSpinnerAdapter and saved under
     * KEY_CONFIG_QA_SHORTCUT_1 to _4.
     */
    @BindView(R.id.qaSpinner1)
    Spinner mQaShortcutSpinner1;
    @BindView(R.id.qaSpinner2)
    Spinner mQaShortcutSpinner2;
    @BindView(R.id.qaSpinner3)
    Spinner mQaShortcutSpinner3;
    @BindView(R.id.qaSpinner4)
    Spinner mQaShortcutSpinner4;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.hideEventMarkersAmbientSwitch)
    Switch mHideEventMarkersAmbientSwitch;
    @BindView(R.id.currentTimeIndicatorColorSelectorLayout)
    RelativeLayout mCurrentTimeIndicatorColorSelectorLayout;
    @BindView(R.id.currentTimeIndicatorColorIv)
    ImageView mCurrentTimeIndicatorColorIv;
    @BindView(R.id.showCurrentTimeIndicatorSwitch)
    Switch mShowCurrentTimeIndicatorSwitch;
    @BindView(R.id.hideEventsAmbientSwitch)
    Switch mHideEventsAmbientSwitch;
    @BindView(R.id.generateColorToDefaultColorSwitch)
    Switch mGenerateColorToDefaultColorSwitch;
    /**
     * Ad banner handed to the base class by getAdView; setAdsState in onPremiumFeaturesStateChange
     * turns ads off when premium is bought.
     */
    @BindView(R.id.ad_view)
    AdView mAdView;
    /**
     * Preview text views that setColors paints with the text color and setTimeAndDate fills with
     * the current time.
     */
    @BindView(R.id.eventTitleTv)
    TextView mEventTitleTv;
    @BindView(R.id.eventTimeTv)
    TextView mEventTimeTv;
    @BindView(R.id.eventTimeIconIv)
    ImageView mEventTimeIconIv;
    @BindView(R.id.bgColorValueIv)
    ImageView mBgColorValueIv;
    @BindView(R.id.dayTv)
    TextView mDayTv;
    @BindView(R.id.amPmTv)
    TextView mAmPmTv;
    @BindView(R.id.timeTv)
    TextView mTimeTv;
    @BindView(R.id.secondTv)
    TextView mSecondTv;

    /**
     * Night mode hours and minutes split from the milliseconds-of-day values in
     * handleNightModeAutomaticSelected.
     */
    private int mTimeFromHour;
    private int mTimeFromMinute;
    private int mTimeToHour;
    private int mTimeToMinute;

    /**
     * Formatters are reused on every preview refresh. SimpleDateFormat keeps mutable state, so
     * they are used only from UI callbacks here.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
    private SimpleDateFormat mTimeFormat12 = new SimpleDateFormat("h:mm", Locale.ENGLISH);
    private SimpleDateFormat mTimeFormat24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * Unlike the other formatters, this one has no explicit Locale, so the AM/PM marker follows
     * the device's default locale.
     */
    private SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("aa");
    /**
     * Theme swatch views in palette index order; filled in onInitViews and scanned by
     * handleSelected and getAccentViewByIndex.
     */
    private List<View> mBgVies;
    /**
     * Reused Date; setTimeAndDate sets it to the current time before each format call.
     */
    private Date mDate = new Date();
    /**
     * Palette colors loaded from the resources theme_1 through theme_N, where N comes from
     * R.integer.theme_size; index i holds theme_(i+1).
     */
    private List<Integer> mAccentColors = new ArrayList<>();
    private List<Drawable> mDrawableSelectors = new ArrayList<>();
    private List<Drawable> mDrawableCircles = new ArrayList<>();
    /**
     * Index of the last theme swatch the user chose, or COLOR_NOT_SET before any choice.
     */
    private int mSelected = COLOR_NOT_SET;
    /**
     * Adapter shared by the four quick action spinners and the five launch bar spinners, so
     * refreshing its data updates all nine at once.
     */
    private QuickActionAdapter mQaSpinnerAdapter;
    /**
     * Adapter shared by the six indicator spinners; its data comes from the indicator-specific
     * package list.
     */
    private QuickActionAdapter mIndicatorSpinnerAdapter;
    /**
     * Created in onCreate; its request code is what onValueChangedFinished compares against before
     * saving the accent color.
     */
    private ValueChangeThrottler mColorValueChangedThrottler;
    private AvailableLanguagesAdapter mLanguagesAdapter;
    private TimeZoneAdapter mTimeZoneAdapter;
    private DateFormatAdapter mDateFormatAdapter;

    /**
     * Fixed name the base class receives as this screen's page name.
     */
    @Override
    protected String getGAPageName() {
        return "ConfigActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // The throttler gets 50L, this activity as its listener and the request code 123; results
        // arrive in onValueChangedFinished.
        mColorValueChangedThrottler = new ValueChangeThrottler(50L, this, 123);
        handleGDPRMessageAndInitAd();
        // Assigns an inherited field, so the base class can reach the preview layout.
        mPreviewLayout = findViewById(R.id.previewLayout);
    }

    @Override
    protected void onPostApplyPreset() {
        super.onPostApplyPreset();
        // A preset rewrites many preferences at once, so every view is reloaded from Prefs
        // afterwards.
        onSetDataFromPrefs();
    }

    @Override
    protected void setCoordinatorLayout() {
        // Makes the snackbar anchor the coordinator layout that the base class uses for its
        // messages.
        mCoordinatorLayout = mSnackBarPosition;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    @Override
    protected View getAdContainer() {
        return mScrollView;
    }

    /**
     * Refreshes the preview clock, which may have changed while the screen was hidden, and
     * rechecks whether the device info allows the app-info switch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTimeAndDate();
        handleAW2Visibility();
    }

    @Override
    protected void onDestroy() {
        App.getInstance().setDeviceInfoReceivedListener(null);
        super.onDestroy();
    }

    /**
     * Shows the not-connected block and hides the connected one.
     */
    @Override
    protected void onWearDisconnected() {
        showDisconnectedOrConnectedUI(View.VISIBLE, View.GONE);
    }

    /**
     * Posts to the UI thread so wear callbacks can call it from any thread; one method serves both
     * states because the caller passes both visibilities.
     */
    private void showDisconnectedOrConnectedUI(final int notConnectedVisibility, final int connectedVisibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNotConnectedContainer.setVisibility(notConnectedVisibility);
                mConnectedContainer.setVisibility(connectedVisibility);
            }
        });
    }

    /**
     * Marks the watch as connected, shows the node name, stores it in App and then asks for the
     * watch packages.
     */
    @Override
    protected void onWearConnected(final Node node) {
        super.onWearConnected(node);

        showDisconnectedOrConnectedUI(View.GONE, View.VISIBLE);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null node still counts as connected (the connected container stays visible);
                // only the "connected to" label is hidden.
                if (node != null) {
                    mConnectedToTv.setVisibility(View.VISIBLE);
                    mConnectedToTv.setText(getString(R.string.connected_to, node.getDisplayName()));
                    // Stores the node's display name in App and rechecks the app-info switch,
                    // whose visibility depends on the device info held in App.
                    App.getInstance().setConnectedNode(node.getDisplayName());
                    handleAW2Visibility();
                } else {
                    mConnectedToTv.setVisibility(View.GONE);
                }
            }
        });

        // Runs on the calling thread after the UI work has been queued; the package list it asks
        // for later feeds onQuickActionPopulated.
        tryGetWatchPackages();
    }

    @Override
    @OnClick({
            R.id.resetPresetButton,
            R.id.unlockPremiumButton,
            R.id.moreAppBtn,
            R.id.theme1Icon,
            R.id.theme2Icon,
            R.id.bgColorSelectorLayout,
            R.id.textColorSelectorLayout,
            R.id.messageBarColorSelectorLayout,
            R.id.messageBarBorderColorSelectorLayout,
            R.id.donateBtn,
            R.id.reconnectButton,
            R.id.rateAppBtn,
            R.id.restorePurchaseBtn,
            R.id.sendLogBtn,
            R.id.savePresetButton,
            R.id.currentTimeIndicatorColorSelectorLayout,
            R.id.translationMoreInfoBtn,
            R.id.openChangeLogBtn,
            R.id.fullHourTestBtn,
            R.id.lostConnTestBtn,
            R.id.logoLayout,
    })
    @Optional
    public void onClick(View view) {
        // The base class sees every click first; ids it does not act on fall through to the switch
        // below, and unknown ids do nothing.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.moreAppBtn:
            case R.id.logoLayout:
                openOnPlayMoreFromDeveloper();
                break;
            case R.id.rateAppBtn:
                openOnPlay();
                break;
            case R.id.bgColorSelectorLayout:
                // Every color picker opens only when premium is unlocked; otherwise the tap is
                // silently ignored here.
                if (isPremiumUnlocked()) {
                    ColorPickerDialog.newBuilder()
                            .setColor(getAccentColor())
                            .setDialogId(DIALOG_BG_COLOR_ID)
                            .show(this);
                }
                break;
            case R.id.textColorSelectorLayout:
                if (isPremiumUnlocked()) {
                    // The text color picker is limited to black and white presets with no custom
                    // color, because text color is saved as id 1 or 2 through getTextIdByColor and
                    // any other color would be stored as 1 (black).
                    ColorPickerDialog.newBuilder()
                            .setColor(getTextColor())
                            .setAllowCustom(false)
                            .setShowColorShades(false)
                            .setShowAlphaSlider(false)
                            .setPresets(new int[]{
                                    Color.BLACK,
                                    Color.WHITE,
                            })
                            .setDialogId(DIALOG_TEXT_COLOR_ID)
                            .show(this);
                }
                break;
            case R.id.messageBarColorSelectorLayout:
                if (isPremiumUnlocked()) {
                    ColorPickerDialog.newBuilder()
                            .setColor(getBarColor())
                            .setDialogId(DIALOG_BAR_COLOR_ID)
                            .show(this);
                }
                break;
            case R.id.messageBarBorderColorSelectorLayout:
                if (isPremiumUnlocked()) {
                    ColorPickerDialog.newBuilder()
                            .setColor(getBarBorderColor())
                            .setDialogId(DIALOG_BAR_BORDER_COLOR_ID)
                            .show(this);
                }
                break;
            case R.id.unlockPremiumButton:
                onPremiumContentUpgradeButtonClicked();
                break;
            case R.id.donateBtn:
                openDonateActivity();
                break;
            case R.id.reconnectButton:
                connectWearGoogleClient();
                break;
            case R.id.restorePurchaseBtn:
                handleInAppRestore();
                break;
            case R.id.savePresetButton:
                openSavePresetDialog();
                break;
            case R.id.resetPresetButton:
                startResetPresetToDefault();
                break;
            case R.id.sendLogBtn:
                sendLogToDeveloper();
                break;
            case R.id.currentTimeIndicatorColorSelectorLayout:
                if (isPremiumUnlocked()) {
                    ColorPickerDialog.newBuilder()
                            .setColor(getTimerColor())
                            .setDialogId(DIALOG_TIMER_COLOR_ID)
                            .show(this);
                }
                break;
            case R.id.translationMoreInfoBtn:
                openTranslationRequest();
                break;
            case R.id.fullHourTestBtn:
                hourlySoundVibrationTestRequest();
                break;
            case R.id.lostConnTestBtn:
                lostConnTestRequest();
                break;
            case R.id.openChangeLogBtn:
                // Opening the change log also resets the stored consent, so the consent prompt can
                // show again.
                openWhatsNewDialogFragment();
                resetConsent();
                break;
            case R.id.brightnessAppReadMoreBtn:
                openBrightnessIssueWithDownloadDialog(true);
                break;
            case R.id.brightnessAppDownloadBtn:
                openOrDownloadBrightnessControlOnPlay();
                break;
            // Theme swatches save the tapped palette color as the accent through handleSelected
            // with save true.
            case R.id.theme1Icon:
                handleSelected(mTheme1Icon);
                break;
            case R.id.theme2Icon:
                handleSelected(mTheme2Icon);
                break;
        }
    }

    @Override
    protected void handlePlusMinus(final AppCompatSeekBar seekBar, final boolean plus) {
        super.handlePlusMinus(seekBar, plus);
        if (seekBar != null) {
            seekBar.getProgress();
            if (plus) {
                seekBar.getMax();
            }
        }
    }

    @Override
    protected void setPlusMinus(final AppCompatSeekBar seekBar) {
        super.setPlusMinus(seekBar);
        if (seekBar != null) {
            int progress = seekBar.getProgress();
            int max = seekBar.getMax();
        }
    }

    /**
     * Re-reads the accent color, default white, on each call and caches it in mAccentColor.
     */
    private int getAccentColor() {
        mAccentColor = Prefs.getInt("CONFIG_ACCENT_COLOR", Color.WHITE);
        return mAccentColor;
    }

    /**
     * Reads the stored bar color, default white, but returns it only when the "different bar
     * color" flag is on; otherwise the bar follows the accent. Example: accent red, stored bar
     * blue, flag false gives red.
     */
    private int getBarColor() {
        mBarColor = Prefs.getInt("KEY_CONFIG_MESSAGE_BAR_COLOR", Color.WHITE);
        return isDiffBarColor() ? mBarColor : getAccentColor();
    }

    /**
     * The same fallback as getBarColor, except that the border follows the text color when its own
     * flag is off; the stored border default is black.
     */
    private int getBarBorderColor() {
        mBarBorderColor = Prefs.getInt("KEY_CONFIG_MESSAGE_BAR_BORDER_COLOR", Color.BLACK);
        return isDiffBarBorderColor() ? mBarBorderColor : getTextColor();
    }

    /**
     * Current time indicator color; its default comes from Const.DEFAULT_COLOR_BLUE.
     */
    private int getTimerColor() {
        mTimerColor = Prefs.getInt("KEY_CONFIG_CURRENT_TIME_INDICATOR_COLOR", Const.DEFAULT_COLOR_BLUE);
        return mTimerColor;
    }

    /**
     * Text color is stored as an id, not a color: the default id 1 resolves to black and id 2 to
     * white through getTextColorById.
     */
    private int getTextColor() {
        mTextColor = getTextColorById(Prefs.getInt("KEY_CONFIG_TEXT_COLOR", 1));
        return mTextColor;
    }

    /**
     * Reads the flag straight from Prefs rather than from the switch, so it is correct even before
     * the switch has been set.
     */
    public boolean isDiffBarBorderColor() {
        return Prefs.getBoolean("KEY_CONFIG_DIFFERENT_BORDER_COLOR", false);
    }

    public boolean isDiffBarColor() {
        return Prefs.getBoolean("KEY_CONFIG_DIFFERENT_BAR_COLOR", false);
    }

    /**
     * Repaints using the stored accent color.
     */
    private void setColors() {
        setColors(COLOR_NOT_SET);
    }

    /**
     * Takes the accent as a parameter so a color can be previewed before it is saved; passing
     * COLOR_NOT_SET falls back to the stored accent.
     */
    private void setColors(int accentColor) {
        if (accentColor == COLOR_NOT_SET) {
            accentColor = getAccentColor();
        }
        // The text color is read once and reused for all of its views, while the bar colors below
        // go through their getters so their fallbacks apply.
        int textColor = getTextColor();
        setTintToImageView(accentColor, mBgColorIv);
        setTintToImageView(textColor, mMarkersIv);
        setTintToImageView(textColor, mHomeBgIv);
        setTintToImageView(textColor, mIndicator1BgIv);
        setTintToImageView(textColor, mIndicator1BgIv);
        setTintToImageView(textColor, mIndicator3BgIv);
        setTintToImageView(textColor, mIndicator2BgIv);
        setTintToImageView(textColor, mIndicator10BgIv);
        setTintToImageView(textColor, mIndicator9BgIv);
        setTintToImageView(textColor, mIndicator11BgIv);
        setTintToImageView(textColor, mHomeIcon);

        setTintToImageView(textColor, mIndicator1PreviewIv);
        setTintToImageView(textColor, mIndicator3PreviewIv);
        setTintToImageView(textColor, mIndicator2PreviewIv);
        setTintToImageView(textColor, mIndicator10PreviewIv);
        setTintToImageView(textColor, mIndicator9PreviewIv);
        setTintToImageView(textColor, mIndicator11PreviewIv);

        // Opacity overlays and the background swatch follow the accent color, not the text color.
        setTintToImageView(accentColor, mOpacityIv1);
        setTintToImageView(accentColor, mOpacityIv3);
        setTintToImageView(accentColor, mOpacityIv2);
        setTintToImageView(accentColor, mOpacityIv10);
        setTintToImageView(accentColor, mOpacityIv9);
        setTintToImageView(accentColor, mOpacityIv11);
        setTintToImageView(accentColor, mOpacityIvHome);
        setTintToImageView(accentColor, mBgColorValueIv);

        setTintToImageView(textColor, mTextColorIv);
        // Border and bar swatches both show the effective color, which is the accent or text color
        // when their "different" flags are off.
        setTintToImageView(getBarBorderColor(), mMessageBarBorderColorIv);
        setTintToImageView(getBarColor(), mMessageBarColorIv);
        setTintToImageView(getBarColor(), mMessageBarIv);
        setTintToImageView(getBarBorderColor(), mMessageBarBorderIv);
        setTintToImageView(getTimerColor(), mCurrentTimeIndicatorColorIv);

        setTintToImageView(textColor, mEventTimeIconIv);

        // Preview labels use the same text color as the icons, so a black or white text choice
        // recolors the whole preview at once.
        mDayTv.setTextColor(textColor);
        mAmPmTv.setTextColor(textColor);
        mTimeTv.setTextColor(textColor);
        mSecondTv.setTextColor(textColor);

        mEventTimeTv.setTextColor(textColor);
        mEventTitleTv.setTextColor(textColor);
    }

    /**
     * Finds the position of the stored accent color in the palette; a custom picker color that is
     * not in the palette returns COLOR_NOT_SET.
     */
    private int getSelectedAccentColorIndex() {

        if (mAccentColors != null) {
            int accentColor = Prefs.getInt("CONFIG_ACCENT_COLOR", COLOR_NOT_SET);
            // A missing preference yields the sentinel default and skips the search entirely.
            if (accentColor != COLOR_NOT_SET) {
                for (int i = 0; i < mAccentColors.size(); i++) {
                    // The Integer taken from the list is unboxed against the int, so this compares
                    // color values, not object identity.
                    if (mAccentColors.get(i) == accentColor) {
                        return i;
                    }
                }
            }
        }
        return COLOR_NOT_SET;
    }

    /**
     * Returns the swatch at the index, or null when the list is empty or the index is the
     * sentinel; handleSelected accepts a null view.
     */
    private View getAccentViewByIndex(int index) {
        View view = null;

        if (mBgVies != null && mBgVies.size() > 0 && index != COLOR_NOT_SET) {
            view = mBgVies.get(index);
        }

        return view;
    }

    /**
     * Runs once the views are bound: it loads palette resources, builds the adapters and attaches
     * them to the spinners.
     */
    @Override
    protected void onInitViews() {
        super.onInitViews();

        int resId;
        // Colors are looked up by the resource names theme_1 through theme_N; a missing name gives
        // resource id 0 and getColor then fails.
        int themeSize = getResources().getInteger(R.integer.theme_size);
        for (int i = 1; i <= themeSize; i++) {
            resId = getResources().getIdentifier("theme_" + i, "color", getPackageName());
            mAccentColors.add(getResources().getColor(resId));
        }

        // Selector and circle drawables are loaded in the same index order as the palette colors.
        for (int i = 1; i <= themeSize; i++) {
            resId = getResources().getIdentifier("theme" + i + "_selector", "drawable", getPackageName());
            mDrawableSelectors.add(ContextCompat.getDrawable(getApplicationContext(), resId));

            resId = getResources().getIdentifier("theme" + i + "_circle", "drawable", getPackageName());
            mDrawableCircles.add(ContextCompat.getDrawable(getApplicationContext(), resId));
        }

        // Only two swatch views are registered, one for each of the first two palette indexes.
        mBgVies = new ArrayList<>();
        mBgVies.add(mTheme1Icon);
        mBgVies.add(mTheme2Icon);

        // INVISIBLE rather than GONE keeps the layout stable; the alert handlers show the warnings
        // later.
        mScreenTimeAlertTv.setVisibility(View.INVISIBLE);
        mWeatherIntervalAlertTv.setVisibility(View.INVISIBLE);

        // Quick action lists use the "ic_g_" prefix at 20dp, and the language, timezone and date
        // format adapters use Const lists; the selection handlers index the same lists by
        // position, so adapter order and handler order must agree.
        mQaSpinnerAdapter = new QuickActionAdapter(this, R.layout.inc_spinner_row_with_image, App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20)), convertDpToPixel(20));
        mLanguagesAdapter = new AvailableLanguagesAdapter(this, android.R.layout.simple_list_item_1, Const.getAvailableLanguagesForApp(getContextId()));
        mTimeZoneAdapter = new TimeZoneAdapter(this, android.R.layout.simple_list_item_2, Const.getTimeZoneList());
        mDateFormatAdapter = new DateFormatAdapter(this, android.R.layout.simple_list_item_1, Const.getDateFormatList());
        mIndicatorSpinnerAdapter = new QuickActionAdapter(this, R.layout.inc_spinner_row_with_image, App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20)), convertDpToPixel(20));

        // One adapter instance for all four quick action spinners, so setData on it updates them
        // together.
        mQaShortcutSpinner1.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner2.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner3.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner4.setAdapter(mQaSpinnerAdapter);

        mLanguageSpinner.setAdapter(mLanguagesAdapter);
        mTimeZoneSpinner.setAdapter(mTimeZoneAdapter);
        mDateFormatSpinner.setAdapter(mDateFormatAdapter);

        mLeftTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mMiddleTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mRightTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mRightBottomLbSpinner.setAdapter(mQaSpinnerAdapter);
        mLeftBottomLbSpinner.setAdapter(mQaSpinnerAdapter);

        // Indicator spinners use their own adapter because the indicator list can differ from the
        // quick action list.
        mIndicator1Spinner.setAdapter(mIndicatorSpinnerAdapter);
        mIndicator3Spinner.setAdapter(mIndicatorSpinnerAdapter);
        mIndicator2Spinner.setAdapter(mIndicatorSpinnerAdapter);
        mIndicator10Spinner.setAdapter(mIndicatorSpinnerAdapter);
        mIndicator9Spinner.setAdapter(mIndicatorSpinnerAdapter);
        mIndicator11Spinner.setAdapter(mIndicatorSpinnerAdapter);
    }

    /**
     * Wires the listeners for spinners, the label field and every switch and radio button; the
     * launch bar, indicator and quick action spinners are wired later in setIndicatorListeners.
     */
    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // The spinner position is turned into a stored date format id by handleDateFormatSelected.
        mDateFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleDateFormatSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The spinner position is turned into a stored timezone id and a default label by
        // handleTimeZoneSelected.
        mTimeZoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleTimeZoneSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mLanguageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                handleLanguageSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Converts the chosen label to milliseconds and saves it; a label that parses to 0 is not
        // saved, but the alert still updates.
        mIntervalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                String item = (String) adapterView.getItemAtPosition(position);
                long timeInt = convertTimeStringToInt(item);
                // Zero means the unit was not recognized, so the stored interval is kept
                // unchanged.
                if (timeInt != 0) {
                    updateConfigData("CONFIG_WEATHER_UPDATE_INTERVAL", timeInt);
                }

                // With 0 the alert shows, because 0 hours is below the four-hour limit.
                handleAlertWeatherInterval(timeInt);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Unlike the weather interval, 0 is saved here, because the "default" item maps to 0 on
        // purpose.
        mScreenTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                String item = (String) adapterView.getItemAtPosition(position);
                long timeInt = convertScreenTimeStringToInt(item);
                updateConfigData("CONFIG_SCREEN_TIME_INTERVAL", timeInt);

                handleAlertScreenTime(timeInt);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Passes the label text, not the position; handleMarkerStyleSelected matches the label
        // against string resources.
        mMarkerStyleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                String item = (String) adapterView.getItemAtPosition(position);
                handleMarkerStyleSelected(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only afterTextChanged acts; each edit immediately saves the custom label.
        mTimezoneLabelEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A null or empty field is saved as an empty string instead of null.
                String text = "";
                if (!TextUtils.isEmpty(editable)) {
                    text = editable.toString();
                }
                // setText calls made in handleTimeZoneLabelText also reach this watcher and save
                // the same text again.
                handleTimeZoneLabelText(true, text);
            }
        });

        // Every switch and radio button reports to onCheckedChanged, which tells them apart by
        // reference.
        mCelsiusRb.setOnCheckedChangeListener(this);
        mFahrenheitRb.setOnCheckedChangeListener(this);
        mMetricRb.setOnCheckedChangeListener(this);
        mImperialRb.setOnCheckedChangeListener(this);
        mShowTouchFeedbackSwitch.setOnCheckedChangeListener(this);
        mLauncherType22Rb.setOnCheckedChangeListener(this);
        mLauncherType32Rb.setOnCheckedChangeListener(this);
        mVersionTv.setText("1.27 (18030)");

        mBlinkNormalRb.setOnCheckedChangeListener(this);
        mBlinkFastRb.setOnCheckedChangeListener(this);
        mBlinkSlowRb.setOnCheckedChangeListener(this);

        mRenderNoDataSwitch.setOnCheckedChangeListener(this);
        mAppInfoUninstallSwitch.setOnCheckedChangeListener(this);
        mLanguageEnableTranslationSwitch.setOnCheckedChangeListener(this);
        mTimezoneEnableForDigitalTimeSwitch.setOnCheckedChangeListener(this);
        mTimezoneShowLabelSwitch.setOnCheckedChangeListener(this);
        mTimezoneEditLabelSwitch.setOnCheckedChangeListener(this);
        mTimezoneIgnoreDstSwitch.setOnCheckedChangeListener(this);
        mFullHourEnableSwitch.setOnCheckedChangeListener(this);
        mFullHourSoundSwitch.setOnCheckedChangeListener(this);
        mFullHourVibrationSwitch.setOnCheckedChangeListener(this);
        mSoundDndSwitch.setOnCheckedChangeListener(this);
        mSoundNmSwitch.setOnCheckedChangeListener(this);
        mSoundChargerSwitch.setOnCheckedChangeListener(this);
        mVibrationDndSwitch.setOnCheckedChangeListener(this);
        mVibrationNmSwitch.setOnCheckedChangeListener(this);
        mVibrationChargerSwitch.setOnCheckedChangeListener(this);

        // Visibility switches save per-indicator flags and also show or hide the indicator's
        // spinner and preview.
        mIndicator1VisibleSwitch.setOnCheckedChangeListener(this);
        mIndicator3VisibleSwitch.setOnCheckedChangeListener(this);
        mIndicator2VisibleSwitch.setOnCheckedChangeListener(this);
        mIndicator10VisibleSwitch.setOnCheckedChangeListener(this);
        mIndicator9VisibleSwitch.setOnCheckedChangeListener(this);
        mIndicator11VisibleSwitch.setOnCheckedChangeListener(this);

        // Ambient switches only save flags; they change no visibility on this screen.
        mIndicator1AmbientVisibleSwitch.setOnCheckedChangeListener(this);
        mIndicator3AmbientVisibleSwitch.setOnCheckedChangeListener(this);
        mIndicator2AmbientVisibleSwitch.setOnCheckedChangeListener(this);
        mIndicator10AmbientVisibleSwitch.setOnCheckedChangeListener(this);
        mIndicator9AmbientVisibleSwitch.setOnCheckedChangeListener(this);
        mIndicator11AmbientVisibleSwitch.setOnCheckedChangeListener(this);

        mLostConnVibrationNmSwitch.setOnCheckedChangeListener(this);
        mLostConnVibrationSwitch.setOnCheckedChangeListener(this);
        mLostConnEnableSwitch.setOnCheckedChangeListener(this);
        mLostConnWithNotificationSwitch.setOnCheckedChangeListener(this);
        mEnableQaMiddleSwitch.setOnCheckedChangeListener(this);
        mEnableAutoLockSwitch.setOnCheckedChangeListener(this);
        mShowMenuIconAmbientSwitch.setOnCheckedChangeListener(this);
        mShowAutoLockIconSwitch.setOnCheckedChangeListener(this);
        mEnablePixelBurnInProtectionSwitch.setOnCheckedChangeListener(this);
        mDiffMessageBarBorderColorSwitch.setOnCheckedChangeListener(this);
        mDiffMessageBarColorSwitch.setOnCheckedChangeListener(this);
        mShowAllDayEventsSwitch.setOnCheckedChangeListener(this);
        mShowEventMarkersSwitch.setOnCheckedChangeListener(this);
        mGenerateColorToDefaultColorSwitch.setOnCheckedChangeListener(this);
        mShowCurrentTimeIndicatorSwitch.setOnCheckedChangeListener(this);
        mHideEventMarkersAmbientSwitch.setOnCheckedChangeListener(this);
        mHideEventsAmbientSwitch.setOnCheckedChangeListener(this);

        // App calls onDeviceInfoReceived on this activity, which then rechecks the app-info
        // switch.
        App.getInstance().setDeviceInfoReceivedListener(this);
    }

    /**
     * Maps the spinner label to a style number 1 to 5 by case-insensitive comparison with string
     * resources. Example: the "colored dashed" label gives 2. getSelectedMarkerStyle reverses this
     * as style minus one, so the spinner array must list the styles in that order.
     */
    private void handleMarkerStyleSelected(String selected) {
        int markerStyle = 0;
        if (selected.equalsIgnoreCase(getString(R.string.marker_style_colored_solid))) {
            markerStyle = 1;
        } else if (selected.equalsIgnoreCase(getString(R.string.marker_style_colored_dashed))) {
            markerStyle = 2;
        } else if (selected.equalsIgnoreCase(getString(R.string.marker_style_solid_dashed))) {
            markerStyle = 3;
        } else if (selected.equalsIgnoreCase(getString(R.string.marker_style_solid))) {
            markerStyle = 4;
        } else if (selected.equalsIgnoreCase(getString(R.string.marker_style_colored))) {
            markerStyle = 5;
        }

        // A label matching none of the five keeps style 0 and is not saved.
        if (markerStyle != 0) {
            updateConfigData("KEY_CONFIG_EVENT_MARKER_STYLE", markerStyle);
        }
    }

    /**
     * Slot numbers are 1 top-left, 2 top-middle, 3 top-right, 4 bottom-left and 5 bottom-right;
     * note that the right-bottom spinner passes 5 and the left-bottom spinner passes 4.
     */
    private void setLaunchBarSpinnersListeners() {
        // Clears the old listeners first so the spinners hold no stale callback while the new ones
        // are attached.
        mLeftTopLbSpinner.setOnItemSelectedListener(null);
        mMiddleTopLbSpinner.setOnItemSelectedListener(null);
        mRightTopLbSpinner.setOnItemSelectedListener(null);
        mRightBottomLbSpinner.setOnItemSelectedListener(null);
        mLeftBottomLbSpinner.setOnItemSelectedListener(null);

        mLeftTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleLaunchBarSelected(1, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mMiddleTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleLaunchBarSelected(2, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mRightTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleLaunchBarSelected(3, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mRightBottomLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleLaunchBarSelected(5, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mLeftBottomLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleLaunchBarSelected(4, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Turns a spinner position into a shortcut identifier and saves it under the slot's key. The
     * list is fetched with "ic_w_" at 40dp while the adapter was built with "ic_g_" at 20dp, so
     * this relies on both lists holding the items in the same order.
     */
    private void handleLaunchBarSelected(int whichLb, int position) {
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackages("ic_w_", convertDpToPixel(40));
        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0) {
            // A position beyond the list is ignored, so nothing is saved.
            if (listOfWatchPackages.size() > position) {
                AssetItem assetItem = listOfWatchPackages.get(position);
                String configKey = null;
                if (assetItem != null) {
                    if (whichLb == 1) {
                        configKey = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT";
                    } else if (whichLb == 2) {
                        configKey = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID";
                    } else if (whichLb == 3) {
                        configKey = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT";
                    } else if (whichLb == 4) {
                        configKey = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT";
                    } else if (whichLb == 5) {
                        configKey = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT";
                    }
                }
                // The key stays null for a null item or an unknown slot, and then nothing is
                // saved.
                if (!TextUtils.isEmpty(configKey)) {
                    updateConfigData(configKey, assetItem.identifier);
                }
            }
        }
    }

    /**
     * Selects the spinner item whose identifier matches the stored shortcut for the slot, using a
     * per-slot default when nothing is stored.
     */
    private void setLaunchBarSelected(int whichLb) {
        String action = null;
        AssetItem assetItem = null;
        Spinner spinner = null;
        // The match is made against this list, so a stored identifier missing from it leaves the
        // spinner where it was.
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(40));
        if (whichLb == 1) {
            action = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT", "WATCH_ACTION_WATCH_FACE_SETTINGS");
            spinner = mLeftTopLbSpinner;
        } else if (whichLb == 2) {
            action = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID", "WATCH_APP_MY_PHONE_DIALER");
            spinner = mMiddleTopLbSpinner;
        } else if (whichLb == 3) {
            action = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT", "VIEW_MY_TOGGLES");
            spinner = mRightTopLbSpinner;
        } else if (whichLb == 4) {
            action = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT", "PHONE_ACTION_DECREASE_VOLUME");
            spinner = mLeftBottomLbSpinner;
        } else if (whichLb == 5) {
            action = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT", "PHONE_ACTION_INCREASE_VOLUME");
            spinner = mRightBottomLbSpinner;
        }

        // An empty list, an empty action or no match leaves the selection unchanged; the
        // comparison ignores case.
        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0) {
            if (!TextUtils.isEmpty(action)) {
                int index = -1;
                for (int i = 0; i < listOfWatchPackages.size(); i++) {
                    AssetItem assetItem1 = listOfWatchPackages.get(i);
                    if (assetItem1 != null && !TextUtils.isEmpty(assetItem1.identifier) && assetItem1.identifier.equalsIgnoreCase(action)) {
                        assetItem = assetItem1;
                        index = i;
                        break;
                    }
                }

                if (assetItem != null) {
                    if (spinner != null) {
                        spinner.setSelection(index);
                    }
                }
            }
        }
    }

    /**
     * Indicator 2 reports as 222, matching handleIndicatorSelected, setIndicatorSelected and
     * handleIndicatorVisibility.
     */
    private void setIndicatorSpinnersListeners() {
        mIndicator1Spinner.setOnItemSelectedListener(null);
        mIndicator3Spinner.setOnItemSelectedListener(null);
        mIndicator2Spinner.setOnItemSelectedListener(null);
        mIndicator10Spinner.setOnItemSelectedListener(null);
        mIndicator9Spinner.setOnItemSelectedListener(null);
        mIndicator11Spinner.setOnItemSelectedListener(null);

        mIndicator1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleIndicatorSelected(1, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mIndicator3Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleIndicatorSelected(3, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mIndicator2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleIndicatorSelected(222, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mIndicator10Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleIndicatorSelected(10, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mIndicator9Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleIndicatorSelected(9, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mIndicator11Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                handleIndicatorSelected(11, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Saves the chosen shortcut for an indicator and shows its bitmap in that indicator's preview.
     */
    private void handleIndicatorSelected(int whichIndicator, int position) {
        // Reads the indicator list with the "ic_w_" prefix at 40dp and picks the item by the
        // spinner position.
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", convertDpToPixel(40));
        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0) {
            if (listOfWatchPackages.size() > position) {
                String configKey = null;
                AssetItem assetItem = listOfWatchPackages.get(position);
                if (assetItem != null) {
                    if (whichIndicator == 1) {
                        mIndicator1PreviewIv.setImageBitmap(assetItem.bitmap);
                        configKey = "KEY_CONFIG_INDICATOR_SHORTCUT_1";
                    } else if (whichIndicator == 3) {
                        mIndicator3PreviewIv.setImageBitmap(assetItem.bitmap);
                        configKey = "KEY_CONFIG_INDICATOR_SHORTCUT_3";
                    } else if (whichIndicator == 222) {
                        mIndicator2PreviewIv.setImageBitmap(assetItem.bitmap);
                        configKey = "KEY_CONFIG_INDICATOR_SHORTCUT_2";
                    } else if (whichIndicator == 10) {
                        mIndicator10PreviewIv.setImageBitmap(assetItem.bitmap);
                        configKey = "KEY_CONFIG_INDICATOR_SHORTCUT_10";
                    } else if (whichIndicator == 9) {
                        mIndicator9PreviewIv.setImageBitmap(assetItem.bitmap);
                        configKey = "KEY_CONFIG_INDICATOR_SHORTCUT_9";
                    } else if (whichIndicator == 11) {
                        mIndicator11PreviewIv.setImageBitmap(assetItem.bitmap);
                        configKey = "KEY_CONFIG_INDICATOR_SHORTCUT_11";
                    }
                }

                // Saving happens only when the item and the indicator number were recognized, and
                // the preview is then repainted with the current colors.
                if (!TextUtils.isEmpty(configKey)) {
                    updateConfigData(configKey, assetItem.identifier);
                    setColors();
                }
            }
        }
    }

    /**
     * Restores an indicator spinner and its preview from the stored shortcut, using a
     * per-indicator default identifier when nothing is stored.
     */
    private void setIndicatorSelected(int whichIndicator) {
        String action = null;
        AssetItem assetItem = null;
        Spinner spinner = null;
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", convertDpToPixel(40));
        if (whichIndicator == 1) {
            action = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_1", "VIEW_MY_TOGGLES");
        } else if (whichIndicator == 3) {
            action = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_3", "VIEW_MY_WEATHER");
        } else if (whichIndicator == 222) {
            action = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_2", "VIEW_MY_DAY_WEEK_STATS");
        } else if (whichIndicator == 10) {
            action = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_10", "MY_FIT_STEPS");
        } else if (whichIndicator == 9) {
            action = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_9", "MY_BATTERY_1");
        } else if (whichIndicator == 11) {
            action = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_11", "WATCH_ACTION_SETTINGS");
        }

        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0) {
            if (!TextUtils.isEmpty(action)) {
                int index = -1;
                for (int i = 0; i < listOfWatchPackages.size(); i++) {
                    AssetItem assetItem1 = listOfWatchPackages.get(i);
                    if (assetItem1 != null && !TextUtils.isEmpty(assetItem1.identifier) && assetItem1.identifier.equalsIgnoreCase(action)) {
                        assetItem = assetItem1;
                        index = i;
                        break;
                    }
                }

                // Spinner and preview are chosen only after a match, so an unmatched identifier
                // changes neither of them.
                if (assetItem != null) {
                    if (whichIndicator == 1) {
                        spinner = mIndicator1Spinner;
                        mIndicator1PreviewIv.setImageBitmap(assetItem.bitmap);
                    } else if (whichIndicator == 3) {
                        spinner = mIndicator3Spinner;
                        mIndicator3PreviewIv.setImageBitmap(assetItem.bitmap);
                    } else if (whichIndicator == 222) {
                        spinner = mIndicator2Spinner;
                        mIndicator2PreviewIv.setImageBitmap(assetItem.bitmap);
                    } else if (whichIndicator == 10) {
                        spinner = mIndicator10Spinner;
                        mIndicator10PreviewIv.setImageBitmap(assetItem.bitmap);
                    } else if (whichIndicator == 9) {
                        spinner = mIndicator9Spinner;
                        mIndicator9PreviewIv.setImageBitmap(assetItem.bitmap);
                    } else if (whichIndicator == 11) {
                        spinner = mIndicator11Spinner;
                        mIndicator11PreviewIv.setImageBitmap(assetItem.bitmap);
                    }

                    // Sets the selection and repaints the colors for the newly shown preview
                    // bitmap.
                    if (spinner != null) {
                        spinner.setSelection(index);
                        setColors();
                    }
                }
            }
        }
    }

    /**
     * Finds the pattern for the stored date format id (default 1) by scanning
     * Const.getDateFormatList.
     */
    private String getDateFormatSelected() {
        String dateFormat = null;
        List<DateFormatItem> dateFormatList = Const.getDateFormatList();
        int selected = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", 1);
        for (int i = 0; i < dateFormatList.size(); i++) {
            DateFormatItem dateFormatItem = dateFormatList.get(i);
            if (dateFormatItem != null) {
                if (dateFormatItem.getId() == selected) {
                    dateFormat = dateFormatItem.getDateFormat();
                    break;
                }
            }
        }
        // Null when no item has the stored id; setTimeAndDate then leaves the day text as it is.
        return dateFormat;
    }

    /**
     * Saves the id of the format at the spinner position and redraws the preview date at once.
     */
    private void handleDateFormatSelected(int position) {
        List<DateFormatItem> dateFormatList = Const.getDateFormatList();
        if (dateFormatList != null && dateFormatList.size() > 0) {
            if (dateFormatList.size() > position) {
                DateFormatItem dateFormatItem = dateFormatList.get(position);
                if (dateFormatItem != null) {
                    updateConfigData("KEY_CONFIG_DATE_FORMAT", dateFormatItem.getId());
                    setTimeAndDate();
                }
            }
        }
    }

    /**
     * Selects the spinner row whose id matches the stored id; with no match the spinner is left
     * alone.
     */
    private void setDateFormatSpinnerSelected() {
        int index = -1;
        List<DateFormatItem> dateFormatList = Const.getDateFormatList();
        int selected = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", 1);
        for (int i = 0; i < dateFormatList.size(); i++) {
            DateFormatItem dateFormatItem = dateFormatList.get(i);
            if (dateFormatItem != null) {
                if (dateFormatItem.getId() == selected) {
                    index = i;
                    break;
                }
            }
        }

        if (index != -1) {
            mDateFormatSpinner.setSelection(index);
        }
    }

    /**
     * Saves the selected timezone id and its abbreviation, which becomes the non-custom label.
     */
    private void handleTimeZoneSelected(int position) {
        CustomTimeZone customTimeZone = null;
        List<CustomTimeZone> timeZoneList = Const.getTimeZoneList();
        if (timeZoneList != null && timeZoneList.size() > 0) {
            if (timeZoneList.size() > position) {
                customTimeZone = timeZoneList.get(position);
                if (customTimeZone != null) {
                    updateConfigData("KEY_CONFIG_TIMEZONE_SELECTED", customTimeZone.getId());
                    // The abbreviation is saved as the default label so the non-custom label
                    // follows the chosen zone.
                    updateConfigData("KEY_CONFIG_TIMEZONE_LABEL_VALUE", customTimeZone.getAbbreviation());
                    // Reload mode: the edit field is updated only when a custom label is active.
                    handleTimeZoneLabelText(false, null);
                }
            }
        }
    }

    /**
     * Selects the spinner row for the stored timezone id, default 15; with no match the spinner is
     * left alone.
     */
    private void setTimezoneSpinnerSelected() {
        int index = -1;
        List<CustomTimeZone> timeZoneList = Const.getTimeZoneList();
        int selected = Prefs.getInt("KEY_CONFIG_TIMEZONE_SELECTED", 15);
        for (int i = 0; i < timeZoneList.size(); i++) {
            CustomTimeZone customTimeZone = timeZoneList.get(i);
            if (customTimeZone != null) {
                if (customTimeZone.getId() == selected) {
                    index = i;
                    break;
                }
            }
        }

        if (index != -1) {
            mTimeZoneSpinner.setSelection(index);
        }
    }

    /**
     * With save true, writes labelText as the custom label. With save false, reads the custom or
     * default label (default "GMT") and puts it in the edit field only when the custom flag is on.
     */
    private void handleTimeZoneLabelText(boolean save, String labelText) {
        boolean isCustomLabel = false;
        String labelValuePrefKey = "KEY_CONFIG_TIMEZONE_LABEL_VALUE";
        String labelCustomValuePrefKey = "KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE";
        // The save path does not change the custom flag; only mTimezoneEditLabelSwitch changes it.
        if (save) {
            updateConfigData("KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE", labelText);
        } else {
            isCustomLabel = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", false);
            String labelText2 = Prefs.getString(isCustomLabel ? labelCustomValuePrefKey : labelValuePrefKey, "GMT");
            if (isCustomLabel) {
                mTimezoneLabelEdt.setText(labelText2);
            }
        }
    }

    /**
     * Uses integer division by one hour, so exactly 4 hours (14400000 ms) hides the alert, and 2
     * hours (7200000 ms) gives 2 and shows it.
     */
    private void handleAlertWeatherInterval(long timeMilliSeconds) {
        // warn when the interval is shorter than 4 hours
        if (timeMilliSeconds / 3600000L < 4) {
            mWeatherIntervalAlertTv.setVisibility(View.VISIBLE);
        } else {
            mWeatherIntervalAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses integer division by one second: 10000 ms gives 10 and shows the alert, while 7999 ms
     * gives 7 and hides it.
     */
    private void handleAlertScreenTime(long timeMilliSeconds) {
        // warn when the screen time is longer than 7 seconds
        if (timeMilliSeconds / 1000L > 7) {
            mScreenTimeAlertTv.setVisibility(View.VISIBLE);
        } else {
            mScreenTimeAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the last log tag or hides its row; it runs on the UI thread because onLogSend may be
     * called from elsewhere.
     */
    private void handleLastTag(final String lastTag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(lastTag)) {
                    mLogTextTv.setText(lastTag);
                    mLogTagLayout.setVisibility(View.VISIBLE);
                } else {
                    mLogTagLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Confirms a finished weather refresh with a snackbar after the base class has handled it.
     */
    @Override
    protected void onLastUpdateDataChanged() {
        super.onLastUpdateDataChanged();
        showSnackBarMessage(getText(R.string.weather_refresh_succeeded).toString());
    }

    /**
     * Keeps the preview clock in step with system time changes.
     */
    @Override
    protected void onTimeChanged() {
        setTimeAndDate();
    }

    /**
     * Draws the preview clock only while the activity is visible, using the system 12/24-hour
     * setting and the stored date pattern.
     */
    private void setTimeAndDate() {
        if (isVisibleActivity) {
            mDate.setTime(System.currentTimeMillis());

            // In 12-hour mode the hour uses "h:mm" and AM/PM goes in its own view; in 24-hour mode
            // that view is GONE.
            boolean is24Hour = DateFormat.is24HourFormat(this);
            SimpleDateFormat timeFormat = is24Hour ? mTimeFormat24 : mTimeFormat12;
            if (mTimeTv != null) {
                mTimeTv.setText(timeFormat.format(mDate));
            }

            if (mAmPmTv != null) {
                if (!is24Hour) {
                    mAmPmTv.setVisibility(View.VISIBLE);
                    mAmPmTv.setText(mDateAmPmFormat.format(mDate));
                } else {
                    mAmPmTv.setVisibility(View.GONE);
                }
            }

            // The day text is formatted in English and upper-cased, for example "MARCH 05" for a
            // "MMMM dd" pattern.
            if (mDayTv != null) {
                String dateFormat = getDateFormatSelected();
                if (!TextUtils.isEmpty(dateFormat)) {
                    try {
                        // An invalid stored pattern throws from the constructor; the error is
                        // logged and the old day text stays.
                        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                        mDayTv.setText(format.format(mDate).toUpperCase());
                    } catch (Exception e) {
                        Log.e("H_WF", "ConfigActivity.setTimeAndDate() Error when parsing date format. e:" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Shows the middle quick action options only while the middle switch is on.
     */
    private void handleMiddleQaVisibility() {
        if (mEnableQaMiddleSwitch.isChecked()) {
            mQaMiddleLayout.setVisibility(View.VISIBLE);
        } else {
            mQaMiddleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The notification switch and the settings block follow the enable switch.
     */
    private void handleLostConnBlockVisibility() {
        if (mLostConnEnableSwitch.isChecked()) {
            mLostConnSettingsLayout.setVisibility(View.VISIBLE);
            mLostConnWithNotificationSwitch.setVisibility(View.VISIBLE);
        } else {
            mLostConnSettingsLayout.setVisibility(View.GONE);
            mLostConnWithNotificationSwitch.setVisibility(View.GONE);
        }

        // The night-mode vibration row depends only on the vibration switch, not on the enable
        // switch.
        if (mLostConnVibrationSwitch.isChecked()) {
            mLostConnVibrationNmLayout.setVisibility(View.VISIBLE);
        } else {
            mLostConnVibrationNmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Three nested blocks: the full-hour settings, then the sound and vibration options, each
     * shown only when its own switch is on.
     */
    private void handleSoundVibrationBlockVisibility() {
        if (mFullHourEnableSwitch.isChecked()) {
            mFullHourSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            mFullHourSettingsLayout.setVisibility(View.GONE);
        }

        if (mFullHourSoundSwitch.isChecked()) {
            mSoundDndLayout.setVisibility(View.VISIBLE);
        } else {
            mSoundDndLayout.setVisibility(View.GONE);
        }

        if (mFullHourVibrationSwitch.isChecked()) {
            mVibrationDndLayout.setVisibility(View.VISIBLE);
        } else {
            mVibrationDndLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies every stored preference into the views. Switch states are set before the visibility
     * helpers that read them, and spinner selections are restored last.
     */
    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();

        // Highlights the swatch of the stored accent without saving (save false); a custom accent
        // finds no swatch and highlights nothing.
        handleSelected(getAccentViewByIndex(getSelectedAccentColorIndex()), false);
        // Repaints with the stored accent before the switches below are set.
        setColors(getAccentColor());

        // The message bar switches are set before their selector layouts are shown or hidden from
        // isChecked.
        mDiffMessageBarBorderColorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_DIFFERENT_BORDER_COLOR", false));
        handleLayoutVisibility(mDiffMessageBarBorderColorSwitch.isChecked(), mMessageBarBorderColorSelectorLayout);

        mDiffMessageBarColorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_DIFFERENT_BAR_COLOR", false));
        handleLayoutVisibility(mDiffMessageBarColorSwitch.isChecked(), mMessageBarColorSelectorLayout);

        // Default style 2 maps to spinner position 1; false asks the spinner not to animate the
        // change.
        int markerStyle = Prefs.getInt("KEY_CONFIG_EVENT_MARKER_STYLE", 2);
        mMarkerStyleSpinner.setSelection(getSelectedMarkerStyle(markerStyle), false);

        // Repaints again now that the "different color" switches hold their stored state.
        setColors();

        // All four lost-connection switches are set before handleLostConnBlockVisibility reads
        // them.
        mLostConnVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", true));
        mLostConnVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", true));
        mLostConnEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_ENABLED", false));
        mLostConnWithNotificationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", true));
        handleLostConnBlockVisibility();

        mEnableAutoLockSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ENABLED", false));
        mShowAutoLockIconSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", true));
        handleAutoLockView();

        mEnablePixelBurnInProtectionSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_BURN_IN_PROTECTION_ENABLED", false));
        mShowAllDayEventsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_ALL_DAY_EVENTS", true));
        mShowEventMarkersSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_EVENT_MARKERS", true));
        mHideEventMarkersAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_HIDE_EVENT_MARKERS", false));
        // Both the marker style row and the ambient-hide switch follow the event markers switch.
        handleLayoutVisibility(mShowEventMarkersSwitch.isChecked(), mMarkerStyleLayout);
        handleLayoutVisibility(mShowEventMarkersSwitch.isChecked(), mHideEventMarkersAmbientSwitch);

        mHideEventsAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_HIDE_EVENTS", false));

        // The time indicator color selector is shown only while the indicator switch is on.
        mGenerateColorToDefaultColorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_GENERATE_RANDOM_COLOR_TO_DEFAULT_EVENT_COLOR", true));
        mShowCurrentTimeIndicatorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_CURRENT_TIME_INDICATOR", true));
        handleLayoutVisibility(mShowCurrentTimeIndicatorSwitch.isChecked(), mCurrentTimeIndicatorColorSelectorLayout);

        mEnableQaMiddleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_QA_MIDDLE_ENABLED", true));
        handleMiddleQaVisibility();
        mShowMenuIconAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", true));

        mFullHourEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", false));
        mFullHourVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", true));
        mFullHourSoundSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", true));
        mSoundDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", true));
        mSoundNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", true));
        mSoundChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", true));
        mVibrationDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", true));
        mVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", true));
        mVibrationChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", true));
        handleSoundVibrationBlockVisibility();

        mIndicator1VisibleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_1", true));
        mIndicator3VisibleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_3", true));
        mIndicator2VisibleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_2", true));
        mIndicator10VisibleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_10", true));
        mIndicator9VisibleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_9", true));
        mIndicator11VisibleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_11", true));
        // Each indicator's spinner and preview visibility follows its visible switch; 222 stands
        // for indicator 2.
        handleIndicatorVisibility(1);
        handleIndicatorVisibility(222);
        handleIndicatorVisibility(3);
        handleIndicatorVisibility(9);
        handleIndicatorVisibility(10);
        handleIndicatorVisibility(11);

        mIndicator1AmbientVisibleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_1", true));
        mIndicator3AmbientVisibleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_3", true));
        mIndicator2AmbientVisibleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_2", true));
        mIndicator10AmbientVisibleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_10", true));
        mIndicator9AmbientVisibleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_9", true));
        mIndicator11AmbientVisibleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_11", true));

        // Night mode values are split into hours and minutes; the location type handler has an
        // empty body.
        handleLocationTypeSelected();
        handleNightModeAutomaticSelected();
        // Loads the custom timezone label into the edit field when it is active, before the
        // timezone switches are restored.
        handleTimeZoneLabelText(false, null);
        boolean useIgnoreDST = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IGNORE_DST", false);
        mTimezoneIgnoreDstSwitch.setChecked(useIgnoreDST);
        handleShowTimezoneOptions();
        handleShowTimezoneLabel();
        handleEditTimezoneLabel();

        // Translation switch state, then the visibility of the language layout, then the list of
        // supported languages shown as text.
        mLanguageEnableTranslationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false));
        handleLanguageEnabled();
        // Fills the "currently supported" text from Const for this app's context id.
        mLanguageSupportedTv.setText(getString(R.string.language_options_currently_supported, Const.getSupportedLanguages(getContextId())));

        mRenderNoDataSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", true));
        mAppInfoUninstallSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_EXTENDED_CUSTOM_RUN", true));
        mShowTouchFeedbackSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", Const.DEFAULT_ENABLE_TOUCH_FEEDBACK));

        // Default mode 1 checks the 3x2 radio; values other than 1 and 2 leave both radios
        // unchecked.
        int launcherMode = Prefs.getInt("KEY_CONFIG_LAUNCHER_MODE", 1);
        switch (launcherMode) {
            case 1:
                mLauncherType32Rb.setChecked(true);
                break;
            case 2:
                mLauncherType22Rb.setChecked(true);
                break;
        }

        // Only exact stored values of 1000, 500 or 250 check a radio.
        int blinkRate = Prefs.getInt("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500);
        switch (blinkRate) {
            case 1000:
                mBlinkSlowRb.setChecked(true);
                break;
            case 500:
                mBlinkNormalRb.setChecked(true);
                break;
            case 250:
                mBlinkFastRb.setChecked(true);
                break;
        }

        // Units fall back to the Const defaults when nothing is stored.
        boolean isTempCelsius = Prefs.getBoolean("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", Const.DEFAULT_UNIT_IN_CELSIUS);
        if (isTempCelsius) {
            mCelsiusRb.setChecked(true);
        } else {
            mFahrenheitRb.setChecked(true);
        }

        boolean isSpeedMetric = Prefs.getBoolean("CONFIG_SPEED_UNIT_IN_METRIC", Const.DEFAULT_SPEED_UNIT_IN_METRIC);
        if (isSpeedMetric) {
            mMetricRb.setChecked(true);
        } else {
            mImperialRb.setChecked(true);
        }

        // Finds the interval item whose converted milliseconds equal the stored value (default
        // 14400000, four hours); with no match the spinner and the alert stay as they were.
        String[] items = getResources().getStringArray(R.array.interval_array);
        long selectedInterval = Prefs.getLong("CONFIG_WEATHER_UPDATE_INTERVAL", 14400000L);

        for (int i = 0; i < items.length; i++) {
            if (convertTimeStringToInt(items[i]) == selectedInterval) {
                mIntervalSpinner.setSelection(i, false);

                // The alert is updated only on a match; the false argument above asks the spinner
                // not to animate.
                handleAlertWeatherInterval(selectedInterval);
                break;
            }
        }

        // Default 0 matches the "default" item, since convertScreenTimeStringToInt returns 0 for
        // it.
        String[] screenTimeItems = getResources().getStringArray(R.array.screen_time_array);
        long screenTimeInterval = Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0L);

        for (int i = 0; i < screenTimeItems.length; i++) {
            if (convertScreenTimeStringToInt(screenTimeItems[i]) == Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0L)) {
                mScreenTimeSpinner.setSelection(i, false);

                handleAlertScreenTime(screenTimeInterval);
                break;
            }
        }

        // Language, timezone and date format selections are restored from their stored ids.
        setLanguageSelected();
        setTimezoneSpinnerSelected();
        setDateFormatSpinnerSelected();

        // Shortcut spinners are restored last; their lists may still be empty here, and
        // onQuickActionPopulated repeats this once the lists are filled.
        setDataForQa();
        setDataForIndicator();
        setDataForLaunchBarSpinners();
    }

    /**
     * Shows the app-info uninstall switch only when device info has been received and reports an
     * SDK above 23; for example, 25 shows it and 23 hides it.
     */
    private void handleAW2Visibility() {
        DeviceItem deviceItem = App.getInstance().getDeviceItem();
        // Hidden by default, so a missing or empty device item always hides the switch.
        mAppInfoUninstallSwitch.setVisibility(View.GONE);
        if (deviceItem != null && !App.getInstance().isDeviceItemEmpty()) {
            if (deviceItem.getSdk() > 23) {
                mAppInfoUninstallSwitch.setVisibility(View.VISIBLE);
            }
        } else {
            if (deviceItem != null && !App.getInstance().isDeviceItemEmpty()) {
                deviceItem.getSdk();
            }
        }
    }

    /**
     * Restores all five launch bar slots in slot order.
     */
    private void setDataForLaunchBarSpinners() {
        setLaunchBarSelected(1);
        setLaunchBarSelected(2);
        setLaunchBarSelected(3);
        setLaunchBarSelected(4);
        setLaunchBarSelected(5);
    }

    /**
     * Updates the indicator adapter with the current list before restoring each indicator
     * selection, so the positions match the new data.
     */
    private void setDataForIndicator() {
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20));
        if (listOfWatchPackages != null) {
            if (mIndicatorSpinnerAdapter != null) {
                mIndicatorSpinnerAdapter.setData(listOfWatchPackages);
            }
        }

        // 222 is indicator 2, as in the listeners and in handleIndicatorVisibility.
        setIndicatorSelected(1);
        setIndicatorSelected(222);
        setIndicatorSelected(3);
        setIndicatorSelected(9);
        setIndicatorSelected(10);
        setIndicatorSelected(11);
    }

    /**
     * Saves the new state of whichever button changed and updates the layouts that depend on it.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The base class sees the change first; this method then matches the button by reference
        // in one else-if chain.
        super.onCheckedChanged(compoundButton, isChecked);
        if (compoundButton == mFahrenheitRb && isChecked) {
            // Radio pairs act only on the button becoming checked, because unchecking its partner
            // also calls this method.
            handleUnit(false);
        } else if (compoundButton == mCelsiusRb && isChecked) {
            handleUnit(true);
        } else if (compoundButton == mImperialRb && isChecked) {
            handleSpeedUnit(false);
        } else if (compoundButton == mMetricRb && isChecked) {
            handleSpeedUnit(true);
        } else if (compoundButton == mShowTouchFeedbackSwitch) {
            // Switches save on both states, using the switch's current isChecked.
            updateConfigData("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", mShowTouchFeedbackSwitch.isChecked());
        } else if (compoundButton == mLauncherType22Rb && isChecked) {
            updateConfigData("KEY_CONFIG_LAUNCHER_MODE", 2);
        } else if (compoundButton == mLauncherType32Rb && isChecked) {
            updateConfigData("KEY_CONFIG_LAUNCHER_MODE", 1);
        } else if (compoundButton == mBlinkNormalRb && isChecked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500);
        } else if (compoundButton == mBlinkFastRb && isChecked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 250);
        } else if (compoundButton == mBlinkSlowRb && isChecked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 1000);
        } else if (compoundButton == mLanguageEnableTranslationSwitch) {
            updateConfigData("KEY_CONFIG_ENABLE_LOCALIZATION", mLanguageEnableTranslationSwitch.isChecked());
            handleLanguageEnabled();
        } else if (compoundButton == mTimezoneEnableForDigitalTimeSwitch) {
            // Saves before handleShowTimezoneOptions, which reads the flag from Prefs and sets the
            // switch to match it.
            updateConfigData("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", mTimezoneEnableForDigitalTimeSwitch.isChecked());
            handleShowTimezoneOptions();
        } else if (compoundButton == mTimezoneShowLabelSwitch) {
            updateConfigData("KEY_CONFIG_TIMEZONE_SHOW_LABEL", mTimezoneShowLabelSwitch.isChecked());
            handleShowTimezoneLabel();
        } else if (compoundButton == mTimezoneEditLabelSwitch) {
            updateConfigData("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", mTimezoneEditLabelSwitch.isChecked());
            handleEditTimezoneLabel();
        } else if (compoundButton == mTimezoneIgnoreDstSwitch) {
            updateConfigData("KEY_CONFIG_TIMEZONE_IGNORE_DST", mTimezoneIgnoreDstSwitch.isChecked());
        } else if (compoundButton == mRenderNoDataSwitch) {
            updateConfigData("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", mRenderNoDataSwitch.isChecked());
        } else if (compoundButton == mAppInfoUninstallSwitch) {
            updateConfigData("KEY_CONFIG_EXTENDED_CUSTOM_RUN", mAppInfoUninstallSwitch.isChecked());
        } else if (compoundButton == mFullHourEnableSwitch) {
            // Each full-hour switch saves its flag and then recomputes all three nested visibility
            // blocks.
            updateConfigData("KEY_CONFIG_FULL_HOUR_ENABLED", mFullHourEnableSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (compoundButton == mFullHourSoundSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", mFullHourSoundSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (compoundButton == mFullHourVibrationSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", mFullHourVibrationSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (compoundButton == mSoundDndSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", mSoundDndSwitch.isChecked());
        } else if (compoundButton == mSoundNmSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", mSoundNmSwitch.isChecked());
        } else if (compoundButton == mVibrationDndSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", mVibrationDndSwitch.isChecked());
        } else if (compoundButton == mVibrationNmSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", mVibrationNmSwitch.isChecked());
        } else if (compoundButton == mSoundChargerSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", mSoundChargerSwitch.isChecked());
        } else if (compoundButton == mVibrationChargerSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", mVibrationChargerSwitch.isChecked());
        } else if (compoundButton == mIndicator1VisibleSwitch) {
            // Indicator switches save their flag and recompute visibility by indicator number; 222
            // is indicator 2.
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_1", mIndicator1VisibleSwitch.isChecked());
            handleIndicatorVisibility(1);
        } else if (compoundButton == mIndicator3VisibleSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_3", mIndicator3VisibleSwitch.isChecked());
            handleIndicatorVisibility(3);
        } else if (compoundButton == mIndicator2VisibleSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_2", mIndicator2VisibleSwitch.isChecked());
            handleIndicatorVisibility(222);
        } else if (compoundButton == mIndicator10VisibleSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_10", mIndicator10VisibleSwitch.isChecked());
            handleIndicatorVisibility(10);
        } else if (compoundButton == mIndicator9VisibleSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_9", mIndicator9VisibleSwitch.isChecked());
            handleIndicatorVisibility(9);
        } else if (compoundButton == mIndicator11VisibleSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_11", mIndicator11VisibleSwitch.isChecked());
            handleIndicatorVisibility(11);
        } else if (compoundButton == mIndicator1AmbientVisibleSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_1", mIndicator1AmbientVisibleSwitch.isChecked());
        } else if (compoundButton == mIndicator3AmbientVisibleSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_3", mIndicator3AmbientVisibleSwitch.isChecked());
        } else if (compoundButton == mIndicator2AmbientVisibleSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_2", mIndicator2AmbientVisibleSwitch.isChecked());
        } else if (compoundButton == mIndicator10AmbientVisibleSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_10", mIndicator10AmbientVisibleSwitch.isChecked());
        } else if (compoundButton == mIndicator9AmbientVisibleSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_9", mIndicator9AmbientVisibleSwitch.isChecked());
        } else if (compoundButton == mIndicator11AmbientVisibleSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_11", mIndicator11AmbientVisibleSwitch.isChecked());
        } else if (compoundButton == mLostConnEnableSwitch) {
            // The lost-connection enable and vibration switches also refresh the dependent
            // layouts.
            updateConfigData("KEY_CONFIG_LOST_CONN_ENABLED", mLostConnEnableSwitch.isChecked());
            handleLostConnBlockVisibility();
        } else if (compoundButton == mLostConnVibrationSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", mLostConnVibrationSwitch.isChecked());
            handleLostConnBlockVisibility();
        } else if (compoundButton == mLostConnVibrationNmSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", mLostConnVibrationNmSwitch.isChecked());
        } else if (compoundButton == mLostConnWithNotificationSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", mLostConnWithNotificationSwitch.isChecked());
        } else if (compoundButton == mEnableQaMiddleSwitch) {
            updateConfigData("KEY_CONFIG_QA_MIDDLE_ENABLED", mEnableQaMiddleSwitch.isChecked());
            handleMiddleQaVisibility();
        } else if (compoundButton == mEnableAutoLockSwitch) {
            updateConfigData("KEY_CONFIG_AUTO_LOCK_ENABLED", mEnableAutoLockSwitch.isChecked());
            handleAutoLockView();
        } else if (compoundButton == mShowAutoLockIconSwitch) {
            updateConfigData("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", mShowAutoLockIconSwitch.isChecked());
            handleAutoLockView();
        } else if (compoundButton == mShowMenuIconAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", mShowMenuIconAmbientSwitch.isChecked());
        } else if (compoundButton == mEnablePixelBurnInProtectionSwitch) {
            updateConfigData("KEY_CONFIG_BURN_IN_PROTECTION_ENABLED", mEnablePixelBurnInProtectionSwitch.isChecked());
        } else if (compoundButton == mShowAllDayEventsSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_ALL_DAY_EVENTS", compoundButton.isChecked());
        } else if (compoundButton == mShowEventMarkersSwitch) {
            // Visibility is updated before saving; the marker style row and the ambient-hide
            // switch both follow this switch.
            handleLayoutVisibility(compoundButton.isChecked(), mMarkerStyleLayout);
            handleLayoutVisibility(compoundButton.isChecked(), mHideEventMarkersAmbientSwitch);
            updateConfigData("KEY_CONFIG_SHOW_EVENT_MARKERS", compoundButton.isChecked());
        } else if (compoundButton == mDiffMessageBarBorderColorSwitch) {
            // Shows or hides the border color selector, saves the flag and repaints, since
            // getBarBorderColor now picks the other source.
            handleLayoutVisibility(compoundButton.isChecked(), mMessageBarBorderColorSelectorLayout);
            updateConfigData("KEY_CONFIG_DIFFERENT_BORDER_COLOR", compoundButton.isChecked());
            setColors();
        } else if (compoundButton == mDiffMessageBarColorSwitch) {
            handleLayoutVisibility(compoundButton.isChecked(), mMessageBarColorSelectorLayout);
            updateConfigData("KEY_CONFIG_DIFFERENT_BAR_COLOR", compoundButton.isChecked());
            setColors();
        } else if (compoundButton == mGenerateColorToDefaultColorSwitch) {
            updateConfigData("KEY_CONFIG_GENERATE_RANDOM_COLOR_TO_DEFAULT_EVENT_COLOR", compoundButton.isChecked());
        } else if (compoundButton == mShowCurrentTimeIndicatorSwitch) {
            handleLayoutVisibility(mShowCurrentTimeIndicatorSwitch.isChecked(), mCurrentTimeIndicatorColorSelectorLayout);
            updateConfigData("KEY_CONFIG_SHOW_CURRENT_TIME_INDICATOR", compoundButton.isChecked());
        } else if (compoundButton == mHideEventMarkersAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_HIDE_EVENT_MARKERS", compoundButton.isChecked());
        } else if (compoundButton == mHideEventsAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_HIDE_EVENTS", compoundButton.isChecked());
        }
    }

    /**
     * The auto-lock preview icon shows only when auto-lock is on and its "show icon" switch is on;
     * the icon switch itself hides when auto-lock is off.
     */
    private void handleAutoLockView() {
        // Starts hidden so every path that does not show it leaves it GONE.
        mAutoLockIconIv.setVisibility(View.GONE);
        if (mEnableAutoLockSwitch.isChecked()) {
            mShowAutoLockIconSwitch.setVisibility(View.VISIBLE);
            if (mShowAutoLockIconSwitch.isChecked()) {
                mAutoLockIconIv.setVisibility(View.VISIBLE);
            }
        } else {
            mShowAutoLockIconSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the visible switch, spinner row and preview layout for an indicator number; an
     * unknown number matches nothing and changes nothing.
     */
    private void handleIndicatorVisibility(int whichIndicator) {
        CompoundButton compoundButton = null;
        View spinnerLayout = null;
        View indicatorLayout = null;
        if (whichIndicator == 1) {
            compoundButton = mIndicator1VisibleSwitch;
            spinnerLayout = mIndicator1SpinnerLayout;
            indicatorLayout = mIndicator1Layout;
        } else if (whichIndicator == 3) {
            compoundButton = mIndicator3VisibleSwitch;
            spinnerLayout = mIndicator3SpinnerLayout;
            indicatorLayout = mIndicator3Layout;
        } else if (whichIndicator == 222) {
            compoundButton = mIndicator2VisibleSwitch;
            spinnerLayout = mIndicator2SpinnerLayout;
            indicatorLayout = mIndicator2Layout;
        } else if (whichIndicator == 10) {
            compoundButton = mIndicator10VisibleSwitch;
            spinnerLayout = mIndicator10SpinnerLayout;
            indicatorLayout = mIndicator10Layout;
        } else if (whichIndicator == 9) {
            compoundButton = mIndicator9VisibleSwitch;
            spinnerLayout = mIndicator9SpinnerLayout;
            indicatorLayout = mIndicator9Layout;
        } else if (whichIndicator == 11) {
            compoundButton = mIndicator11VisibleSwitch;
            spinnerLayout = mIndicator11SpinnerLayout;
            indicatorLayout = mIndicator11Layout;
        }

        // The spinner row and the preview layout always get the same visibility, taken from the
        // visible switch.
        if (compoundButton != null && spinnerLayout != null && indicatorLayout != null) {
            spinnerLayout.setVisibility(compoundButton.isChecked() ? View.VISIBLE : View.GONE);
            indicatorLayout.setVisibility(compoundButton.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the label switch and its layout from the stored flag, default true, rather than from
     * the switch itself.
     */
    private void handleShowTimezoneLabel() {

        boolean labelDisplayed = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_SHOW_LABEL", true);
        boolean useForDigitalTime = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", false);
        // When the switch already holds this value, setChecked does not call the listener again.
        mTimezoneShowLabelSwitch.setChecked(labelDisplayed);
        if (labelDisplayed) {
            mShowTimezoneLabelLayout.setVisibility(View.VISIBLE);
        } else {
            mShowTimezoneLabelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs the custom label switch and edit layout with the stored flag, then reloads the label
     * text.
     */
    private void handleEditTimezoneLabel() {
        boolean isCustomLabel = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", false);
        mTimezoneEditLabelSwitch.setChecked(isCustomLabel);
        if (isCustomLabel) {
            mTimezoneEditLabelLayout.setVisibility(View.VISIBLE);
        } else {
            mTimezoneEditLabelLayout.setVisibility(View.GONE);
        }

        // Turning custom mode on puts the stored custom label into the field.
        handleTimeZoneLabelText(false, null);
    }

    /**
     * Shows the timezone options only when the timezone is used for the digital time, then
     * refreshes the label part.
     */
    private void handleShowTimezoneOptions() {
        boolean useForDigitalTime = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", false);
        mTimezoneEnableForDigitalTimeSwitch.setChecked(useForDigitalTime);
        if (useForDigitalTime) {
            mShowTimezoneLayout.setVisibility(View.VISIBLE);
        } else {
            mShowTimezoneLayout.setVisibility(View.GONE);
        }

        // Called last so the label switch and layout are synced even when the options block is
        // hidden.
        handleShowTimezoneLabel();
    }

    /**
     * Shows the language picker layout only when the stored localization flag is on.
     */
    private void handleLanguageEnabled() {
        boolean languageEnabled = Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false);
        if (languageEnabled) {
            mTranslationLayout.setVisibility(View.VISIBLE);
        } else {
            mTranslationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Night mode from and to are stored as milliseconds since midnight. Hours are value / 3600000
     * % 24 and minutes are value / 60000 % 60; for example, 79200000 gives 22:00.
     */
    private void handleNightModeAutomaticSelected() {
        boolean nightModeAutomatic = Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_AUTOMATIC", false);
        long from = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", 21600000L);
        long to = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", 72000000L);
        boolean decreaseBrightness = Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS", true);

        // The modulo keeps each part in range: minutes 0 to 59 and hours 0 to 23.
        mTimeToMinute = (int) ((to / 60000) % 60);
        mTimeToHour = (int) ((to / 3600000) % 24);

        mTimeFromMinute = (int) ((from / 60000) % 60);
        mTimeFromHour = (int) ((from / 3600000) % 24);

        handShowNightModeBrightnessLayout();
    }

    private void handShowNightModeBrightnessLayout() {
    }

    /**
     * Writes a time on a button in the system's 12- or 24-hour style, padding minutes to two
     * digits; for example, 9 and 5 give "9:05 AM" in 12-hour mode and "9:05" in 24-hour mode.
     */
    private void setTimeText(Button btn, int hour, int minute) {
        String amPm = "";

        String min = String.valueOf(minute);
        String h = String.valueOf(hour);

        // Only minutes are padded; the hour is written without a leading zero.
        if (minute < 10) {
            min = "0" + min;
        }
        if (!DateFormat.is24HourFormat(getApplicationContext())) {
            amPm = " AM";
            // Hour 0 becomes 12 AM, hour 12 stays 12 PM, and hours above 12 drop by 12 with PM, so
            // 13 becomes 1 PM.
            if (hour == 0) {
                hour += 12;
            } else if (hour == 12) {
                amPm = " PM";
            } else if (hour > 12) {
                hour -= 12;
                amPm = " PM";
            }
            h = String.valueOf(hour);
        }
        // In 24-hour mode amPm stays empty and h keeps the original hour.
        btn.setText(h + ":" + min + amPm);
    }

    /**
     * Saves the temperature unit flag; true means Celsius.
     */
    private void handleUnit(boolean celsius) {
        getString(celsius ? R.string.mock_temp_celsius : R.string.mock_temp_fahrenheit);
        updateConfigData("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", celsius);
    }

    /**
     * Saves the speed unit flag; true means metric.
     */
    private void handleSpeedUnit(boolean metric) {
        updateConfigData("CONFIG_SPEED_UNIT_IN_METRIC", metric);
    }

    private void handleGrayScaleAmbientColor() {
    }

    private void handleLocationTypeSelected() {
    }

    private void handleLocationType(CompoundButton compoundButton) {
    }

    private void handleNightModeAutomatic() {
    }

    /**
     * Splits the label on a single space and multiplies the number by its unit: "4 hours" gives
     * 14400000, "30 min" gives 1800000 and "45 sec" gives 45000. An unknown unit gives 0. The
     * result is an int, so it holds at most about 596 hours.
     */
    private int convertTimeStringToInt(String item) {
        int millis = 0;
        // The label must contain a space; the code reads the second part as the unit.
        String[] parts = item.split("\\ ");

        // startsWith accepts both singular and plural units, such as "hour" and "hours".
        if (parts[1].startsWith("hour")) {
            millis = Integer.parseInt(parts[0]) * 3600000;
        } else if (parts[1].startsWith("min")) {
            millis = Integer.parseInt(parts[0]) * 60000;
        } else if (parts[1].startsWith("sec")) {
            millis = Integer.parseInt(parts[0]) * 1000;
        }
        return millis;
    }

    /**
     * Parses the first word as seconds and ignores the unit; for example, "10 seconds" gives
     * 10000, and the word "default" (any case) gives 0.
     */
    private int convertScreenTimeStringToInt(String item) {
        int millis = 0;
        String[] parts = item.split("\\ ");
        if (parts.length > 0) {
            // Any first word other than "default" must be a number, or parseInt throws.
            if (!parts[0].equalsIgnoreCase("default")) {
                millis = Integer.parseInt(parts[0]) * 1000;
            }
        }
        return millis;
    }

    /**
     * After the base class saves a searched location, starts a manual weather update so the data
     * matches the new place.
     */
    @Override
    protected void onSaveSearchResult(GeoNameResult geoNameResult) {
        super.onSaveSearchResult(geoNameResult);
        startWeatherManualUpdate();
    }

    /**
     * Runs when the watch's shortcut list arrives: it refreshes both adapters, restores every
     * spinner selection and then attaches the spinner listeners.
     */
    @Override
    protected void onQuickActionPopulated() {
        super.onQuickActionPopulated();
        // Quick action data uses the "ic_g_" prefix at 20dp, the same list that
        // setQaShortcutSpinnerSelected scans, so the positions agree.
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20));
        if (listOfWatchPackages != null) {
            if (mQaSpinnerAdapter != null) {
                mQaSpinnerAdapter.setData(listOfWatchPackages);
            }
        }

        Log.d("H_WF", "onQuickActionPopulated data populated count:" + (listOfWatchPackages != null ? listOfWatchPackages.size() : 0));

        // Selections are restored before the listeners are attached here, so restoring them does
        // not go through the save handlers.
        setDataForQa();
        setDataForIndicator();
        setDataForLaunchBarSpinners();
        // Called last; setIndicatorListeners replaces the quick action, indicator and launch bar
        // listeners.
        setIndicatorListeners();
    }

    /**
     * Replaces the listeners of all three spinner groups; each group first clears its old
     * listeners.
     */
    @Override
    protected void setIndicatorListeners() {
        super.setIndicatorListeners();
        setQaSpinnersListeners();
        setIndicatorSpinnersListeners();
        setLaunchBarSpinnersListeners();
    }

    /**
     * Restores the four quick action slots from their stored identifiers.
     */
    private void setDataForQa() {
        setQaShortcutSpinnerSelected(1);
        setQaShortcutSpinnerSelected(2);
        setQaShortcutSpinnerSelected(3);
        setQaShortcutSpinnerSelected(4);
    }

    /**
     * Clears the old listeners and attaches new ones that report slot numbers 1 to 4.
     */
    private void setQaSpinnersListeners() {
        mQaShortcutSpinner1.setOnItemSelectedListener(null);
        mQaShortcutSpinner2.setOnItemSelectedListener(null);
        mQaShortcutSpinner3.setOnItemSelectedListener(null);
        mQaShortcutSpinner4.setOnItemSelectedListener(null);

        mQaShortcutSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                handleQaShortcutSelected(1, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mQaShortcutSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                handleQaShortcutSelected(2, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mQaShortcutSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                handleQaShortcutSelected(3, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mQaShortcutSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                handleQaShortcutSelected(4, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Saves the identifier at the spinner position for quick action slots 1 to 4; a position out
     * of range, a null item or an unknown slot saves nothing.
     */
    private void handleQaShortcutSelected(int whichShortcut, int position) {
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20));
        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0) {
            if (listOfWatchPackages.size() > position) {
                AssetItem assetItem = listOfWatchPackages.get(position);
                if (assetItem != null) {
                    if (whichShortcut == 1) {
                        updateConfigData("KEY_CONFIG_QA_SHORTCUT_1", assetItem.identifier);
                    } else if (whichShortcut == 2) {
                        updateConfigData("KEY_CONFIG_QA_SHORTCUT_2", assetItem.identifier);
                    } else if (whichShortcut == 3) {
                        updateConfigData("KEY_CONFIG_QA_SHORTCUT_3", assetItem.identifier);
                    } else if (whichShortcut == 4) {
                        updateConfigData("KEY_CONFIG_QA_SHORTCUT_4", assetItem.identifier);
                    }
                }
            }
        }
    }

    /**
     * Restores a quick action spinner from the stored identifier, with per-slot defaults, by a
     * case-insensitive search of the "ic_g_" list.
     */
    private void setQaShortcutSpinnerSelected(int whichShortcut) {
        String action = null;
        AssetItem assetItem = null;
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20));
        if (whichShortcut == 1) {
            action = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_1", "PHONE_ACTION_DECREASE_VOLUME");
        } else if (whichShortcut == 2) {
            action = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_2", "PHONE_ACTION_INCREASE_VOLUME");
        } else if (whichShortcut == 3) {
            action = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_3", "VIEW_MY_DEVICE_USAGE");
        } else if (whichShortcut == 4) {
            action = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_4", "WATCH_APP_FLASHLIGHT");
        }

        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0) {
            if (!TextUtils.isEmpty(action)) {
                int index = -1;
                for (int i = 0; i < listOfWatchPackages.size(); i++) {
                    AssetItem assetItem1 = listOfWatchPackages.get(i);
                    if (assetItem1 != null && !TextUtils.isEmpty(assetItem1.identifier) && assetItem1.identifier.equalsIgnoreCase(action)) {
                        assetItem = assetItem1;
                        index = i;
                        break;
                    }
                }

                // With no match the spinner keeps its current selection.
                if (assetItem != null) {
                    if (whichShortcut == 1) {
                        mQaShortcutSpinner1.setSelection(index);
                    } else if (whichShortcut == 2) {
                        mQaShortcutSpinner2.setSelection(index);
                    } else if (whichShortcut == 3) {
                        mQaShortcutSpinner3.setSelection(index);
                    } else if (whichShortcut == 4) {
                        mQaShortcutSpinner4.setSelection(index);
                    }
                }
            }
        }
    }

    /**
     * Saves the id of the language at the spinner position, using the same Const list the adapter
     * was built from.
     */
    private void handleLanguageSelected(int position) {
        List<LocaleItem> availableLanguagesForApp = Const.getAvailableLanguagesForApp(getContextId());
        if (availableLanguagesForApp != null && availableLanguagesForApp.size() > 0) {
            if (availableLanguagesForApp.size() > position) {
                LocaleItem localeItem = availableLanguagesForApp.get(position);
                if (localeItem != null) {
                    updateConfigData("KEY_CONFIG_SELECTED_LOCALIZATION", localeItem.getId());
                }
            }
        }
    }

    /**
     * Selects the stored language, default "en", by a case-insensitive id match; with no match the
     * spinner is left alone.
     */
    private void setLanguageSelected() {
        List<LocaleItem> availableLanguagesForApp = Const.getAvailableLanguagesForApp(getContextId());
        // Each item's id is compared with equalsIgnoreCase, so an item with a null id would throw
        // here.
        String selectedLanguage = Prefs.getString("KEY_CONFIG_SELECTED_LOCALIZATION", "en");
        int selectedIndex = -1;
        for (int i = 0; i < availableLanguagesForApp.size(); i++) {
            LocaleItem localeItem = availableLanguagesForApp.get(i);
            if (localeItem != null) {
                if (localeItem.getId().equalsIgnoreCase(selectedLanguage)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        if (selectedIndex != -1) {
            mLanguageSpinner.setSelection(selectedIndex);
        }
    }

    @Override
    protected void onOnSalePurchase() {

    }

    /**
     * Keeps the last log tag in Prefs under KEY_LAST_LOG_TAG and shows it in the log row.
     */
    @Override
    protected void onLogSend(String log) {
        super.onLogSend(log);
        Prefs.putString("KEY_LAST_LOG_TAG", log);
        handleLastTag(log);
    }

    /**
     * Shows or hides the upgrade prompt and enables or disables every premium control for the
     * purchase state. It then saves the premium flag to the config and turns ads on only when
     * nothing was purchased.
     */
    @Override
    public void onPremiumFeaturesStateChange(final boolean isPurchased) {
        super.onPremiumFeaturesStateChange(isPurchased);
        // The button becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (isPurchased) {
            mPremiumContentTv.setVisibility(View.GONE);
            mPremiumContentButton.setVisibility(View.INVISIBLE);
        } else {
            mPremiumContentTv.setVisibility(View.VISIBLE);
            mPremiumContentButton.setVisibility(View.VISIBLE);
        }

        onEnableDisablePremium(isPurchased);
        disableEnableControls(isPurchased, mPremiumContentLayout);

        // Theme swatches stay enabled in both states; the color pickers behind them check
        // isPremiumUnlocked on click.
        setViewEnabled(mTheme1Icon, true);
        setViewEnabled(mTheme2Icon, true);
        setViewEnabled(mMarkerStyleSpinner, isPurchased);
        setViewEnabled(mQaShortcutSpinner1, isPurchased);
        setViewEnabled(mQaShortcutSpinner2, isPurchased);
        setViewEnabled(mQaShortcutSpinner3, isPurchased);
        setViewEnabled(mQaShortcutSpinner4, isPurchased);
        setViewEnabled(mIndicator1VisibleSwitch, isPurchased);
        setViewEnabled(mIndicator3VisibleSwitch, isPurchased);
        setViewEnabled(mIndicator2VisibleSwitch, isPurchased);
        setViewEnabled(mIndicator10VisibleSwitch, isPurchased);
        setViewEnabled(mIndicator9VisibleSwitch, isPurchased);
        setViewEnabled(mIndicator11VisibleSwitch, isPurchased);
        setViewEnabled(mIndicator1Spinner, isPurchased);
        setViewEnabled(mIndicator3Spinner, isPurchased);
        setViewEnabled(mIndicator2Spinner, isPurchased);
        setViewEnabled(mIndicator10Spinner, isPurchased);
        setViewEnabled(mIndicator9Spinner, isPurchased);
        setViewEnabled(mIndicator11Spinner, isPurchased);

        disableEnableControls(isPurchased, mDonateParentLayout);

        setViewEnabled(mRenderNoDataSwitch, isPurchased);
        setViewEnabled(mAppInfoUninstallSwitch, isPurchased);
        setViewEnabled(mScreenTimeSpinner, isPurchased);
        setViewEnabled(mIntervalSpinner, isPurchased);
        setViewEnabled(mWeatherUpdateIntervalLayout, isPurchased);
        setViewEnabled(mTimeZoneSpinner, isPurchased);
        setViewEnabled(mTimezoneShowLabelSwitch, isPurchased);
        setViewEnabled(mTimezoneEnableForDigitalTimeSwitch, isPurchased);
        setViewEnabled(mTimezoneLabelEdt, isPurchased);
        setViewEnabled(mTimezoneEditLabelSwitch, isPurchased);
        setViewEnabled(mTimezoneIgnoreDstSwitch, isPurchased);
        setViewEnabled(mDateFormatSpinner, isPurchased);
        setViewEnabled(mLanguageSpinner, isPurchased);
        setViewEnabled(mLanguageEnableTranslationSwitch, isPurchased);
        setViewEnabled(mIndicator1Spinner, isPurchased);
        setViewEnabled(mIndicator3Spinner, isPurchased);
        setViewEnabled(mIndicator2Spinner, isPurchased);
        setViewEnabled(mIndicator10Spinner, isPurchased);
        setViewEnabled(mIndicator9Spinner, isPurchased);
        setViewEnabled(mIndicator11Spinner, isPurchased);
        setViewEnabled(mLeftTopLbSpinner, isPurchased);
        setViewEnabled(mMiddleTopLbSpinner, isPurchased);
        setViewEnabled(mRightTopLbSpinner, isPurchased);
        setViewEnabled(mRightBottomLbSpinner, isPurchased);
        setViewEnabled(mLeftBottomLbSpinner, isPurchased);
        setViewEnabled(mLeftTopLbIv, isPurchased);
        setViewEnabled(mMiddleTopLbIv, isPurchased);
        setViewEnabled(mRightTopLbIv, isPurchased);
        setViewEnabled(mLeftBottomLbIv, isPurchased);
        setViewEnabled(mRightBottomLbIv, isPurchased);
        setViewEnabled(mEnableQaMiddleSwitch, isPurchased);
        setViewEnabled(mEnableAutoLockSwitch, isPurchased);
        setViewEnabled(mShowAutoLockIconSwitch, isPurchased);
        setViewEnabled(mEnablePixelBurnInProtectionSwitch, isPurchased);

        setViewEnabled(mLostConnVibrationNmSwitch, isPurchased);
        setViewEnabled(mLostConnVibrationSwitch, isPurchased);
        setViewEnabled(mLostConnEnableSwitch, isPurchased);
        setViewEnabled(mLostConnWithNotificationSwitch, isPurchased);

        setViewEnabled(mPresetParentLayout, isPurchased);
        disableEnableControls(isPurchased, mPresetParentLayout);

        // The premium state is saved to the config together with the other settings.
        updateConfigData("KEY_CONFIG_PREMIUM_UNLOCKED", isPurchased);
        // Ads are the inverse of premium: purchased turns them off.
        setAdsState(!isPurchased);

        // The base class receives the purchase state to check the on-sale item.
        checkOnSaleWatchFaceItem(isPurchased);
    }

    /**
     * Looks up these views before calling super, so the base class finds them already assigned.
     */
    @Override
    protected void onNestedActivityInflated() {
        mInformationTextView = findViewById(R.id.information_text_view);
        mRemoteOpenButton = findViewById(R.id.remote_open_button);

        super.onNestedActivityInflated();
    }

    /**
     * Saves the throttled value as the accent color, but only for this activity's throttler
     * request code.
     */
    @Override
    public void onValueChangedFinished(int requestID, int value) {
        super.onValueChangedFinished(requestID, value);
        // Callbacks carrying any other request code are left to the base class.
        if (requestID == mColorValueChangedThrottler.getRequestCode()) {
            updateConfigData("CONFIG_ACCENT_COLOR", value);
            Log.d("H_WF", "onValueChangedFinished");
        }
    }

    @Override
    public void onConfigChanged(List<String> keysList) {
        keysList.contains("CONFIG_ACCENT_COLOR");
        super.onConfigChanged(keysList);
    }

    /**
     * Device info may arrive off the UI thread, so the visibility check is posted to it.
     */
    @Override
    public void onDeviceInfoReceived(final DeviceItem deviceItem) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleAW2Visibility();
            }
        });
    }

    /**
     * Saves the color picked in a dialog under the key that belongs to its dialog id, then
     * repaints the preview.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        super.onColorSelected(dialogId, color);

        switch (dialogId) {
            case DIALOG_BG_COLOR_ID:
                mAccentColor = color;
                updateConfigData("CONFIG_ACCENT_COLOR", color);
                // The new accent is passed in directly so the preview uses it even if a later read
                // of Prefs still returns the old value.
                setColors(color);
                break;

            case DIALOG_TEXT_COLOR_ID:
                mTextColor = color;
                // Text color is saved as an id: white gives 2, and black or anything else gives 1.
                updateConfigData("KEY_CONFIG_TEXT_COLOR", getTextIdByColor(color));
                setColors();
                break;

            case DIALOG_BAR_COLOR_ID:
                mBarColor = color;
                updateConfigData("KEY_CONFIG_MESSAGE_BAR_COLOR", color);
                setColors();
                break;

            case DIALOG_BAR_BORDER_COLOR_ID:
                mBarBorderColor = color;
                updateConfigData("KEY_CONFIG_MESSAGE_BAR_BORDER_COLOR", color);
                setColors();
                break;

            case DIALOG_TIMER_COLOR_ID:
                mTimerColor = color;
                updateConfigData("KEY_CONFIG_CURRENT_TIME_INDICATOR_COLOR", color);
                setColors();
                break;
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {
        super.onDialogDismissed(dialogId);
    }

    /**
     * Handles a swatch tap: it applies the tapped color and saves it.
     */
    private void handleSelected(View view) {
        handleSelected(view, true);
    }

    /**
     * Toggles the tapped swatch, deselects the others and applies the matching palette color; with
     * no matching swatch it reapplies the stored accent. save decides whether the result is
     * written to the config.
     */
    private void handleSelected(View view, boolean save) {
        if (view != null) {
            // Tapping a swatch that is already selected deselects it, yet its color is still
            // applied below.
            view.setSelected(!view.isSelected());
        }
        int selected = COLOR_NOT_SET;
        int accentColor = getAccentColor();
        if (mBgVies != null) {
            for (int i = 0; i < mBgVies.size(); i++) {
                if (view != null) {
                    // Swatches are matched by view id; a null view changes no selection and leaves
                    // selected at COLOR_NOT_SET.
                    if (view.getId() != mBgVies.get(i).getId()) {
                        mBgVies.get(i).setSelected(false);
                    } else selected = i;
                }
            }
        }

        // Example: tapping theme2Icon sets selected to 1, so the accent becomes
        // mAccentColors.get(1).
        if (selected != COLOR_NOT_SET) {
            mSelected = selected;
            accentColor = mAccentColors.get(mSelected);
        }

        // onSetDataFromPrefs passes false so that loading the screen does not write the accent
        // back to the config.
        if (save) {
            updateConfigData("CONFIG_ACCENT_COLOR", accentColor);
        }
        setColors(accentColor);
    }

    private int getBrightnessLevelByProgress(int progress) {
        int level = progress + 1;
        return level;
    }

    // maps the stored marker style to its position in the spinner
    private int getSelectedMarkerStyle(int markerStyle) {
        switch (markerStyle) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Turns a stored text color id into a color: 1 or any unknown id gives black, and 2 gives
     * white.
     */
    private int getTextColorById(int textColorId) {
        int color = Color.BLACK;
        switch (textColorId) {
            case 1:
                color = Color.BLACK;
                break;
            case 2:
                color = Color.WHITE;
                break;
        }
        return color;
    }

    /**
     * Reverse of getTextColorById: white gives 2, and black or any other color gives 1.
     */
    private int getTextIdByColor(int color) {
        int id = 1;
        switch (color) {
            case Color.BLACK:
                id = 1;
                break;
            case Color.WHITE:
                id = 2;
                break;
        }
        return id;
    }
}
