/*
 * Keeps a signal reading in the static mRssi4G, taken from the cellular network when a SIM is
 * ready and from Wi-Fi otherwise. init must run first, because it stores the context and
 * TelephonyManager that the other methods read. It then either registers a signal-strength
 * listener or schedules WifiRunnble, which re-reads the Wi-Fi RSSI every 10 seconds on the shared
 * handler.
 */
package cn.com.brivara.farmlands.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 功能；获取手机当前网络或wifi的强度
 */
public class WIFIManager {
    public static String TAG = "WIFIManager";
    /**
     * Holds whichever value was read last: a GSM ASU from the listener or a Wi-Fi RSSI in dBm, so
     * its unit depends on which path ran.
     */
    public static int mRssi4G = 25;
    private static Context context;
    /**
     * The handler is created when the class initializes, so the no-argument Handler binds to that
     * thread's Looper, and that thread must have one.
     */
    private static Handler handler = new Handler();
    public static TelephonyManager telephonyManager;

    public static void init(Context ctx) {
        WIFIManager.context = ctx;
        //初始化获取当前网络的状态
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        Logger.i(TAG, "当前的SIM卡状态:" + simState);

        // SIM states outside these cases schedule nothing. Only UNKNOWN also reads Wi-Fi once
        // right away; the other non-ready states wait 10 seconds for the first reading.
        switch (simState) {
            case TelephonyManager.SIM_STATE_UNKNOWN:
                handler.postDelayed(new WifiRunnble(), 10000);
                getWifiRssi();
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                handler.postDelayed(new WifiRunnble(), 10000);
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                handler.postDelayed(new WifiRunnble(), 10000);
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                handler.postDelayed(new WifiRunnble(), 10000);
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                handler.postDelayed(new WifiRunnble(), 10000);

                break;
            case TelephonyManager.SIM_STATE_READY:
                getDataNetworkRssi();
                break;
        }
    }


    /**
     * 获取数据网络强度
     */
    public static void getDataNetworkRssi() {
        if (telephonyManager != null) {
            final int type = telephonyManager.getNetworkType();
            PhoneStateListener phoneStateListener = new PhoneStateListener() {
                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    super.onSignalStrengthsChanged(signalStrength);
                    String string = signalStrength.toString();
                    string.split("\\s+");
                    Log.e(TAG, string+"**");
                    int asu = signalStrength.getGsmSignalStrength();
                    // Converts ASU to dBm: for asu 20, -113 + 2 * 20 gives -73 dBm. Either branch
                    // of the next line leaves mRssi4G equal to asu.
                    int dbm = -113 + 2 * asu;
                    mRssi4G = asu == mRssi4G ? mRssi4G : asu;
                    Logger.e(TAG, "当前网络类型:" + type + ",信号强度:" + dbm + "dBm");

                }
            };
            // Each call registers a new listener, which then fires on every signal-strength
            // change.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    /**
     * 获取WIFI的刻度
     */
    public static void getWifiRssi() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int rssi = wifiManager.getConnectionInfo().getRssi();
        mRssi4G = rssi;
        Log.e(TAG, "wifi信号强度:" + rssi);
    }

    static class WifiRunnble implements Runnable {

        @Override
        public void run() {
            Log.e(TAG, "WifiRunnble");
            WIFIManager.getWifiRssi();
            // Posting itself again makes the Wi-Fi reading repeat every 10 seconds.
            handler.postDelayed(this, 10000);

        }
    }
}
