/*
 * Watches network connectivity: it registers a broadcast receiver for connectivity changes, and on
 * each broadcast it tells a listener whether the device is connected and what kind of network it
 * is on. It also answers connection queries on demand, using the application context it saves at
 * registration. registerConnectionStateChangeReceiver must run before isConnected can return true.
 * Each registration should be matched by an unregister call on the same context.
 */
package bribevan.android.watchface.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Build;

public class ConnectivityManager {

    private OnConnectedListener mOnConnectedListener;
    private Context mContext;

    public void setOnConnectedListener(OnConnectedListener listener) {
        mOnConnectedListener = listener;
    }

    public interface OnConnectedListener {

        public void onConnectingEnd(boolean connected, NetworkTypeEnum networkType);
    }

    /**
     * Only CONNECTIVITY_ACTION broadcasts are acted on. The connected flag comes from the
     * broadcast's NetworkInfo extra, while the network type is queried again from the current
     * active network.
     */
    private BroadcastReceiver mNetworkConnectionStateChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // 监听到网络状态变化
                if (action != null && action.equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {

                    NetworkInfo networkInfo = intent.getParcelableExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (mOnConnectedListener != null) {
                        mOnConnectedListener.onConnectingEnd(networkInfo.isConnected(), getNetworkType(context));
                    }
                }
            }
        }
    };

    public enum NetworkTypeEnum {
        TYPE_2G, TYPE_3G, TYPE_4G, TYPE_Other, TYPE_Wifi, NOT_CONNECTED
    }


    /**
     * The application context is stored for later queries, but the receiver is registered on the
     * wrapper passed in. A null wrapper leaves the receiver unregistered and the stored context
     * unchanged.
     */
    public void registerConnectionStateChangeReceiver(ContextWrapper contextWrapper) {
        if (contextWrapper != null) {
            mContext = contextWrapper.getApplicationContext();
        }

        if (mNetworkConnectionStateChangeBroadcastReceiver != null) {
            IntentFilter intentFilter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiverWrapper(contextWrapper, mNetworkConnectionStateChangeBroadcastReceiver, intentFilter);
        }
    }

    protected Intent registerReceiverWrapper(Context context, BroadcastReceiver receiver,
                                             IntentFilter filter) {
        return registerReceiverWrapper(context, receiver, filter, false);
    }

    protected Intent registerReceiverWrapper(Context context, BroadcastReceiver receiver,
                                             IntentFilter filter, boolean exported) {
        if (context != null) {
            // From TIRAMISU onward, registerReceiver needs an explicit exported flag. The overload
            // with three arguments passes false, so the receiver is not exported; older versions
            // use the call without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return context.registerReceiver(receiver, filter,
                        exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
            } else {
                return context.registerReceiver(receiver, filter);
            }
        }
        // Returns null when no context was given, and nothing is registered in that case.
        return null;
    }

    public void unregisterConnectionStateChangeReceiver(ContextWrapper contextWrapper) {
        if (mNetworkConnectionStateChangeBroadcastReceiver != null) {
            // Android throws IllegalArgumentException when asked to unregister a receiver that was
            // never registered on this context.
            contextWrapper.unregisterReceiver(mNetworkConnectionStateChangeBroadcastReceiver);
        }
    }

    /**
     * Maps the active network to an enum value: no active network gives NOT_CONNECTED, Wi-Fi gives
     * TYPE_Wifi, every mobile network is reported as TYPE_4G whatever its generation, and anything
     * else stays TYPE_Other. TYPE_2G and TYPE_3G are never returned.
     */
    public NetworkTypeEnum getNetworkType(Context context) {
        NetworkTypeEnum netType = NetworkTypeEnum.TYPE_Other;
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            netType = NetworkTypeEnum.NOT_CONNECTED;
            return netType;

        }
        if (info.getType() == android.net.ConnectivityManager.TYPE_WIFI) {
            netType = NetworkTypeEnum.TYPE_Wifi;

        } else if (info.getType() == android.net.ConnectivityManager.TYPE_MOBILE) {
            netType = NetworkTypeEnum.TYPE_4G;

        }
        return netType;
    }

    /**
     * Returns false until registration has saved a context.
     */
    public boolean isConnected() {
        boolean result = false;
        if (mContext != null) {
            NetworkTypeEnum networkType = getNetworkType(mContext);
            if (networkType != null && networkType != NetworkTypeEnum.NOT_CONNECTED) {
                result = true;
            }
        }
        return result;

    }

    public boolean isConnectedAndEqualsOrBetterThan(NetworkTypeEnum minimumType) {
        boolean result = false;
        if (isConnected()) {
            NetworkTypeEnum networkType = getNetworkType(mContext);
            // Once connected, getNetworkType yields only TYPE_4G, TYPE_Wifi or TYPE_Other. So a
            // minimum of TYPE_2G or TYPE_3G passes for any connection, while any other minimum,
            // such as TYPE_4G, always gives false.
            switch (minimumType) {
                case TYPE_2G:
                    if (networkType == NetworkTypeEnum.TYPE_2G || networkType == NetworkTypeEnum.TYPE_3G
                            || networkType == NetworkTypeEnum.TYPE_4G
                            || networkType == NetworkTypeEnum.TYPE_Wifi
                            || networkType == NetworkTypeEnum.TYPE_Other) {
                        result = true;
                    }
                    break;
                case TYPE_3G:
                    if (networkType == NetworkTypeEnum.TYPE_3G
                            || networkType == NetworkTypeEnum.TYPE_4G
                            || networkType == NetworkTypeEnum.TYPE_Wifi
                            || networkType == NetworkTypeEnum.TYPE_Other) {
                        result = true;
                    }
                    break;
                default:
                    result = false;
                    break;
            }
        }

        return result;
    }

}
