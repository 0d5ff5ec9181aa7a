/*
 * Static helpers used across the app. They cover the lifecycle of the shared StaticDatas
 * containers, status-bar styling through several vendor-specific reflection paths, and small
 * SharedPreferences stores that each live in their own named file. The file also binds and unbinds
 * the push account, creates the WebView provider by reflection, maps codes and fixed Chinese
 * labels to string resources, and formats numbers, dates and coordinates. Most helpers are
 * independent. The save/read pairs must use the same file name and key, and getRandomUUID depends
 * on readClientId and saveClientId sharing the DEVICE_ID file.
 */
package com.manage.toole;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baidu.mapapi.model.LatLng;
import com.manage.activity.R;
import com.manage.common.StaticDatas;
import com.manage.model.AccountLoginData;
import com.manage.model.ChannelData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;

/**
 * Keeps no fields of its own; shared state lives in StaticDatas and SharedPreferences. Every
 * method is static except getLoopName, which needs an instance of this class to be called.
 */
public class Tooles {
    /**
     * Only MEDIA_MOUNTED counts as usable, so a card mounted read-only or being checked is
     * reported as false.
     */
    public static boolean checkSDCard() {

        String SDStatus = Environment.getExternalStorageState();
        if (SDStatus.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Uses StaticDatas.baseSaveUrl while external storage is mounted; otherwise it falls back to
     * an "/iMCBManage" folder under the app's private data directory. The returned path can
     * therefore change between calls if the card state changes.
     */
    public static String getBaseSaveUrl(Context context) {
        String url = StaticDatas.baseSaveUrl;
        if (!checkSDCard()) {
            url = context.getApplicationInfo().dataDir + "/iMCBManage";
        }

        return url;
    }

    /**
     * Runs only on API 21 and later, because Window.setStatusBarColor does not exist below that
     * level. Any exception, such as an unknown colour resource id, is swallowed and leaves the bar
     * unchanged.
     */
    public static void setWindowStatusBarColor(AppCompatActivity activity, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds, so this flag must be added before the colour is set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Same steps as setWindowStatusBarColor, but for a TabActivity, which is not an
     * AppCompatActivity.
     */
    public static void setWindowTabStatusBarColor(TabActivity activity, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Creates the three StaticDatas containers only when they are null, so calling it again keeps
     * any data already loaded. Call it before code that adds to builds, hashBuilds or alarmDatas.
     */
    public static void initializationData() {
        if (StaticDatas.builds == null) {
            StaticDatas.builds = new ArrayList<>();
        }
        if (StaticDatas.hashBuilds == null) {
            StaticDatas.hashBuilds = new HashMap<>();
        }
        if (StaticDatas.alarmDatas == null) {
            StaticDatas.alarmDatas = new ArrayList<>();
        }
    }

    /**
     * Nulls the three single-object fields but empties the collections in place rather than
     * nulling them. Any other holder of the same list or map therefore sees it empty, and the
     * containers stay non-null after this call.
     */
    public static void clearData() {
        StaticDatas.areaData = null;
        StaticDatas.accountData = null;
        StaticDatas.alarmData = null;
        if (StaticDatas.builds != null) {
            StaticDatas.builds.clear();
        }
        if (StaticDatas.hashBuilds != null) {
            StaticDatas.hashBuilds.clear();
        }
        if (StaticDatas.alarmDatas != null) {
            StaticDatas.alarmDatas.clear();
        }

    }


    /**
     * Chooses a path from the RomUtils type: MIUI uses MIUISetStatusBarLightMode, FLYME uses
     * setFlymeLightStatusBar, ANDROID_M uses the platform flags, and any other value does
     * nothing. A true darkmode asks for the light status bar flag, which gives dark icons.
     */
    public static void setLightStatusBar(AppCompatActivity activity, boolean darkmode) {
        // The RomUtils branches are only tried from KitKat on; on older releases the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int type = RomUtils.getLightStatusBarAvailableRomType();
            switch (type) {
                case RomUtils.MIUI:
                    MIUISetStatusBarLightMode(activity, darkmode);
                    break;
                case RomUtils.FLYME:
                    setFlymeLightStatusBar(activity, darkmode);
                    break;
                case RomUtils.ANDROID_M:
                    setAndroidNativeLightStatusBar(activity, darkmode);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Returns false when the window is null or the reflective lookup fails. Otherwise it returns
     * true, even if the later platform-flag step throws, because that step has its own empty
     * catch.
     */
    public static boolean MIUISetStatusBarLightMode(AppCompatActivity activity, boolean darkmode) {
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // The flag value is read from a class loaded by name, so on a build without that
                // class Class.forName throws and the method returns false before touching the
                // window.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes (value, mask); only the bits in the mask are changed on the
                // window.
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    // Passing the flag as both value and mask sets that bit; the else branch
                    // passes 0 as value with the same mask, which clears it.
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                return false;
            }
            try {
                // On API 23+ with RomUtils.isMiUIV7OrAbove true, the platform light-status-bar
                // flag is applied as well, so icon colour follows darkmode through both
                // mechanisms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtils.isMiUIV7OrAbove()) {
                    if (darkmode) {
                        int systemUiFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        // setSystemUiVisibility replaces the whole flag set, so any other
                        // system-UI flags set earlier on this decor view are dropped here.
                        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiFlag | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }

            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true only when both fields are found and the updated attributes are written back. A
     * null activity or any reflective failure leaves result false.
     */
    private static boolean setFlymeLightStatusBar(AppCompatActivity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field (hence getInt(null)), while the current flags
                // come from this window's own LayoutParams instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    // Clears just that bit, so other bits in meizuFlags keep their values.
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing the LayoutParams object alone has no visible effect; setAttributes has
                // to be called for the window to apply the new flags.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;

    }

    /**
     * Reached from setLightStatusBar only for the RomUtils.ANDROID_M type. Both branches keep
     * SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so content is laid out under the status bar either way.
     */
    private static void setAndroidNativeLightStatusBar(AppCompatActivity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            // dark=true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which makes the system draw dark
            // icons on a light bar.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // Without the light flag the icons return to the default light colour; LAYOUT_STABLE
            // keeps insets steady while bars show or hide.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    /**
     * Serializes the object with Java serialization, Base64-encodes the bytes and stores them as
     * one string. A null model wipes the file. AccountLoginData must be Serializable for
     * writeObject to succeed.
     */
    public static void saveLoginData(AccountLoginData userModel, Context context) {

        SharedPreferences preferences = context.getSharedPreferences("base64", Context.MODE_PRIVATE);
        if (userModel != null) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(userModel);
                // An IOException thrown by writeObject jumps past the editor calls, so the
                // previously stored login data stays in place.
                String base64 = new String(Base64.encodeBase64(baos.toByteArray()));

                SharedPreferences.Editor editor = preferences.edit();
                // clear() drops every key in the "base64" file, not just loginData, before the new
                // value is written; commit() writes synchronously.
                editor.clear();
                editor.putString("loginData", base64);
                editor.commit();
            } catch (IOException e) {
            }
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }

    }

    /**
     * Reverses saveLoginData: Base64-decode, then deserialize. It returns null when nothing is
     * stored or when decoding or deserializing fails with IOException or ClassNotFoundException.
     */
    public static AccountLoginData readLoginData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("base64", Context.MODE_PRIVATE);
        String base64 = preferences.getString("loginData", "");
        // The default passed to getString is "", so a missing key takes this branch as well as an
        // explicitly empty value.
        if (base64 == null || base64.length() == 0) {

            return null;
        } else {

            byte[] objBytes = Base64.decodeBase64(base64.getBytes());
            ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
            ObjectInputStream ois;
            try {
                ois = new ObjectInputStream(bais);
                try {
                    return (AccountLoginData) ois.readObject();
                } catch (ClassNotFoundException e) {

                }
            } catch (IOException e) {

            }
        }
        return null;
    }


    /**
     * Throws NullPointerException when ip is null. An empty string clears the file instead of
     * storing a blank address, so readServerIP then returns its default again.
     */
    public static void saveServerIP(String ip, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ServerIP", Context.MODE_PRIVATE);
        if (ip.length() > 0) {

            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.putString("mIP", ip);
            editor.commit();
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }

    }

    /**
     * Without a saved value the built-in default address is returned. Two specific stored host
     * values that lack a scheme are rewritten to their https form; every other stored string is
     * returned exactly as saved.
     */
    public static String readServerIP(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ServerIP", Context.MODE_PRIVATE);
        String ip = preferences.getString("mIP", "https://app.primary.example");
        if (ip.equals("app.primary.example")) {
            ip = "https://app.primary.example";
        } else if (ip.equals("v3.staging.example")) {
            ip = "https://v3.staging.example";
        }
        return ip;
    }

    /**
     * Unboxes channelId, so a null argument throws. Zero or a negative id clears the file, which
     * makes readIdData return 0 afterwards.
     */
    public static void saveIdData(Long channelId, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("AlarmRealId", Context.MODE_PRIVATE);
        if (channelId > 0) {

            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.putLong("id", channelId);
            editor.commit();
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }

    }

    /**
     * Returns 0 when no id has been stored or after saveIdData cleared the file.
     */
    public static Long readIdData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("AlarmRealId", Context.MODE_PRIVATE);
        Long mId = preferences.getLong("id", 0);

        return mId;

    }


    /**
     * Stores the flag even when false, after clearing the file, so readPolicy then returns exactly
     * the saved value.
     */
    public static void savePolicy(boolean flg, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("policy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.putBoolean("policy", flg);
        editor.commit();

    }

    /**
     * A missing key reads as false. If getBoolean throws, for example because the key holds
     * another type, the method returns true instead.
     */
    public static boolean readPolicy(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("policy", Context.MODE_PRIVATE);
        try {
            return preferences.getBoolean("policy", false);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Returns 2 for Wi-Fi or Ethernet, 1 for mobile data and 0 when not connected.
     */
    public static int checkNetState(Context context) {

        // A network type for which getNetworkInfo returns null is treated as not connected.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo.State wifistate = null;
        NetworkInfo.State mobileState = null;
        NetworkInfo.State ethernetState = null;
        if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
            wifistate = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        }
        if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
            mobileState = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        }
        if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET) != null) {
            ethernetState = connMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET).getState();
        }

        // Wi-Fi is checked before mobile, so with both connected the result is 2; Ethernet is
        // checked last but also maps to 2.
        if (wifistate != null && wifistate == NetworkInfo.State.CONNECTED) {
            return 2;
        } else if (mobileState != null && mobileState == NetworkInfo.State.CONNECTED) {
            return 1;
        } else if (ethernetState != null && ethernetState == NetworkInfo.State.CONNECTED) {
            return 2;
        } else {
            return 0;
        }


    }

    /**
     * Matches the fully qualified service class name exactly. Only the first 100 entries from
     * getRunningServices are searched, and on recent Android releases that list is limited to the
     * caller's own services.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isServiceRunning = false;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // The size check only short-cuts the empty case; an empty list gives false just as a
        // failed search would.
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(100);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isServiceRunning = true;
                break;
            }
        }
        return isServiceRunning;
    }

    /**
     * Unbinds whatever account the push service currently has bound; the user name is only checked
     * for presence and is not passed to unbindAccount.
     */
    public static void deleteXGPushAccount(Context context) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();

        if (StaticDatas.accountData != null && StaticDatas.accountData.getUserName() != null
                && StaticDatas.accountData.getUserName().length() > 0) {
            try {
                // The callbacks run later, asynchronously, and only pass their result strings to
                // L.i; the caller is never told the outcome.
                pushService.unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        L.i("=======账号解除绑定成功====unbind account success");
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        L.i("============bind account failed." + "errorCode: " + s + ", errorMsg:" + s1 + "\n");
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * flag 0 binds userId to the push service when it is non-empty; any other flag unbinds. A null
     * or empty userId with flag 0 does nothing at all.
     */
    public static void registerXGPush(String userId, int flag) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        if (flag == 0) {
            try {
                if (userId != null && userId.length() > 0) {
                    pushService.bindAccount(userId, new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            L.i("=======阿里云账号绑定成功===============>" + pushService.getDeviceId());
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            L.i("=======阿里云账号绑定失败===============" + s + "====" + s1 + "====" + pushService.getDeviceId());
                        }
                    });
                }

            } catch (NullPointerException e) {
                // A NullPointerException thrown while binding falls back to unbinding, so the
                // device ends up without an account rather than with a partly bound one.
                pushService.unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        L.i("=======账号解除绑定成功====unbind account success====" + pushService.getDeviceId());
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        L.i("============bind account failed." + "errorCode: " + s + ", errorMsg:" + s1 + "\n====" + pushService.getDeviceId());
                    }
                });
            }

        } else {
            // Both the normal path and the NullPointerException fallback issue the same unbind
            // request with the same callbacks.
            try {
                pushService.unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        L.i("=======账号解除绑定成功====unbind account success====" + pushService.getDeviceId());
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        L.i("============bind account failed." + "errorCode: " + s + ", errorMsg:" + s1 + "\n====" + pushService.getDeviceId());
                    }
                });
            } catch (NullPointerException e) {
                pushService.unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        L.i("=======账号解除绑定成功====unbind account success====" + pushService.getDeviceId());
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        L.i("============bind account failed." + "errorCode: " + s + ", errorMsg:" + s1 + "\n====" + pushService.getDeviceId());
                    }
                });
            }


        }
    }

    /**
     * Creates the WebView provider instance through reflection when none exists yet.
     */
    public static void hookWebView() {
        // Every Throwable is swallowed, so on a platform where any private member looked up here
        // is missing the provider stays unset and the method returns quietly.
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            // An instance that already exists is never replaced; the method only fills an empty
            // slot.
            if (sProviderInstance != null) {
                return;
            }

            Method getProviderClassMethod;
            // API 23 and later use getProviderClass, API 22 uses getFactoryClass, and anything
            // older returns without changes.
            if (sdkInt > 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                return;
            }
            getProviderClassMethod.setAccessible(true);
            // invoke receives the Class object as its target, which reflection ignores for a
            // static method; the result is the provider implementation class.
            Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            // Below API 26 the provider is built through its constructor that takes a
            // WebViewDelegate; from 26 on it is built through a static factory method instead.
            if (sdkInt < 26) {
                Constructor<?> providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                if (chromiumMethodNameStr == null) {
                    // When the constant holding the factory method name is null, the name "create"
                    // is used.
                    chromiumMethodNameStr = "create";
                }
                Method staticFactory = factoryProviderClass.getMethod(chromiumMethodNameStr, delegateClass);
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }
            if (sProviderInstance != null) {
                // For a static field, Field.set ignores its first argument, so the string passed
                // there does not matter; the provider is stored in the static slot.
                field.set("sProviderInstance", sProviderInstance);
            }
        } catch (Throwable e) {

        }
    }


    /**
     * Builds the dialog but does not show it; the caller must call show(). It cannot be cancelled
     * with the back key or an outside touch, so it closes only through dismiss() or the timer
     * below.
     */
    public static Dialog createLoadingDialog(final Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);
        LinearLayout layout = v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = v.findViewById(R.id.img);
        TextView tipTextView = v.findViewById(R.id.tipTextView);

        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,
                R.anim.anim_loading);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);
        final Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(false);

        // The view handed to the dialog is the dialog_view layout found inside the inflated tree,
        // sized wrap-content wide and fill-parent high.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        // new Handler() binds to the calling thread's Looper; if that thread has none, the
        // constructor throws, the exception is swallowed here, and no automatic dismiss is
        // scheduled.
        try {
            // Dismiss the dialog automatically after 20 seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The isShowing check makes the timer harmless if the dialog was already
                    // dismissed or was never shown.
                    if (loadingDialog != null && loadingDialog.isShowing() && context != null) {
                        loadingDialog.dismiss();
                    }

                }
            }, 1000 * 20);
        } catch (Exception e) {

        }


        return loadingDialog;
    }

    /**
     * Uses Integer.parseInt, so "+5" and "-5" pass while " 5", "" and values beyond the int range,
     * such as 3000000000, fail.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Requires both a successful Double.parseDouble and a '.' in the text: "3.0" is true, "3" is
     * false, and "1e5" is false although it parses.
     */
    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            if (str.contains(".")) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Any string accepted by isInteger or by isDouble counts, so exponent-only forms like "1e5"
     * are rejected.
     */
    public static boolean isNumber(String str) {
        return isInteger(str) || isDouble(str);
    }


    /**
     * Returns 1 if an alarm bit is set, 2 if only warning bits are set, 0 otherwise.
     * Bits 16 to 20 are ignored.
     */
    public static int getAlarmState(String alarmType) {
        int state = 0;
        // A non-numeric, empty, zero or negative code returns 0 without scanning any bits.
        if (alarmType != null && alarmType.length() > 0 && isInteger(alarmType) && Integer.parseInt(alarmType) > 0) {
            int type = Integer.parseInt(alarmType);
            // Only bits 0 to 23 are inspected. Example: "4104" has bit 3 and bit 12 set, both in
            // the warning group, so the result is 2; "9" has bit 0 set first, so the loop sets 1
            // and stops.
            for (int i = 0; i < 24; i++) {
                if (((type >> i) & 0x01) == 1) {
                    if (i >= 16 && i <= 20) {
                        continue;
                    } else if (i == 3 || i == 7 || i == 8 || (i > 11 && i < 16)) {
                        state = 2;
                    } else {
                        // An alarm bit ends the scan at once, because 1 is the final answer
                        // whatever higher bits are set.
                        state = 1;
                        break;

                    }


                }
            }
        }
        return state;
    }

    /**
     * Compares against fixed Chinese alarm labels and returns the matching localized resource
     * string. Null or empty input gives "", and any label not listed is returned unchanged.
     */
    public static String csHandover(String alarmType, Context context) {
        if (alarmType == null || alarmType.length() < 1) return "";
        if (alarmType.equals("温度报警")) {
            alarmType = context.getResources().getString(R.string.alarm_wdbj);
        } else if (alarmType.equals("缺相报警")) {
            alarmType = context.getResources().getString(R.string.alarm_qxbj);
        } else if (alarmType.equals("短路报警")) {
            alarmType = context.getResources().getString(R.string.alarm_dlbj);
        } else if (alarmType.equals("欠压报警")) {
            alarmType = context.getResources().getString(R.string.alarm_qybj);
        } else if (alarmType.equals("浪涌报警")) {
            alarmType = context.getResources().getString(R.string.alarm_lybj);
        } else if (alarmType.equals("过流报警")) {
            alarmType = context.getResources().getString(R.string.alarm_glbj);
        } else if (alarmType.equals("过载报警")) {
            alarmType = context.getResources().getString(R.string.alarm_gzbj);
        } else if (alarmType.equals("过流过载")) {
            alarmType = context.getResources().getString(R.string.alarm_glgz);
        } else if (alarmType.equals("过压报警")) {
            alarmType = context.getResources().getString(R.string.alarm_gybj);
        } else if (alarmType.equals("电弧报警")) {
            alarmType = context.getResources().getString(R.string.alarm_dhbj);
        } else if (alarmType.equals("漏电报警")) {
            alarmType = context.getResources().getString(R.string.alarm_ldbj);
        } else if (alarmType.equals("三相负载不平衡报警")) {
            alarmType = context.getResources().getString(R.string.alarm_sxfzbphbj);
        } else if (alarmType.equals("三相相序报警")) {
            alarmType = context.getResources().getString(R.string.alarm_sxxxbj);
        } else if (alarmType.equals("通讯报警")) {
            alarmType = context.getResources().getString(R.string.alarm_txbj);
        } else if (alarmType.equals("电流报警")) {
            alarmType = context.getResources().getString(R.string.alarm_dlbj1);
        } else if (alarmType.equals("漏电保护自检未完成")) {
            alarmType = context.getResources().getString(R.string.pre_alarm_ldbhzjwwc);
        } else if (alarmType.equals("漏电保护功能正常")) {
            alarmType = context.getResources().getString(R.string.pre_alarm_ldbhgnzc);
        } else if (alarmType.equals("漏电预警")) {
            alarmType = context.getResources().getString(R.string.pre_alarm_ldyj);
        } else if (alarmType.equals("电流预警")) {
            alarmType = context.getResources().getString(R.string.pre_alarm_dlyj);
        } else if (alarmType.equals("过压预警")) {
            alarmType = context.getResources().getString(R.string.pre_alarm_gyyj);
        } else if (alarmType.equals("欠压预警")) {
            alarmType = context.getResources().getString(R.string.pre_alarm_qyyj);
        } else if (alarmType.equals("三相报警")) {
            alarmType = context.getResources().getString(R.string.alarm_sxbj);
        } else if (alarmType.equals("离线报警")) {
            alarmType = context.getResources().getString(R.string.alarm_lxbj);
        } else if (alarmType.equals("组态报警")) {
            alarmType = context.getResources().getString(R.string.alarm_ztbj);
        } else if (alarmType.equals("通讯预警")) {
            alarmType = context.getResources().getString(R.string.pre_alarm_txyj);
        } else if (alarmType.equals("分闸警示")) {
            alarmType = context.getResources().getString(R.string.alarm_fzbj);
        } else if (alarmType.equals("合闸警示")) {
            alarmType = context.getResources().getString(R.string.alarm_hzbj);
        } else if (alarmType.equals("联动报警")) {
            alarmType = context.getResources().getString(R.string.alarm_ldbj1);
        } else if (alarmType.equals("烟雾报警")) {
            alarmType = context.getResources().getString(R.string.alarm_ywbj);
        } else if (alarmType.equals("掉电报警")) {
            alarmType = context.getResources().getString(R.string.alarm_ddbj);
        } else if (alarmType.equals("开箱报警")) {
            alarmType = context.getResources().getString(R.string.alarm_kxbj);
        } else if (alarmType.equals("烟气报警")) {
            alarmType = context.getResources().getString(R.string.alarm_yqbj);
        } else if (alarmType.equals("压强报警")) {
            alarmType = context.getResources().getString(R.string.alarm_yqbj1);
        } else if (alarmType.equals("液位报警")) {
            alarmType = context.getResources().getString(R.string.alarm_ywbj1);
        } else if (alarmType.equals("温度预警")) {
            alarmType = context.getResources().getString(R.string.pre_alarm_wdyj);
        } else if (alarmType.equals("异常分闸")) {
            alarmType = context.getResources().getString(R.string.alarm_ycfz);
        } else if (alarmType.equals("不平衡预警")) {
            alarmType = context.getResources().getString(R.string.alarm_bphbj);
        } else if (alarmType.equals("错相报警")) {
            alarmType = context.getResources().getString(R.string.alarm_cxbj);
        }
        return alarmType;
    }

    /**
     * Same lookup pattern as csHandover, for industry labels. Null or empty input gives "", and
     * unknown labels pass through unchanged.
     */
    public static String csHandoverIndustry(String alarmType, Context context) {
        if (alarmType == null || alarmType.length() < 1) return "";
        if (alarmType.equals("学校")) {
            alarmType = context.getResources().getString(R.string.lndustry_school);
        } else if (alarmType.equals("医院")) {
            alarmType = context.getResources().getString(R.string.lndustry_hospital);
        } else if (alarmType.equals("商场")) {
            alarmType = context.getResources().getString(R.string.lndustry_market);
        } else if (alarmType.equals("餐饮")) {
            alarmType = context.getResources().getString(R.string.lndustry_restaurant);
        } else if (alarmType.equals("旅馆")) {
            alarmType = context.getResources().getString(R.string.lndustry_hotel);
        } else if (alarmType.equals("娱乐")) {
            alarmType = context.getResources().getString(R.string.lndustry_entertainment);
        } else if (alarmType.equals("网吧")) {
            alarmType = context.getResources().getString(R.string.lndustry_internet_bar);
        } else if (alarmType.equals("美容洗浴")) {
            alarmType = context.getResources().getString(R.string.lndustry_beauty_bath);
        } else if (alarmType.equals("生产加工")) {
            alarmType = context.getResources().getString(R.string.lndustry_production_processing);
        } else if (alarmType.equals("商业建筑")) {
            alarmType = context.getResources().getString(R.string.lndustry_commercial_buildings);
        }
        return alarmType;
    }

    /**
     * Same lookup pattern, for trip-event labels. Null or empty input gives "", and unknown labels
     * pass through unchanged.
     */
    public static String csHandoverTrip(String alarmType, Context context) {
        if (alarmType == null || alarmType.length() < 1) return "";
        if (alarmType.equals("短路报警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_dlbjtk);
        } else if (alarmType.equals("浪涌报警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_lybjtk);
        } else if (alarmType.equals("过载报警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_gzbjtk);
        } else if (alarmType.equals("温度预警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_wdyjtk);
        } else if (alarmType.equals("漏电报警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_ldbjtk);
        } else if (alarmType.equals("过流报警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_glbjtk);
        } else if (alarmType.equals("过压报警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_gybjtk);
        } else if (alarmType.equals("缺相报警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_qxbjtk);
        } else if (alarmType.equals("电弧报警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_dhbjtk);
        } else if (alarmType.equals("欠压报警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_qybjtk);
        } else if (alarmType.equals("过压预警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_gyyjtk);
        } else if (alarmType.equals("欠压预警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_qyyjtk);
        } else if (alarmType.equals("漏电预警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_ldyjtk);
        } else if (alarmType.equals("电流预警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_dlyjtk);
        } else if (alarmType.equals("温度报警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_wdbjtk);
        } else if (alarmType.equals("不平衡报警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_bphbjtk);
        } else if (alarmType.equals("错相报警脱扣")) {
            alarmType = context.getResources().getString(R.string.tk_cxbjtk);
        }
        return alarmType;
    }

    /**
     * Maps numeric codes "0" to "11" to fixed Chinese type names; any other code gives "". A
     * switch on a String throws NullPointerException when str is null.
     */
    public static String getAlarmType(String str) {
        String alarmType = "";
        switch (str) {
            case "0":
                alarmType = "未知";
                break;
            case "1":
                alarmType = "功率";
                break;
            case "2":
                alarmType = "电流";
                break;
            case "3":
                alarmType = "漏电流";
                break;
            case "4":
                alarmType = "温度";
                break;
            case "5":
                alarmType = "电压";
                break;
            case "6":
                alarmType = "压力";
                break;
            case "7":
                alarmType = "液位";
                break;
            case "8":
                alarmType = "浪涌电流";
                break;
            case "9":
                alarmType = "信号与电压";
                break;
            case "10":
                alarmType = "湿度";
                break;
            case "11":
                alarmType = "浓度";
                break;

        }
        return alarmType;
    }

    /**
     * Codes with no case of their own, such as "8", "9" or "16", fall to the default and get the
     * same text as "0". A null type throws at the switch.
     */
    public static String getType(Context context, String type) {
        String str = "";

        switch (type) {
            case "0":
                str = context.getString(R.string.mac_type0);
                break;
            case "1":
                str = context.getString(R.string.mac_type1);
                break;
            case "2":
                str = context.getString(R.string.mac_type2);
                break;
            case "3":
                str = context.getString(R.string.mac_type3);
                break;
            case "4":
                str = context.getString(R.string.mac_type4);
                break;
            case "5":
                str = context.getString(R.string.mac_type5);
                break;
            case "6":
                str = context.getString(R.string.mac_type6);
                break;
            case "7":
                str = context.getString(R.string.mac_type7);
                break;
            case "10":
                str = context.getString(R.string.mac_type10);
                break;
            case "11":
                str = context.getString(R.string.mac_type11);
                break;
            case "12":
                str = context.getString(R.string.mac_type12);
                break;
            case "13":
                str = context.getString(R.string.mac_type13);
                break;
            case "15":
                str = context.getString(R.string.mac_type15);
                break;
            case "14":
                str = context.getString(R.string.mac_type14);
                break;
            case "17":
                str = context.getString(R.string.mac_type17);
                break;
            case "18":
                str = context.getString(R.string.mac_type18);
                break;
            case "19":
                str = context.getString(R.string.mac_type19);
                break;
            // The default makes this method always return some resource string rather than "".
            default:
                str = context.getString(R.string.mac_type0);
                break;

        }
        return str;
    }

    /**
     * The only instance method here, so callers need a Tooles object to use it. Codes 44 and 47
     * both give loop_wd1, and any code not listed gives loop_qt.
     */
    public String getLoopName(Context context, int lType) {
        String lName = "";
        switch (lType) {
            case 0:
                lName = context.getString(R.string.loop_yw);
                break;
            case 1:
                lName = context.getString(R.string.loop_dy);
                break;
            case 2:
                lName = context.getString(R.string.loop_ld);
                break;
            case 3:
                lName = context.getString(R.string.loop_syje);
                break;
            case 4:
                lName = context.getString(R.string.loop_wd);
                break;
            case 8:
                lName = context.getString(R.string.loop_dl);
                break;
            case 17:
                lName = context.getString(R.string.loop_yl);
                break;
            case 18:
                lName = context.getString(R.string.loop_yw1);
                break;
            case 22:
                lName = context.getString(R.string.loop_zydl);
                break;
            case 41:
                lName = context.getString(R.string.loop_xh);
                break;
            case 32:
                lName = context.getString(R.string.loop_eddl);
                break;
            case 33:
                lName = context.getString(R.string.loop_dd);
                break;
            case 34:
                lName = context.getString(R.string.loop_yggl);
                break;
            case 35:
                lName = context.getString(R.string.loop_glys);
                break;
            case 40:
                lName = context.getString(R.string.loop_dcdl);
                break;
            case 42:
                lName = context.getString(R.string.loop_nd);
                break;
            case 44:
                lName = context.getString(R.string.loop_wd1);
                break;
            case 45:
                lName = context.getString(R.string.loop_xhqd);
                break;
            case 46:
                lName = context.getString(R.string.loop_dy1);
                break;
            case 47:
                lName = context.getString(R.string.loop_wd1);
                break;
            case 48:
                lName = context.getString(R.string.loop_sd);
                break;
            case 701:
                lName = context.getString(R.string.loop_dqzt);
                break;
            case 702:
                lName = context.getString(R.string.loop_ljysl);
                break;
            default:
                lName = context.getString(R.string.loop_qt);
                break;
        }

        return lName;
    }

    /**
     * Checks the permission for the package name written into the call rather than
     * context.getPackageName(), so the result concerns that package even when another package
     * calls it.
     */
    public static boolean getCameraPermission(Context context) {
        return (PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission("android.permission.CAMERA", "com.manage.activity"));

    }

    /**
     * Same check as getCameraPermission, for WRITE_EXTERNAL_STORAGE and the same fixed package
     * name.
     */
    public static boolean getStoragePermission(Context context) {
        return (PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.manage.activity"));

    }

    /**
     * Keeps the first two characters: "abc" gives "ab", while a one-character or empty name gives
     * "". A null name throws NullPointerException.
     */
    public static String InterceptName(String name) {
        if (name.length() > 1) {
            name = name.substring(0, 2);
        } else {
            name = "";
        }
        return name;
    }

    /**
     * Writes the bits least significant first. Example: random 6 with length 4 gives i=0→0, i=1→1,
     * i=2→1, i=3→0, so "0110". A length of 0 or less gives "".
     */
    public static String getBinaryByDecimal(int random, int length) {
        String str = "";
        for (int i = 0; i < length; i++) {
            str += ((random >> i) & 1);
        }
        return str;
    }

    /**
     * Non-lenient parsing rejects out-of-range fields such as month 13 or day 32, and the parse
     * exception turns into false. A null value returns false without parsing.
     */
    public static boolean isDate(String value, String format) {
        if (!isNull(value)) {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            formatter.setLenient(false);
            try {
                formatter.format(formatter.parse(value));
            } catch (Exception e) {
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * Both strings are parsed as yyyy-MM-dd in the default time zone. The millisecond difference
     * is divided by the length of a day and truncated toward zero, so an end date before the start
     * gives a negative count.
     */
    public static int getdaysInterval(String sdate1, String edate2) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(simpleDateFormat.parse(sdate1));
        long time1 = cal.getTimeInMillis();
        cal.setTime(simpleDateFormat.parse(edate2));
        long time2 = cal.getTimeInMillis();
        // The divisor 1000*3600*24 is 86,400,000, which still fits in an int before being widened
        // for the long division.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }


    /**
     * Parses yyyy-MM, so each value stands for the first day of its month; the result is still a
     * count of days between those two first days, not a count of months.
     */
    public static int getdaysInterval2(String sdate1, String edate2) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Calendar cal = Calendar.getInstance();
        cal.setTime(simpleDateFormat.parse(sdate1));
        long time1 = cal.getTimeInMillis();
        cal.setTime(simpleDateFormat.parse(edate2));
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * Setting DATE to today minus tag relies on Calendar's lenient roll-over. A tag larger than
     * today's day of month moves into earlier months, and a negative tag moves forward.
     */
    public static String getdaysBefore(int tag) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        rightNow.set(Calendar.DATE, rightNow.get(Calendar.DATE) - tag);
        Date dt1 = null;
        try {
            // Formatting and re-parsing drops the time of day, leaving midnight of the target date
            // before the final format.
            dt1 = sdf.parse(sdf.format(rightNow.getTime()));

        } catch (ParseException e) {

        }
        String reStr = sdf.format(dt1);

        return reStr;
    }

    /**
     * These formatters use the device's default locale and time zone, so each one returns current
     * local time in its pattern.
     */
    public static String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    public static String getDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }

    public static String getday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    public static String getmonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(new Date());
    }


    public static String getHm() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date());
    }

    public static String getYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(new Date());
    }


    /**
     * Returns only the two-digit current second, from "00" to "59".
     */
    public static String getss() {
        SimpleDateFormat sdf = new SimpleDateFormat("ss");
        return sdf.format(new Date());
    }

    /**
     * Mirror of getdaysBefore: adds tag days with Calendar roll-over and returns yyyy-MM-dd text.
     */
    public static String getdaysAfter(int tag) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        rightNow.set(Calendar.DATE, rightNow.get(Calendar.DATE) + tag);
        Date dt1 = null;
        try {
            dt1 = sdf.parse(sdf.format(rightNow.getTime()));

        } catch (ParseException e) {

        }
        String reStr = sdf.format(dt1);

        return reStr;
    }

    /**
     * Only input containing '-' is parsed, as yyyy-MM-dd. On success the result is the weekday
     * name, a newline, then month and day without zero padding; if parsing fails, or the input has
     * no '-', the original string is returned.
     */
    public static String getWeekWith(String time, Context context) {
        String str = time;
        if (time != null && time.length() > 0) {
            if (time.contains("-")) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sdf.parse(time);
                    // Pattern "M-d" drops leading zeros, so month 3 and day 5 are written as
                    // "3-5".
                    SimpleDateFormat sdf1 = new SimpleDateFormat("M-d");
                    String day = sdf1.format(date);
                    String week = Tooles.getYWeek(date, context);
                    str = week + "\n" + day;

                } catch (Exception e) {

                }
            }

        }


        return str;
    }

    /**
     * DAY_OF_WEEK counts Sunday as 1, so Sunday maps to s_week7 and Monday, value 2, to s_week1,
     * putting Monday first. Any exception leaves "".
     */
    public static String getYWeek(Date ti, Context context) {
        String str = "";
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(ti);
            if (c.get(Calendar.DAY_OF_WEEK) == 1) {
                str = context.getString(R.string.s_week7);
            }
            if (c.get(Calendar.DAY_OF_WEEK) == 2) {
                str = context.getString(R.string.s_week1);
            }
            if (c.get(Calendar.DAY_OF_WEEK) == 3) {
                str = context.getString(R.string.s_week2);
            }
            if (c.get(Calendar.DAY_OF_WEEK) == 4) {
                str = context.getString(R.string.s_week3);
            }
            if (c.get(Calendar.DAY_OF_WEEK) == 5) {
                str = context.getString(R.string.s_week4);
            }
            if (c.get(Calendar.DAY_OF_WEEK) == 6) {
                str = context.getString(R.string.s_week5);
            }
            if (c.get(Calendar.DAY_OF_WEEK) == 7) {
                str = context.getString(R.string.s_week6);
            }
        } catch (Exception e) {

        }

        return str;
    }

    /**
     * On Android 10 and later it always uses Settings.Secure.ANDROID_ID. Below that it needs
     * READ_PHONE_STATE on API 23+, or it returns "". It then prefers the telephony id and falls
     * back to ANDROID_ID when getDeviceId returns null.
     */
    public static String getIMEIDeviceId(Context context) {
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            // getDeviceId serves only as a presence check here; from API 26 on, the returned value
            // comes from getImei instead.
            if (telephonyManager.getDeviceId() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = telephonyManager.getImei();
                } else {
                    deviceId = telephonyManager.getDeviceId();
                }
            } else {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }


        return deviceId;

    }

    /**
     * Two-digit day of the current month, from "01" to "31".
     */
    public static String getDayTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(new Date());
    }

    /**
     * Takes a 1-based month and converts it to Calendar's 0-based field. For example, month 2 in a
     * leap year gives 29 and month 4 gives 30.
     */
    public static int getMaxDayByYearMonth(int year, int month) {
        Calendar d = Calendar.getInstance();
        // Setting day 1 avoids roll-over: if today's date were the 31st, setting only year and
        // month could spill into the following month.
        d.set(year, month - 1, 1);
        return d.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Looks up the platform dimension by name; if the resource is missing, getIdentifier returns 0
     * and the height stays 0.
     */
    public static int getStatusHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Only a null reference counts; an empty string is not null here.
     */
    public static boolean isNull(String str) {
        if (str == null)
            return true;
        else
            return false;
    }
    /**
     * Splits on commas and returns a mutable ArrayList. An empty string gives a list holding one
     * "" element, trailing empty parts are dropped, and null throws.
     */
    public static List<String> StringToList(String str) {
        return new ArrayList<>(Arrays.asList(str.split(",")));

    }
    /**
     * Returns null, not an empty list, for a null or zero-length array, so callers must null-check
     * the result.
     */
    public static List<String> StringsToList(String[] str) {
        if (str != null && str.length > 0) {
            return new ArrayList<>(Arrays.asList(str));
        }
        return null;
    }

    /**
     * Linear scan over every installed package; on recent Android releases the list only includes
     * packages visible to this app.
     */
    public static boolean isInstalled(Context context, String packageName) {
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> pInfo = pManager.getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                if (pInfo.get(i).packageName.equals(packageName))
                    return true;
            }
        }

        return false;
    }

    /**
     * Accepts ASCII letters and digits only, so separators such as ':' or '-' make it false. Empty
     * input is false and null throws.
     */
    public static boolean isMac(String number) {
        Pattern numberPattern = Pattern.compile("^[A-Za-z0-9]+$");
        if (number.length() > 0) {
            return numberPattern.matcher(number).matches();
        } else {
            return false;
        }
    }

    /**
     * Converts a BD-09 coordinate to GCJ-02.
     */
    public static LatLng BD2GCJ(LatLng latLng) {
        // Removes the fixed BD offsets first, then adjusts radius and angle by small sine and
        // cosine terms. GCJ2BD applies the same terms with opposite signs and adds the offsets
        // afterwards, so the two conversions are close inverses rather than exact ones.
        double x = latLng.longitude - 0.0065, y = latLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double g_lng = z * Math.cos(theta);
        double g_lat = z * Math.sin(theta);
        return new LatLng(g_lat, g_lng);
    }

    /**
     * Converts a GCJ-02 coordinate to BD-09.
     */
    public static LatLng GCJ2BD(LatLng gl) {
        // Radius and angle are nudged before the fixed offsets are added, which is the reverse
        // order of the steps in BD2GCJ.
        double x = gl.longitude, y = gl.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lng);
    }

    /**
     * Strips brackets and double quotes, then splits on commas, so a JSON-like array of strings
     * such as ["a","b"] becomes {a, b}. A null input throws inside the try, and the method returns
     * null.
     */
    public static String[] StringToArray(String str) {
        String[] cs = null;
        try {
            str = str.replace("[", "");
            str = str.replace("]", "");
            str = str.replace("\"", "");
            cs = str.split(",");
        } catch (Exception e) {

        }


        return cs;
    }

    /**
     * Starts from true and returns false only for the version cases listed below. Any exception,
     * such as null model or line-type fields when channel is 0 or less, leaves true.
     */
    public static boolean getLockFlag(ChannelData channelData, int channel, int serialports) {
        boolean flg = true;
        try {
            int type = 0;
            if (channel > 0) {
                // Only the low byte of channel is compared, so for example 0x108 is treated as
                // 0x08 and gives type 1.
                if ((channel & 0xff) == 0x08 || (channel & 0xff) == 0x18 || (channel & 0xff) == 0x28) {
                    type = 1;
                } else if ((channel & 0xff) == 0x07 || (channel & 0xff) == 0x17 || (channel & 0xff) == 0x27) {
                    type = 2;
                } else if ((channel & 0xff) == 0x06 || (channel & 0xff) == 0x16 || (channel & 0xff) == 0x26) {
                    type = 3;
                } else if ((channel & 0xff) == 0x48) {
                    type = 4;
                } else if ((channel & 0xff) == 0x47) {
                    type = 5;
                }
            } else if (channelData.getModel() == null || channelData.getModel().length() <= 0 || channelData.getLineType().length() <= 0) {
                type = 0;
            } else if (channelData.getLineType().equals("380") || channelData.getLineType().equals("180")) {
                type = 3;
            } else if (!channelData.getModel().contains("JZK2L100")) {
                type = 1;
            } else {
                type = 2;
            }

            // A serialports value of 0 is replaced by the channel's numeric version string, when
            // that string is a valid integer.
            if (serialports == 0 && channelData.getVersion() != null && channelData.getVersion().length() > 0 && isInteger(channelData.getVersion())) {
                serialports = Integer.valueOf(channelData.getVersion());
            }
            int serialport = serialports & 0xff;
            L.i(channelData.getTitle() + "---version：" + serialports + "---VERSION：" + serialport + "---TYPE:" + type);
            // Low-byte versions 0x67 and 0xc8 always lock. Otherwise each type has a minimum
            // version; for example, type 1 with version 0x54 is below 0x55 and returns false. Type
            // 0 has no minimum.
            if (serialport == 0x67 || serialport == 0xc8 || (type == 1 && serialport < 0x55) || (type == 2 && serialport < 0x54) || (type == 3 && serialport < 0x59) || ((type == 4 || type == 5) && serialport < 0x49)) {
                flg = false;
            }
        } catch (Exception e) {

        }

        return flg;

    }


    /**
     * Divides by 1000 and keeps at most one decimal place, truncated with floor. Example: "12345"
     * → 12.345 → fraction too large → floor(123.45)/10 → "12.3". Non-numeric or null input throws.
     */
    public static String mathDouble(String str) {
        Double d = Double.parseDouble(str) / 1000;
        // intValue truncates toward zero, so this tests whether the fractional part is below 0.09.
        // "12050" → 12.05 → 12 − 12.05 = −0.05 > −0.09 → "12".
        if (d.intValue() - d > -0.09) {
            str = d.intValue() + "";
        } else {
            d = Math.floor(d * 10) / 10;
            str = d + "";

        }


        return str;
    }

    /**
     * Same rounding rule as mathDouble but keeps up to three decimals. The integer shortcut still
     * applies when the fraction is below 0.09, so "3050" → 3.05 → "3".
     */
    public static String mathDouble1000(String str) {
        Double d = Double.parseDouble(str) / 1000;
        if (d.intValue() - d > -0.09) {
            str = d.intValue() + "";
        } else {
            d = Math.floor(d * 1000) / 1000;
            str = d + "";

        }

        return str;
    }


    /**
     * Removes trailing zeros after a decimal point, then a trailing point: "12.500" → "12.5",
     * "12.00" → "12". Any value equal to zero returns "0". Strings without '.', single characters
     * and non-numbers come back unchanged.
     */
    public static String deleteRMBZero(String s) {
        try {
            if (s.length() > 1) {
                float d = Float.parseFloat(s);
                if (d == 0) {
                    return "0";
                }
                if (s.indexOf(".") != -1) {
                    int mI = s.length() - 1;
                    // Each pass looks at the current last character, so the loop stops at the
                    // first non-zero digit or after removing the point. The loop bound only limits
                    // how many characters can be removed.
                    for (int i = mI; i > 0; i--) {
                        String c = s.substring(s.length() - 1);
                        if (c.equals("0")) {
                            s = s.substring(0, s.length() - 1);
                        } else {
                            if (c.equals(".")) {
                                s = s.substring(0, s.length() - 1);
                            }
                            break;
                        }

                    }
                }
            }

        } catch (Exception e) {

        }

        return s;
    }

    /**
     * Returns the icon of the first key in strs that the title contains, or switch_icon0 for no
     * match, null or an empty title. The map and list are rebuilt on every call.
     */
    public static int getChannelIcon(String channelTitle) {
        HashMap<String, Integer> channelIcon = new HashMap<>();
        List<String> strs = new ArrayList<>();
        channelIcon.put("总路", R.mipmap.switch_icon1);
        channelIcon.put("客厅", R.mipmap.switch_icon2);
        channelIcon.put("主卧", R.mipmap.switch_icon3);
        channelIcon.put("主房", R.mipmap.switch_icon3);
        channelIcon.put("客卧", R.mipmap.switch_icon4);
        channelIcon.put("次卧", R.mipmap.switch_icon4);
        channelIcon.put("客房", R.mipmap.switch_icon6);
        channelIcon.put("厨房", R.mipmap.switch_icon5);
        channelIcon.put("餐厅", R.mipmap.switch_icon7);
        channelIcon.put("主卫", R.mipmap.switch_icon8);
        channelIcon.put("客卫", R.mipmap.switch_icon8);
        channelIcon.put("厅", R.mipmap.switch_icon2);
        channelIcon.put("卧", R.mipmap.switch_icon3);
        channelIcon.put("厨", R.mipmap.switch_icon5);
        channelIcon.put("房", R.mipmap.switch_icon6);
        channelIcon.put("餐", R.mipmap.switch_icon7);
        channelIcon.put("卫", R.mipmap.switch_icon8);
        channelIcon.put("空调", R.mipmap.switch_icon9);
        channelIcon.put("照明", R.mipmap.switch_icon10);
        channelIcon.put("灯", R.mipmap.switch_icon10);
        // List order sets priority: the first three keys, then the multi-character room names, are
        // tried before the single characters. A title is therefore matched by the longer name
        // before one of its own characters.
        strs.add("空调");
        strs.add("照明");
        strs.add("灯");
        strs.add("总路");
        strs.add("客厅");
        strs.add("主卧");
        strs.add("主房");
        strs.add("客卧");
        strs.add("次卧");
        strs.add("客房");
        strs.add("厨房");
        strs.add("餐厅");
        strs.add("主卫");
        strs.add("客卫");
        strs.add("厅");
        strs.add("卧");
        strs.add("房");
        strs.add("厨");
        strs.add("餐");
        strs.add("卫");
        if (channelTitle != null && channelTitle.length() > 0) {
            for (String s : strs) {
                if (channelTitle.contains(s)) {
                    return channelIcon.get(s);
                }
            }
            return R.mipmap.switch_icon0;
        } else {
            return R.mipmap.switch_icon0;
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. Example: 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28 px. For negative values the truncation moves toward zero instead.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dp2px with the same +0.5 rounding, so a round trip can be off by one unit.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Reformats a numeric string with the given DecimalFormat pattern and returns the input
     * unchanged when it is null, not numeric, or when the formatted result fails isNumber.
     */
    public static String  floatDot(String toal,String dotFormat){
        if (toal!=null&&Tooles.isNumber(toal)){
            // Locale.US symbols force '.' as the decimal separator; a comma separator would make
            // the isNumber check below fail. DecimalFormat's default HALF_EVEN rounding applies,
            // so with pattern "0.00", "3.14159" becomes "3.14".
            DecimalFormat dfm = new DecimalFormat(dotFormat, new DecimalFormatSymbols(Locale.US));
            String s1 = dfm.format(Float.parseFloat(toal));
            // A pattern with grouping can produce text such as "1,234.00", which isNumber rejects,
            // so the original string is kept.
            if(s1!=null && Tooles.isNumber(s1)){
                toal = s1;
            }
        }
        return toal;


    }

    /**
     * Returns the stored client id when there is one; otherwise it builds a new one, saves it, and
     * returns it. Later calls therefore get the same value until the DEVICE_ID file is cleared.
     */
    public static String getRandomUUID(Context mContext) {

        String clientId = readClientId(mContext);

        if (clientId == null || clientId.length() == 0) {
            int randomLen = 1;
            // The first character is a random digit from 1 to 9, so the id never starts with 0.
            String strRandom = String.valueOf((int) (Math.random() * 9 + 1));
            for (int i = 0; i < randomLen; i++) {
                int intRandom = UUID.randomUUID().toString().hashCode();
                if (intRandom < 0) {
                    intRandom = -intRandom;
                }
                // The UUID's hash code is made non-negative and zero-padded to 14 digits, giving
                // 15 characters in total; the loop body runs once because of the break.
                strRandom += String.format("%0" + (14) + "d", intRandom);
                break;
            }

            clientId = strRandom;
            saveClientId(clientId, mContext);
        }

        return clientId;
    }

    /**
     * Uses the same DEVICE_ID file and clientId key that readClientId reads. An empty value clears
     * the file, and a null value throws.
     */
    public static void saveClientId(String mip, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DEVICE_ID", Context.MODE_PRIVATE);
        if (mip.length() > 0) {

            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.putString("clientId", mip);
            editor.commit();
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }

    }

    /**
     * Returns "" when no id is stored, which getRandomUUID treats as missing.
     */
    public static String readClientId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DEVICE_ID", Context.MODE_PRIVATE);
        return preferences.getString("clientId", "");

    }


    /**
     * For count below 10: add one, multiply by 10 once for each modecount above 2, then by 10
     * again. Example: count 3 and modecount 4 give 4, then 400, then 4000. A count of 10 or more
     * is only multiplied by 10, so 12 gives 120.
     */
    public static int earlyMaximum(int count, int modecount) {

        if (count < 10) {
            count++;
            if (modecount > 2) {
                for (int i = 0; i < modecount - 2; i++) {
                    count = count * 10;
                }
            }
        }
        count = count * 10;


        return count;

    }
}
