package bribevan.android.watchface.base.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.fragment.DialogMaterialFragment;
import bribevan.android.watchface.base.model.SkuItem;
import bribevan.android.watchface.base.model.SkuItemBuilder;
import bribevan.android.watchface.base.model.db.Preset;
import bribevan.android.watchface.base.utils.ConfigManager;
import bribevan.android.watchface.base.utils.DataMapUtil;
import bribevan.android.watchface.base.utils.PresetManager;
import bribevan.android.watchface.base.utils.SharedPreferencesUtil;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.billing.BillingConstants;
import bribevan.android.watchface.shared.model.ConfigItem;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;
import bribevan.android.watchface.shared.util.LogSender;
import bribevan.android.watchface.shared.util.LoggingUtil;
import bribevan.android.watchface.shared.util.SyncManager;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * The features every watch face settings screen shares: binding the layout, keeping the settings in
 * sync with the watch, premium purchases, presets, and the help, log and store actions.
 */
abstract public class BaseAppFeaturesActivity extends BaseAdActivity implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ValueChangeThrottler.OnValueChangedFinishedListener,
        ColorPickerDialogListener,
        ConfigManager.OnConfigChangedListener,
        PresetManager.OnPresetChangeListener {

    /** Context id of this app, the one PresetManager passes to Const.getConfigKeyList. */
    private static final int CONTEXT_ID = 12;

    /** Placeholders: the developer's store id and the brightness control app are not in the code. */
    private static final String DEVELOPER_ID = "YOUR_DEVELOPER_ID";
    private static final String BRIGHTNESS_CONTROL_PACKAGE = "bribevan.android.brightnesscontrol";

    protected RelativeLayout mPreviewLayout;
    protected TextView mInformationTextView;
    protected Button mRemoteOpenButton;
    protected boolean isVisibleActivity;

    /**
     * Paths shared with the watch: settings go as DataMaps, requests and answers as messages. The
     * watch answers a request on the same path.
     */
    public static final String PATH_CONFIG_FROM_PHONE = "/config/phone";
    public static final String PATH_CONFIG_FROM_WATCH = "/config/watch";
    public static final String MSG_SYNC_TIMESTAMP = SyncManager.SYNC_LAST_TIME_STAMP_MESSAGE;
    public static final String MSG_CONFIG_REQUEST = "/config/request";
    public static final String MSG_DEVICE_INFO = "/device_info";
    public static final String MSG_WATCH_PACKAGES = "/watch_packages";
    public static final String MSG_WEATHER_UPDATE = "/weather/update";
    public static final String MSG_WEATHER_UPDATED = "/weather/updated";
    public static final String MSG_HOURLY_SOUND_VIBRATION_TEST = "/test/hourly_sound_vibration";
    public static final String MSG_LOST_CONNECTION_TEST = "/test/lost_connection";

    /** Id of the connected watch, null while none is connected. */
    private String mWatchNodeId;
    private final SyncManager mSyncManager = new SyncManager();
    private final MessageClient.OnMessageReceivedListener mWatchMessageListener = this::onWatchMessageReceived;
    private final DataClient.OnDataChangedListener mWatchDataListener = this::onWatchDataChanged;
    /** Keeps the preview clock in step while the screen is visible. */
    private final BroadcastReceiver mTimeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isVisibleActivity) {
                onTimeChanged();
            }
        }
    };

    // ---- layout and binding ----

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        setCoordinatorLayout();
        onNestedActivityInflated();
        onInitViews();
        onInitListeners();
        onSetDataFromPrefs();
        // Shortcut spinners save from the start, before the watch sends its apps.
        setIndicatorListeners();
        connectWearGoogleClient();
    }

    protected abstract void setCoordinatorLayout();

    protected void onNestedActivityInflated() {
    }

    protected void onInitViews() {
    }

    protected void onInitListeners() {
    }

    protected void onSetDataFromPrefs() {
    }

    protected int getContextId() {
        return CONTEXT_ID;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisibleActivity = true;
        IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiverWrapper(mTimeChangedReceiver, timeFilter);
    }

    @Override
    protected void onPause() {
        isVisibleActivity = false;
        unregisterReceiver(mTimeChangedReceiver);
        super.onPause();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }

    @Override
    public void onValueChangedFinished(int requestID, int value) {
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    // ---- view helpers ----

    protected void setTintToImageView(int color, ImageView imageView) {
        if (imageView != null) {
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    protected void handleLayoutVisibility(boolean visible, View view) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    protected void disableEnableControls(boolean enable, ViewGroup viewGroup) {
        if (viewGroup == null) return;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    /**
     * Steps the bar one up or down; the bar keeps its progress within 0..max.
     */
    protected void handlePlusMinus(final AppCompatSeekBar seekBar, final boolean plus) {
        if (seekBar != null) {
            seekBar.setProgress(seekBar.getProgress() + (plus ? 1 : -1));
        }
    }

    /**
     * Hook for a screen to show a bar's value after it changed; nothing to do here.
     */
    protected void setPlusMinus(final AppCompatSeekBar seekBar) {
    }

    // ---- watch sync ----

    /**
     * Listens for the watch's messages, its data items and the settings they change; the sync
     * direction comes from comparing the sync times of phone and watch.
     */
    private void addWatchListeners() {
        Wearable.getMessageClient(this).addListener(mWatchMessageListener);
        Wearable.getDataClient(this).addListener(mWatchDataListener);
        ConfigManager.getInstance().setOnConfigChangedListener(this);
        mSyncManager.setSyncContext(SyncManager.SYNC_CONTEXT_PHONE);
        mSyncManager.addOnSyncListener(this::onSyncCompareResult);
    }

    private void removeWatchListeners() {
        Wearable.getMessageClient(this).removeListener(mWatchMessageListener);
        Wearable.getDataClient(this).removeListener(mWatchDataListener);
        ConfigManager.getInstance().setOnConfigChangedListener(null);
    }

    /** Looks for the connected watch and reports it to onWearConnected or onWearDisconnected. */
    protected void connectWearGoogleClient() {
        Wearable.getNodeClient(this).getConnectedNodes().addOnCompleteListener(task -> {
            List<Node> nodes = task.isSuccessful() ? task.getResult() : null;
            if (nodes != null && !nodes.isEmpty()) {
                onWearConnected(nodes.get(0));
            } else {
                mWatchNodeId = null;
                App.getInstance().setConnectedNode(null);
                onWearDisconnected();
            }
        });
    }

    /** Asks the watch for its sync time, which decides the sync direction, and its device info. */
    protected void onWearConnected(final Node node) {
        mWatchNodeId = node != null ? node.getId() : null;
        sendMessageToWatch(MSG_SYNC_TIMESTAMP);
        sendMessageToWatch(MSG_DEVICE_INFO);
    }

    protected void onWearDisconnected() {
    }

    /** The watch answers with its installed apps, which end in onQuickActionPopulated. */
    protected void tryGetWatchPackages() {
        sendMessageToWatch(MSG_WATCH_PACKAGES);
    }

    protected void onQuickActionPopulated() {
    }

    protected void setIndicatorListeners() {
    }

    /** The changed settings are saved already; the screen reloads them. */
    @Override
    public void onConfigChanged(List<String> keysList) {
        runOnUiThread(this::onSetDataFromPrefs);
    }

    protected void onLastUpdateDataChanged() {
    }

    protected void onTimeChanged() {
    }

    protected void startWeatherManualUpdate() {
        sendRequestToWatch(MSG_WEATHER_UPDATE);
    }

    /** Keeps the place as the manual weather location, under the keys LocationAPIHelperNew reads. */
    protected void onSaveSearchResult(GeoNameResult geoNameResult) {
        updateConfigObject("KEY_CONFIG_LOCATION_NAME", geoNameResult.toString());
        updateConfigObject("KEY_CONFIG_LOCATION_LAT", geoNameResult.lat);
        updateConfigObject("KEY_CONFIG_LOCATION_LON", geoNameResult.lon);
        updateConfigData("KEY_CONFIG_LOCATION_TYPE", 2);
    }

    protected void hourlySoundVibrationTestRequest() {
        sendRequestToWatch(MSG_HOURLY_SOUND_VIBRATION_TEST);
    }

    protected void lostConnTestRequest() {
        sendRequestToWatch(MSG_LOST_CONNECTION_TEST);
    }

    protected void updateConfigData(String key, String value) {
        updateConfigObject(key, value);
    }

    protected void updateConfigData(String key, int value) {
        updateConfigObject(key, value);
    }

    protected void updateConfigData(String key, long value) {
        updateConfigObject(key, value);
    }

    protected void updateConfigData(String key, boolean value) {
        updateConfigObject(key, value);
    }

    /** Saves the value, stamps the sync time and sends the key and value to the watch. */
    private void updateConfigObject(String key, Object value) {
        SharedPreferencesUtil.putObject(key, value);
        ConfigManager.getInstance().setSyncLastTimestamp();
        PutDataMapRequest request = PutDataMapRequest.create(PATH_CONFIG_FROM_PHONE);
        DataMapUtil.putObject(request.getDataMap(), key, value);
        putConfigToWatch(request);
        trackConfigChanged(key, String.valueOf(value));
    }

    /** Adds the phone's sync time, which the watch takes over, and sends the settings. */
    private void putConfigToWatch(PutDataMapRequest request) {
        request.getDataMap().putLong(SyncManager.SYNC_LAST_TIME_STAMP_KEY, ConfigManager.getInstance().getSyncLastTimestamp());
        Wearable.getDataClient(this).putDataItem(request.asPutDataRequest());
    }

    /** Phone newer: sends every saved setting. Watch newer: asks the watch for its settings. */
    private void onSyncCompareResult(int syncDirection, long newTimeStamp) {
        if (syncDirection == SyncManager.SYNC_PHONE_TO_WATCH) {
            PutDataMapRequest request = PutDataMapRequest.create(PATH_CONFIG_FROM_PHONE);
            for (ConfigItem item : Const.getConfigKeyList(getContextId())) {
                Object value = SharedPreferencesUtil.getObject(item.getKey());
                if (value != null) {
                    DataMapUtil.putObject(request.getDataMap(), item.getKey(), value);
                }
            }
            putConfigToWatch(request);
        } else if (syncDirection == SyncManager.SYNC_WATCH_TO_PHONE) {
            sendMessageToWatch(MSG_CONFIG_REQUEST);
        }
    }

    /** The watch's answers to the phone's requests, and its weather note. */
    private void onWatchMessageReceived(MessageEvent messageEvent) {
        String path = messageEvent.getPath();
        String text = new String(messageEvent.getData(), StandardCharsets.UTF_8);
        if (MSG_SYNC_TIMESTAMP.equals(path)) {
            mSyncManager.compareSync(ConfigManager.getInstance().getSyncLastTimestamp(), Long.parseLong(text));
        } else if (MSG_DEVICE_INFO.equals(path)) {
            App.getInstance().setDeviceItem(new Gson().fromJson(text, DeviceItem.class));
        } else if (MSG_WATCH_PACKAGES.equals(path)) {
            App.getInstance().setWatchPackages(new Gson().fromJson(text, String[].class));
            runOnUiThread(this::onQuickActionPopulated);
        } else if (MSG_WEATHER_UPDATED.equals(path)) {
            runOnUiThread(this::onLastUpdateDataChanged);
        }
    }

    /** Settings sent by the watch are saved by ConfigManager, which then calls onConfigChanged. */
    private void onWatchDataChanged(DataEventBuffer dataEvents) {
        for (DataEvent event : dataEvents) {
            if (event.getType() == DataEvent.TYPE_CHANGED
                    && PATH_CONFIG_FROM_WATCH.equals(event.getDataItem().getUri().getPath())) {
                ConfigManager.getInstance().setConfigUpdate(DataMapItem.fromDataItem(event.getDataItem()).getDataMap());
            }
        }
    }

    /** The task fails when no watch is connected. */
    private Task<Integer> sendMessageToWatch(String path) {
        if (mWatchNodeId == null) {
            return Tasks.forException(new IllegalStateException("No watch connected"));
        }
        return Wearable.getMessageClient(this).sendMessage(mWatchNodeId, path, new byte[0]);
    }

    /** Sends a request the user asked for and says whether it reached the watch. */
    private void sendRequestToWatch(String path) {
        sendMessageToWatch(path)
                .addOnSuccessListener(requestId -> showSnackBarMessage(getString(R.string.sync_request_sent)))
                .addOnFailureListener(e -> showSnackBarMessage(getString(R.string.sync_watch_not_connected)));
    }

    // ---- premium, purchases, donations ----

    private static final String[] DONATION_SKUS = {
            BillingConstants.SKU_DONATION_1, BillingConstants.SKU_DONATION_5, BillingConstants.SKU_DONATION_10};

    private BillingClient mBillingClient;
    /** Details of the products billing listed, by product id; the purchase flows need them. */
    private final Map<String, ProductDetails> mProductDetails = new HashMap<>();
    /** Set only from what billing reports, through onPremiumFeaturesStateChange. */
    private boolean mPremiumUnlocked;

    /**
     * Connects to billing; once connected, keeps the product prices and tells the screen whether
     * premium is owned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addWatchListeners();
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases()
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                    queryPurchases(false);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    @Override
    protected void onDestroy() {
        removeWatchListeners();
        mBillingClient.endConnection();
        super.onDestroy();
    }

    protected boolean isPremiumUnlocked() {
        return mPremiumUnlocked;
    }

    protected void onPremiumContentUpgradeButtonClicked() {
        launchPurchaseFlow(BillingConstants.SKU_PREMIUM_UPGRADE);
    }

    protected void handleInAppRestore() {
        queryPurchases(true);
    }

    /** Lets the user pick a donation amount, then starts its purchase flow. */
    protected void openDonateActivity() {
        String[] labels = new String[DONATION_SKUS.length];
        for (int i = 0; i < DONATION_SKUS.length; i++) {
            String price = new SkuItem(DONATION_SKUS[i]).getPrice();
            labels[i] = getString(R.string.billing_donate_item, BillingConstants.getDonationSkuVal(DONATION_SKUS[i]))
                    + (price != null ? " (" + price + ")" : "");
        }
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.billing_donate_title)
                .setItems(labels, (dialog, which) -> launchPurchaseFlow(DONATION_SKUS[which]))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Keeps the state; the subclass shows it. */
    public void onPremiumFeaturesStateChange(final boolean isPurchased) {
        mPremiumUnlocked = isPurchased;
    }

    /** Hook for the subclass's own premium controls. */
    protected void onEnableDisablePremium(boolean isPurchased) {
    }

    /** Hook: this app sells no on-sale watch face item. */
    protected void checkOnSaleWatchFaceItem(boolean isPurchased) {
    }

    /** Hook: this app sells no on-sale watch face item. */
    protected void onOnSalePurchase() {
    }

    /** Keeps each listed product's details, and its price as a SkuItem. */
    private void queryProductDetails() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(BillingConstants.getProductIdListAll())
                .build();
        mBillingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            for (ProductDetails details : productDetailsList) {
                mProductDetails.put(details.getProductId(), details);
                ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
                new SkuItemBuilder()
                        .setProductId(details.getProductId())
                        .setType(details.getProductType())
                        .setTitle(details.getTitle())
                        .setPrice(offer.getFormattedPrice())
                        .setPriceCurrencyCode(offer.getPriceCurrencyCode())
                        .setPriceAmountMicros(offer.getPriceAmountMicros())
                        .build()
                        .save();
            }
        });
    }

    /**
     * Asks billing what the user owns and passes the premium state on; on restore it also tells
     * the user what was found.
     */
    private void queryPurchases(final boolean restore) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        mBillingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
            final boolean ok = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
            final boolean premium = ok && handlePurchases(purchases);
            runOnUiThread(() -> {
                if (ok) {
                    onPremiumFeaturesStateChange(premium);
                }
                if (restore) {
                    showSnackBarMessage(getString(!ok ? R.string.billing_unavailable
                            : premium ? R.string.billing_restore_premium : R.string.billing_restore_nothing));
                }
            });
        });
    }

    private void launchPurchaseFlow(String productId) {
        ProductDetails details = mProductDetails.get(productId);
        BillingResult result = null;
        if (details != null) {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                    .build();
            result = mBillingClient.launchBillingFlow(this, params);
        }
        if (result == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            showSnackBarMessage(getString(R.string.billing_unavailable));
        }
    }

    /** The end of a purchase flow: a premium purchase unlocks premium. */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        final int code = billingResult.getResponseCode();
        final boolean bought = code == BillingClient.BillingResponseCode.OK && purchases != null;
        final boolean premium = bought && handlePurchases(purchases);
        runOnUiThread(() -> {
            if (premium) {
                onPremiumFeaturesStateChange(true);
            }
            showSnackBarMessage(premium ? getString(R.string.billing_premium_unlocked)
                    : bought ? getString(R.string.billing_purchase_thanks)
                    : code == BillingClient.BillingResponseCode.USER_CANCELED ? getString(R.string.billing_purchase_canceled)
                    : getString(R.string.billing_purchase_failed, code));
        });
    }

    /** Acknowledges each completed purchase not yet acknowledged; true when one is premium. */
    private boolean handlePurchases(List<Purchase> purchases) {
        boolean premium = false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            for (String productId : purchase.getProducts()) {
                premium |= BillingConstants.SKU_PREMIUM_UPGRADE.equals(productId)
                        || BillingConstants.SKU_PREMIUM_UPGRADE_COLOR_APP.equals(productId);
            }
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                mBillingClient.acknowledgePurchase(params,
                        result -> Log.d(TAG, "acknowledgePurchase: " + result.getResponseCode()));
            }
        }
        return premium;
    }

    // ---- presets ----

    private PresetManager mPresetManager;
    /** Rows of the saved presets, the first child of presetParentLayout, above its buttons. */
    protected LinearLayout mPresetListLayout;

    /** The subclass has set its layout and preview by now: lists the saved presets. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mPresetManager = PresetManager.getInstance();
        mPresetManager.setContext(getApplicationContext());
        mPresetManager.setOnCreatedListener(this);
        refreshPresetList();
    }

    /**
     * Asks for a name and an optional description and saves the current settings with a picture
     * of the preview; an empty name keeps the dialog open.
     */
    protected void openSavePresetDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_save_preset, null);
        final EditText nameEt = view.findViewById(R.id.presetNameEt);
        final EditText descEt = view.findViewById(R.id.presetDescEt);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.save_preset)
                .setView(view)
                .setPositiveButton(R.string.preset_save, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Set after show, so the button does not dismiss the dialog by itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = nameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                nameEt.setError(getString(R.string.preset_name_empty));
                return;
            }
            dialog.dismiss();
            mPresetManager.savePreset(name, descEt.getText().toString().trim(), mPreviewLayout);
        });
    }

    protected void startResetPresetToDefault() {
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.reset_preset)
                .setMessage(R.string.preset_reset_message)
                .setPositiveButton(R.string.preset_reset, (dialog, which) -> mPresetManager.resetToDefault())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** A preset or reset rewrote the settings here, so the phone is newer: sends them all. */
    protected void onPostApplyPreset() {
        ConfigManager.getInstance().setSyncLastTimestamp();
        onSyncCompareResult(SyncManager.SYNC_PHONE_TO_WATCH, ConfigManager.getInstance().getSyncLastTimestamp());
    }

    @Override
    public void onPresetCreated(Preset preset) {
        // Drawing the picture laid the preview out at the picture's size; put it back in place.
        mPreviewLayout.requestLayout();
        refreshPresetList();
    }

    @Override
    public void onPresetDeleted() {
        refreshPresetList();
    }

    @Override
    public void onPresetApplied(boolean isReset) {
        onPostApplyPreset();
    }

    /** One row per saved preset, newest first, with its name and picture; a tap offers Apply or Delete. */
    private void refreshPresetList() {
        LinearLayout parent = findViewById(R.id.presetParentLayout);
        if (mPresetListLayout == null) {
            mPresetListLayout = new LinearLayout(this);
            mPresetListLayout.setOrientation(LinearLayout.VERTICAL);
            parent.addView(mPresetListLayout, 0);
        }
        mPresetListLayout.removeAllViews();
        int size = (int) convertDpToPixel(48);
        for (final Preset preset : mPresetManager.getAll()) {
            View row = getLayoutInflater().inflate(R.layout.inc_spinner_row_with_image, mPresetListLayout, false);
            ((TextView) row.findViewById(R.id.actionTv)).setText(preset.getName());
            ImageView imageIv = row.findViewById(R.id.imageIv);
            imageIv.getLayoutParams().width = size;
            imageIv.getLayoutParams().height = size;
            imageIv.setImageBitmap(BitmapFactory.decodeFile(preset.getImageFileNameWithPath()));
            row.setOnClickListener(v -> new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle(preset.getName())
                    .setMessage(preset.getDescription())
                    .setPositiveButton(R.string.preset_apply, (dialog, which) -> mPresetManager.applyPreset(preset.getId()))
                    .setNegativeButton(R.string.preset_delete, (dialog, which) -> mPresetManager.deletePreset(preset.getId()))
                    .setNeutralButton(android.R.string.cancel, null)
                    .show());
            // Rows follow the premium state the subclass set on the layout.
            row.setEnabled(parent.isEnabled());
            mPresetListLayout.addView(row);
        }
    }

    // ---- log, links, help ----

    /**
     * Reads the app's own log (the H_WF lines) and sends it to the log server under a new tag. On
     * success onLogSend gets the tag; either way a snack bar tells the user. Both callbacks come on
     * background threads.
     */
    protected void sendLogToDeveloper() {
        LoggingUtil.readLog(this, new LoggingUtil.LogStreamReader.OnLogReadFinishedListener() {
            @Override
            public void onReadFinished(String result) {
                final String tag = LogSender.TYPE_PHONE + "-"
                        + bribevan.android.watchface.base.utils.Util.randInt(100000, 999999);
                LogSender.OnCustomSenderEndListener listener = new LogSender.OnCustomSenderEndListener() {
                    @Override
                    public void onSuccess() {
                        onLogSend(tag);
                        runOnUiThread(() -> showSnackBarMessage(getString(R.string.send_log_success, tag)));
                    }

                    @Override
                    public void onFailed(String lastMessage) {
                        runOnUiThread(() -> showSnackBarError(getString(R.string.send_log_failed),
                                getString(R.string.send_log_retry), () -> sendLogToDeveloper()));
                    }
                };
                // sendLogData drops an empty log without calling back, so report it here.
                if (TextUtils.isEmpty(result)) {
                    listener.onFailed(null);
                } else {
                    LoggingUtil.sendLogData(getApplicationContext(), tag, result, false, listener);
                }
            }
        });
    }

    protected void onLogSend(String log) {
    }

    /**
     * Opens an e-mail to the developer offering to translate the app into the device's language.
     */
    protected void openTranslationRequest() {
        String appName = getString(R.string.app_name);
        Locale locale = Locale.getDefault();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.developer_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.translation_request_subject, appName));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.translation_request_text, appName,
                locale.getDisplayLanguage(Locale.ENGLISH) + " (" + locale + ")"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.e(TAG, "openTranslationRequest - no e-mail app: " + ex.getMessage());
        }
    }

    protected void openWhatsNewDialogFragment() {
        new DialogMaterialFragment().show(getSupportFragmentManager(), "changelog");
    }

    /**
     * Explains the watch's brightness issue; withDownload adds a button that opens or downloads the
     * brightness control app.
     */
    protected void openBrightnessIssueWithDownloadDialog(boolean withDownload) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.brightness_issue_title)
                .setMessage(R.string.brightness_issue_message)
                .setNegativeButton(android.R.string.cancel, null);
        if (withDownload) {
            builder.setPositiveButton(R.string.brightness_issue_download,
                    (dialog, which) -> openOrDownloadBrightnessControlOnPlay());
        }
        builder.show();
    }

    /**
     * Starts the brightness control app when it is installed, otherwise opens its store page.
     */
    protected void openOrDownloadBrightnessControlOnPlay() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(BRIGHTNESS_CONTROL_PACKAGE);
        if (intent != null) {
            startActivity(intent);
        } else {
            bribevan.android.watchface.base.utils.Util.goToMarket(BRIGHTNESS_CONTROL_PACKAGE, this);
        }
    }

    protected void openOnPlay() {
        bribevan.android.watchface.base.utils.Util.goToMarket(getPackageName(), this);
    }

    protected void openOnPlayMoreFromDeveloper() {
        bribevan.android.watchface.base.utils.Util.moreFromDeveloper(DEVELOPER_ID, this);
    }
}
