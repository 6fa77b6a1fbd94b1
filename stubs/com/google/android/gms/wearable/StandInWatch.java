// Stand-in for the watch behind Google Play services' Wearable data layer (neither runs here): one
// watch with the watch face's side of the phone's sync protocol (paths in
// BaseAppFeaturesActivity). It keeps every DataMap and message the phone sends, keeps its own
// settings and sync time, answers the phone's requests from its fixed description below, and can
// send the phone a changed setting or a "weather updated" note. Its answers reach the phone's
// listeners through the main looper, as the real layer's do.
package com.google.android.gms.wearable;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import bribevan.android.watchface.base.activity.BaseAppFeaturesActivity;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.util.SyncManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInWatch {

    public static final String NODE_ID = "stand-in-watch";
    public static final String DISPLAY_NAME = "Stand-in Watch";
    static final String PHONE_NODE_ID = "phone";

    /** The watch's fixed description: its device info and the packages installed on it. */
    private static final DeviceItem DEVICE_ITEM = new DeviceItem("Stand-in", "Round Watch",
            454, 454, 2.0f, 320, 30, "11", "3.0");
    private static final String[] INSTALLED_PACKAGES = {
            "com.google.android.deskclock",
            "com.google.android.apps.maps",
            "com.google.android.apps.translate",
    };

    static final List<MessageClient.OnMessageReceivedListener> sMessageListeners = new ArrayList<>();
    static final List<DataClient.OnDataChangedListener> sDataListeners = new ArrayList<>();

    private static final List<DataMap> sReceivedDataMaps = new ArrayList<>();
    private static final List<MessageEvent> sReceivedMessages = new ArrayList<>();
    private static DataMap sSettings = new DataMap();
    private static long sSyncTimestamp;
    private static boolean sConnected = true;
    private static int sLastRequestId;

    private StandInWatch() {
    }

    /** Back to a connected watch that has received nothing, with no phone listeners. */
    public static void reset() {
        sMessageListeners.clear();
        sDataListeners.clear();
        sReceivedDataMaps.clear();
        sReceivedMessages.clear();
        sSettings = new DataMap();
        sSyncTimestamp = 0;
        sConnected = true;
    }

    /** false: "no watch connected"; nothing reaches the watch and it sends nothing. */
    public static void setConnected(boolean connected) {
        sConnected = connected;
    }

    public static boolean isConnected() {
        return sConnected;
    }

    /** Every DataMap the phone has put, oldest first. */
    public static List<DataMap> getReceivedDataMaps() {
        return Collections.unmodifiableList(sReceivedDataMaps);
    }

    /** Every message the phone has sent, oldest first. */
    public static List<MessageEvent> getReceivedMessages() {
        return Collections.unmodifiableList(sReceivedMessages);
    }

    /** The watch's current settings: all it has received, with its own changes. */
    public static DataMap getSettings() {
        return sSettings;
    }

    /** Changes settings on the watch, as its user would, and sends them to the phone. */
    public static void sendSetting(DataMap changed) {
        sSettings.putAll(changed);
        sSyncTimestamp = System.currentTimeMillis();
        sendSettings(changed);
    }

    /** Tells the phone that the watch has refreshed its weather. */
    public static void sendWeatherUpdated() {
        sendMessage(BaseAppFeaturesActivity.MSG_WEATHER_UPDATED, "");
    }

    static List<Node> connectedNodes() {
        List<Node> nodes = new ArrayList<>();
        if (sConnected) {
            nodes.add(new Node() {
                @Override
                public String getId() {
                    return NODE_ID;
                }

                @Override
                public String getDisplayName() {
                    return DISPLAY_NAME;
                }
            });
        }
        return nodes;
    }

    /** A settings DataMap from the phone: kept, applied, and its sync time taken over. */
    static void receiveDataMap(DataMap dataMap) {
        sReceivedDataMaps.add(dataMap);
        sSettings.putAll(dataMap);
        if (dataMap.containsKey(SyncManager.SYNC_LAST_TIME_STAMP_KEY)) {
            sSyncTimestamp = dataMap.getLong(SyncManager.SYNC_LAST_TIME_STAMP_KEY);
        }
    }

    /** A message from the phone: kept, and answered when it is a request. */
    static int receiveMessage(MessageEvent event) {
        sReceivedMessages.add(event);
        String path = event.getPath();
        if (BaseAppFeaturesActivity.MSG_SYNC_TIMESTAMP.equals(path)) {
            sendMessage(path, String.valueOf(sSyncTimestamp));
        } else if (BaseAppFeaturesActivity.MSG_DEVICE_INFO.equals(path)) {
            sendMessage(path, new Gson().toJson(DEVICE_ITEM));
        } else if (BaseAppFeaturesActivity.MSG_WATCH_PACKAGES.equals(path)) {
            sendMessage(path, new Gson().toJson(INSTALLED_PACKAGES));
        } else if (BaseAppFeaturesActivity.MSG_CONFIG_REQUEST.equals(path)) {
            sendSettings(sSettings);
        }
        return ++sLastRequestId;
    }

    private static void sendMessage(final String path, String text) {
        final MessageEvent event = new MessageEvent(path, text.getBytes(StandardCharsets.UTF_8));
        postToPhone(() -> {
            for (MessageClient.OnMessageReceivedListener listener : new ArrayList<>(sMessageListeners)) {
                listener.onMessageReceived(event);
            }
        });
    }

    /** Sends the settings to the phone with the watch's sync time, which decides the sync direction. */
    private static void sendSettings(DataMap settings) {
        DataMap dataMap = new DataMap();
        dataMap.putAll(settings);
        dataMap.putLong(SyncManager.SYNC_LAST_TIME_STAMP_KEY, sSyncTimestamp);
        sendDataMap(dataMap);
    }

    private static void sendDataMap(DataMap dataMap) {
        final DataItem item = new DataItem(NODE_ID, BaseAppFeaturesActivity.PATH_CONFIG_FROM_WATCH, dataMap);
        postToPhone(() -> {
            for (DataClient.OnDataChangedListener listener : new ArrayList<>(sDataListeners)) {
                listener.onDataChanged(new DataEventBuffer(Collections.singletonList(new DataEvent(item))));
            }
        });
    }

    private static void postToPhone(Runnable runnable) {
        if (sConnected) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
