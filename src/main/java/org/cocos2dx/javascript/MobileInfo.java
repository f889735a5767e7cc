/*
 * Bridges device queries to the Cocos2d-x JavaScript layer: Wi-Fi strength, battery percent,
 * network presence and type, runtime permissions, location, reverse geocoding, a photo picker and
 * the clipboard. The single instance from getInstance must be given its context and AppActivity
 * through Init, because most methods read the statics it sets. Simple queries return their value
 * to the Java caller. Permission, location and address results are sent later as
 * app.Client.OnNativeNotify(event, json) strings, evaluated on the GL thread through
 * Cocos2dxJavascriptJavaBridge. Location reads the passive last fix first; otherwise it registers
 * one of two listeners, which report a fix and then stop all updates.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileInfo{

	private final static String TAG = "MobileInfo";
	/**
	 * Created lazily by getInstance; later calls return this same object.
	 */
	public static MobileInfo mobileInfo = null;
	/**
	 * Set by Init; getWifiInfo, getBatteryInfo, getAPNType and the location and photo methods use
	 * it without a null check, while isNetworkConnected returns false when it is null.
	 */
	public static Context mainContext = null;
	/**
	 * Set by Init; the permission methods check against it, and every JS callback is posted
	 * through its runOnGLThread.
	 */
	public static AppActivity mainAppActivity = null;
	/**
	 * Assigned only on getLocation's granted path, and kept so stopRequestLocationUpdates can
	 * unregister the listeners from the same manager.
	 */
	private LocationManager locationManager;
	/**
	 * Index 0 is registered for the network provider and index 1 for GPS;
	 * stopRequestLocationUpdates removes both, whichever one is active.
	 */
	private MyLocationListener[] listeners = new MyLocationListener[]{
            new MyLocationListener(),
            new MyLocationListener()
    };

	public static MobileInfo getInstance(){
		if(null == mobileInfo){
			mobileInfo = new MobileInfo();
		}
		return mobileInfo;
	}

	/**
	 * Must run before the other instance methods; calling it again replaces the context, activity
	 * and clipboard service for all callers, since they are static.
	 */
	public void Init(Context ctx, AppActivity mainActivity) {
		mainContext = ctx;
		mainAppActivity = mainActivity;

		// Cached here for CopyToClipboard and GetClipboard, so both depend on Init having run.
		myClip = (ClipboardManager) mainContext.getSystemService(Context.CLIPBOARD_SERVICE);
	}


	//wifi信号
	public int getWifiInfo() {
        // Reads the RSSI of the current connection in dBm and maps it to a bar level from 0 to 4.
        WifiManager wifiManager = (WifiManager) mainContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        int rssi = wifiinfo.getRssi();
        // Integer division steps every 25 dBm: -50 gives 100/25 = 4, -70 gives 80/25 = 3, -100
        // gives 50/25 = 2, and -126 gives 24/25 = 0; the clamps catch results outside that range,
        // such as -175 giving -1 or -25 giving 5.
        int wifilevel = (rssi + 150)/25;
        if(wifilevel<0)wifilevel=0;
        if(wifilevel>4)wifilevel=4;
        Log.d(TAG, "getWifiInfo: " + wifilevel);
        return wifilevel;
    }
    //电量
    public int getBatteryInfo(){
        Context context = mainContext.getApplicationContext();
        // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED broadcast without
        // registering anything, so no unregister is needed.
        Intent intent=context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = intent.getIntExtra("level", 0);
        int scale = intent.getIntExtra("scale", 0);
        // Multiplying before dividing keeps precision: level 3 on scale 5 gives 300/5 = 60, where
        // 3/5*100 would give 0.
        return level * 100 / scale;
    }
    //是否有网络
    public boolean isNetworkConnected() {
        boolean result = false;
        // Without Init the method logs and reports false instead of failing.
        if (mainContext != null) {
            ConnectivityManager cm = (ConnectivityManager) mainContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = cm.getActiveNetworkInfo();
            if(networkinfo != null) {
            	Log.d(TAG, "isNetworkConnected: " + networkinfo.isAvailable());
            } 
            // A null active network, meaning none is connected, also yields false.
            result = networkinfo != null && networkinfo.isAvailable();
        } else {
        	Log.d(TAG, "isNetworkConnected: false");
        }
        return result;
    }
    //判断网络信号类型
    public int getAPNType() {
        int netType;

        ConnectivityManager connectMgr = (ConnectivityManager) mainContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        // No active network reports 0, the same code as an unrecognised connection type below.
        if (networkInfo == null) {
            return 0; // return 0 http unknown
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;  //return 1 wifi
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) mainContext.getSystemService(Context.TELEPHONY_SERVICE);
            // In the next two conditions && binds tighter than ||, so roaming is checked only for
            // EVDO_0 and CDMA. Roaming HSDPA therefore still gives 3, while roaming LTE fails
            // every test and ends in the final else with 2.
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE
                    && !mTelephony.isNetworkRoaming()) {
                netType = 4;  //return 4 G
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    && !mTelephony.isNetworkRoaming()) {
                netType = 3;  //return 3 G
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                    && !mTelephony.isNetworkRoaming()) {
                netType = 2;  //return 2 G
            } else { 
                // Every other mobile subtype, including roaming LTE and roaming EVDO_0, is also
                // reported as 2.
                netType = 2;  //return 2 G
            }
        } else {
            // Any type other than Wi-Fi or mobile, such as Ethernet, is reported as 0.
            netType = 0;  //0 http unknown
        }

        return netType;
    }
    //当前sdk是否是android 6以上
    private boolean OverLollipop(){
        // True from API 23, the first level with runtime permissions; on 22 and below,
        // install-time grants make every check pass.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            return true;
        }else
            return false;
    }
    //权限类型转义
    public String choosePermissionsType(int permissionsType){
        String permission = "";
        // Any other type leaves the string empty.
        switch (permissionsType){
            case 0: //照相机
                permission = Manifest.permission.CAMERA;
                break;
            case 1: //相册
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                break;
            case 2: //麦克风
                permission = Manifest.permission.RECORD_AUDIO;
                break;
            case 3: //位置信息
                permission = Manifest.permission.ACCESS_FINE_LOCATION;
                break;
            case 4: //文件
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
        }
        return permission;
    }
    //判断权限类型，将信息回调给js
    public void hasPermission(int permissionsType){
        // Stays true on API 22 and below, where the result is reported without asking the system.
        Boolean isOpen = true;
        String permission = choosePermissionsType(permissionsType);
        // An unmapped type gets the empty string from choosePermissionsType and sends nothing to
        // JS.
        if(permission != ""){
            if(OverLollipop()){
                int permissionState = ActivityCompat.checkSelfPermission(mainAppActivity, permission);
                if(permissionState == PackageManager.PERMISSION_GRANTED){ //是否被授权

                    isOpen = true;

                } else {
                    isOpen = false;
                }
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("type", permissionsType);
                    jsonobject.put("isOpen", isOpen);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = jsonobject.toString();
                // For a denied camera this builds
                // app.Client.OnNativeNotify('YHIsOpenPermissions','{"type":0,"isOpen":false}').
                localSuccessMsg = String.format("app.Client.OnNativeNotify('%s','%s')", "YHIsOpenPermissions", result);
                final String msg = localSuccessMsg;
                // The script is evaluated on the GL thread through runOnGLThread, not on the
                // caller's thread.
                mainAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(msg);
                    }
                });
            } else{
                // Same payload as above, with isOpen still true.
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("type", permissionsType);
                    jsonobject.put("isOpen", isOpen);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = jsonobject.toString();
                localSuccessMsg = String.format("app.Client.OnNativeNotify('%s','%s')", "YHIsOpenPermissions", result);
                final String msg = localSuccessMsg;
                mainAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(msg);
                    }
                });
            }
        }
    }
    //权限申请
    public void applyPermission(int permissionsType){
        String permission = choosePermissionsType(permissionsType);
        String[] perms = {permission};
        // Uses the same request code as getLocation for any permission type; the system delivers
        // the outcome to the activity's permission callback.
        ActivityCompat.requestPermissions(mainAppActivity, perms, MY_PERMISSIONS_LOCATION);
    }
    //检查是否有对应权限
    public boolean checkPermission(String permission){
        // Below API 23, every permission counts as granted.
        if(OverLollipop()){
            int permissionState = ActivityCompat.checkSelfPermission(mainAppActivity, permission);

            if(permissionState == PackageManager.PERMISSION_GRANTED){
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }
    
    //获取GPS
    public void getLocation(){
        String fine_location = Manifest.permission.ACCESS_FINE_LOCATION;
        String coarse_location = Manifest.permission.ACCESS_COARSE_LOCATION;
        // It asks for both permissions only when neither fine nor coarse access is granted; the
        // method then returns without sending anything to JS.
        if(!checkPermission(fine_location) && !checkPermission(coarse_location)){
            String[] perms = {fine_location, coarse_location};
            ActivityCompat.requestPermissions(mainAppActivity, perms, MY_PERMISSIONS_LOCATION);
        }else{
            locationManager = (LocationManager) mainContext.getSystemService(Context.LOCATION_SERVICE);
            // The passive provider gives a cached fix from any earlier requester without starting
            // new positioning; the result can be null.
            Location location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if(null != location ) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("code", 0);
                    jsonobject.put("longitude", longitude);
                    jsonobject.put("latitude", latitude);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = jsonobject.toString();
                localSuccessMsg = String.format("app.Client.OnNativeNotify('%s','%s')", "gdlocation", result);
                final String msg = localSuccessMsg;
                mainAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(msg);
                    }
                });
            }else{
                // Network positioning is preferred; GPS is used only when the device lists no
                // network provider, and failLocation reports code -1 when neither exists.
                if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)){
                    // Updates come at most every 5000 ms or 10 m, delivered on the main looper,
                    // until the listener's first fix calls stopRequestLocationUpdates.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, listeners[0], Looper.getMainLooper());
                } else if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)){
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, listeners[1], Looper.getMainLooper());
                } else {
                    failLocation();
                }
            }
        }
    }
    //获取位置失败
    public void failLocation(){
        // Same gdlocation event as a successful fix, but with code -1 and empty coordinate
        // strings.
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("code", -1);
            jsonobject.put("longitude", "");
            jsonobject.put("latitude", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = jsonobject.toString();
        localSuccessMsg = String.format("app.Client.OnNativeNotify('%s','%s')", "gdlocation", result);
        final String msg = localSuccessMsg;
        mainAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(msg);
            }
        });
    }
    //停止定位，必须停止，不然持续回调给js
    public void stopRequestLocationUpdates() {
        Log.d(TAG, "stopRequestLocationUpdates: ");
        // locationManager is set only on getLocation's granted path; before it nothing was requested.
        if(locationManager == null){
            return;
        }
        // Removing both is harmless when only one was registered, so the caller need not know
        // which provider was used.
        locationManager.removeUpdates(listeners[0]);
        locationManager.removeUpdates(listeners[1]);
    }
    //根据经纬度获取详细地址
    public void getLocalAddress( String latitudeText, String longitudeText, String  userdata){
        // Non-numeric text throws NumberFormatException.
        double latitude = Double.valueOf(latitudeText);
        double longitude = Double.valueOf(longitudeText);
        // Uses the device locale for the address text.
        Geocoder gc = new Geocoder(mainContext, Locale.getDefault());
        List<Address> locationList = null;
        try {
            // Asks for at most one result; an IOException, such as a lookup without network,
            // leaves the list null.
            locationList = gc.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // No result or a failed lookup returns silently, so JS gets no gdlocationaddress callback
        // at all.
        if (locationList == null || locationList.isEmpty()) {
            return;
        }
        Address address = locationList.get(0);//得到Address实例
        if(address!= null) {
            // Only the first address line is sent; it may be null, which JSONObject.put treats as
            // removing the key.
            String addressString = address.getAddressLine(0);//得到详细地址
            //回调给js
            JSONObject jsonobject = new JSONObject();
            try {
                // Code 1000 marks a resolved address; userdata is echoed back unchanged.
                jsonobject.put("code", 1000);
                jsonobject.put("address", addressString);
                jsonobject.put("userdata", userdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Escaped for the single-quoted JS string that carries it.
            String result = jsonobject.toString().replace("\\", "\\\\").replace("'", "\\'");
            // The replace calls above double backslashes before escaping quotes. In the reverse
            // order, the backslash added before each quote would itself be doubled and end the JS
            // string early.
            localSuccessMsg = String.format("app.Client.OnNativeNotify('%s','%s')", "gdlocationaddress", result);
            final String msg = localSuccessMsg;
            mainAppActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(msg);
                }
            });
        }
    }

    public void openPhoto(String filePath, String fileSize, String selectType, String userData){
        // A non-numeric selectType throws NumberFormatException before the activity is started.
        int type = Integer.valueOf(selectType);
        Intent mIntent = new Intent(mainContext, OpenPhotoActivity.class);
        mIntent.putExtra("type", type);
        mIntent.putExtra("size", fileSize);
        mIntent.putExtra("userData", userData);
        mIntent.putExtra("filePath", filePath);

        // All four values travel as intent extras: type as an int, the rest as strings.
        mainContext.startActivity(mIntent);
    }
    //定位监听类
    private class MyLocationListener implements LocationListener {
        /**
         * True once a fix has arrived; reset by an outage or a disabled provider, and read only to
         * log the first fix.
         */
        boolean mValid = false;

        @Override
        public void onLocationChanged(Location newLocation) {
            if(!mValid) {
                Log.d(TAG, "Got first location.");
            }
            if(null != newLocation){
                double latitude = newLocation.getLatitude();
                double longitude = newLocation.getLongitude();
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("code", 0);
                    jsonobject.put("longitude", longitude);
                    jsonobject.put("latitude", latitude);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = jsonobject.toString();
                localSuccessMsg = String.format("app.Client.OnNativeNotify('%s','%s')", "gdlocation", result);
                final String msg = localSuccessMsg;
                mainAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(msg);
                    }
                });
                mValid = true; // Got first location.

                // Stops both listeners after one report, so updates end once a fix has been sent
                // to JS.
                stopRequestLocationUpdates();
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        	// Outage states clear mValid so the next fix logs again; AVAILABLE changes nothing.
        	switch(i) {
                case LocationProvider.OUT_OF_SERVICE:
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    mValid = false;
                    break;
                case LocationProvider.AVAILABLE:
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String s) {
        	Log.d(TAG, " support current " + s);
        }

        @Override
        public void onProviderDisabled(String s) {
        	Log.d(TAG, "no support current " + s);
            mValid = false;
        }
    }
 
	/**
	 * Request code passed with every permission request from this class.
	 */
	public static int MY_PERMISSIONS_LOCATION = 1;

	/**
	 * The last message for JS. Each posted runnable sends its own copy, taken when it was posted.
	 */
	public static String localSuccessMsg = "";
    /**
     * 复制某段字符串到剪切板
     *
     * @param str 字符串
     */

	public static ClipboardManager myClip = null;
    /**
     * Returns false, with the stack trace printed, if setting the clip throws, including when Init
     * has not set myClip.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean CopyToClipboard(String str) {
        try {
            ClipData clip = ClipData.newPlainText("Copied Text", str);
            myClip.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取剪切板上的文字
     *
     * @return 返回剪切板上的文字，如果出错，则返回空
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public String GetClipboard() {
        try {
            ClipData clip = myClip.getPrimaryClip();
            if (clip != null) {
                // Reads only the first item; an empty clip makes getItemAt throw, which is caught,
                // and non-text items give no text.
                ClipData.Item item = clip.getItemAt(0);
                if (item != null && item.getText() != null) return item.getText().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
       // The empty string covers no clip, non-text content and any exception.
       return "";
    }
}
