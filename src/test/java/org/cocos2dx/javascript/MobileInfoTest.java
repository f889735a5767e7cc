/*
 * Checks what MobileInfo reports about the device and what it sends to JavaScript. Each test first
 * builds a fresh AppActivity, so MobileInfo is initialised with it. Device state comes from
 * Robolectric shadows, such as Wi-Fi info, sticky battery broadcasts, network info, permissions,
 * location providers and a geocoder shadow. Scripts are read back from the log, because
 * Cocos2dxJavascriptJavaBridge.evalString writes each one there under its class name. lastNotify
 * unescapes the quoted JSON the way JavaScript would and fails on a quote left unescaped.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** What MobileInfo finds and sends to JS, reached through the AppActivity that joins it. */
@RunWith(RobolectricTestRunner.class)
public class MobileInfoTest {

    private Application app;
    private AppActivity activity;
    private MobileInfo mobileInfo;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the static singleton so that getInstance, called in AppActivity.onCreate, builds
        // a new one initialised with this test's activity rather than one from an earlier test.
        MobileInfo.mobileInfo = null; // a fresh instance, as in a newly started app
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        mobileInfo = MobileInfo.getInstance();
    }

    /** The last script sent to JavaScript, or null when none was sent. */
    private static String lastScript() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge");
        // ShadowLog keeps entries in the order they were logged, so the last entry is the newest
        // script.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /**
     * The JSON of the last script, which must be OnNativeNotify for that event, read from its
     * quoted string as JavaScript reads it: an unescaped quote would end the string early, and a
     * backslash keeps the character after it.
     */
    static JSONObject lastNotify(String event) throws Exception {
        String prefix = "app.Client.OnNativeNotify('" + event + "','";
        String script = lastScript();
        // Fails with the whole script as the message if it is not a call to this event or does not
        // end with the closing quote and parenthesis.
        assertTrue(script, script.startsWith(prefix) && script.endsWith("')"));
        String quoted = script.substring(prefix.length(), script.length() - 2);
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < quoted.length(); i++) {
            char c = quoted.charAt(i);
            // A bare quote would end the JavaScript string early, so it fails here.
            assertTrue(script, c != '\'');
            // A backslash is dropped and the next character kept, so Bo\'s reads back as Bo's and
            // \\ as \. A trailing lone backslash would index past the end and throw.
            json.append(c == '\\' ? quoted.charAt(++i) : c);
        }
        return new JSONObject(json.toString());
    }

    @Test
    public void wifiLevelFromRssi() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Each pair is a signal strength in dBm and the level getWifiInfo is expected to return:
        // -50 gives 4, -100 gives 2 and -200 gives 0.
        int[][] rssiToLevel = {{-50, 4}, {-100, 2}, {-200, 0}};
        for (int[] pair : rssiToLevel) {
            shadowOf(info).setRssi(pair[0]);
            assertEquals(pair[1], mobileInfo.getWifiInfo());
        }
    }

    @Test
    public void batteryPercentFromStickyIntent() {
        // The sticky intent is what a null-receiver register returns. Level 37 of scale 50 is
        // expected as 37 * 100 / 50 = 74 percent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 37).putExtra("scale", 50));
        assertEquals(74, mobileInfo.getBatteryInfo());
    }

    @Test
    public void networkConnectedAndType() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the device reads as disconnected and the type as 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(mobileInfo.isNetworkConnected());
        assertEquals(0, mobileInfo.getAPNType());

        // A connected Wi-Fi network gives type 1.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(mobileInfo.isNetworkConnected());
        assertEquals(1, mobileInfo.getAPNType());

        // Roaming is set to false before the mobile cases. LTE is expected as 4, UMTS as 3 and
        // GPRS as 2.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setIsNetworkRoaming(false);
        int[][] subtypeToType = {{TelephonyManager.NETWORK_TYPE_LTE, 4},
                {TelephonyManager.NETWORK_TYPE_UMTS, 3}, {TelephonyManager.NETWORK_TYPE_GPRS, 2}};
        for (int[] pair : subtypeToType) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, pair[0], true, NetworkInfo.State.CONNECTED));
            assertEquals(pair[1], mobileInfo.getAPNType());
        }
    }

    @Test
    public void permissionStateSentToJs() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        assertTrue(mobileInfo.checkPermission(Manifest.permission.RECORD_AUDIO));
        assertFalse(mobileInfo.checkPermission(Manifest.permission.CAMERA));

        mobileInfo.hasPermission(2);
        // With RECORD_AUDIO granted, type 2 reports isOpen true as the exact script. Type 0
        // reports false with CAMERA denied.
        assertEquals("app.Client.OnNativeNotify('YHIsOpenPermissions','{\"type\":2,\"isOpen\":true}')", lastScript());
        mobileInfo.hasPermission(0);
        assertFalse(lastNotify("YHIsOpenPermissions").getBoolean("isOpen"));

        // From the GL thread two results are queued before either runs; each is sent once.
        ShadowLog.clear();
        // Runs hasPermission off the main thread, as the GL thread would. runOnGLThread then posts
        // to the UI thread, so both scripts wait in the main looper queue.
        Thread gl = new Thread(() -> {
            mobileInfo.hasPermission(2);
            mobileInfo.hasPermission(0);
        });
        gl.start();
        gl.join();
        // Draining the main looper runs the two queued scripts in order. The size check shows
        // neither was sent twice, even though both were queued before either ran.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge");
        assertEquals(2, sent.size());
        assertTrue(sent.get(0).msg.contains("\"type\":2"));
        assertTrue(sent.get(1).msg.contains("\"type\":0"));

        ShadowLog.clear();
        // A type outside the recognised ones sends no script at all.
        mobileInfo.hasPermission(7);
        assertNull(lastScript());
    }

    @Test
    public void applyPermissionRequestsWithCodeOne() {
        // applyPermission(3) is expected to request ACCESS_FINE_LOCATION alone, with request code
        // 1.
        mobileInfo.applyPermission(3);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void locationAsksPermissionOrFailsWithoutProviders() throws Exception {
        // Without location permission, getLocation asks for both fine and coarse location and
        // sends nothing until it gets them.
        mobileInfo.getLocation();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertNull(lastScript());
        // Called while no listener is registered; it must return without throwing.
        mobileInfo.stopRequestLocationUpdates(); // nothing to stop while permission is asked

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // With permission granted but both network and GPS providers removed, getLocation sends
        // code -1 with empty coordinate strings.
        locations.removeProvider(LocationManager.NETWORK_PROVIDER);
        locations.removeProvider(LocationManager.GPS_PROVIDER);
        mobileInfo.getLocation();
        assertEquals("app.Client.OnNativeNotify('gdlocation','{\"code\":-1,\"longitude\":\"\",\"latitude\":\"\"}')", lastScript());
    }

    @Test
    public void locationFromNetworkUpdatesThenLastKnownFix() throws Exception {
        // Coarse permission alone is enough for getLocation to register one listener on the
        // network provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        mobileInfo.getLocation();
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

        // The simulated fix reaches the listener. Idling the main looper lets the posted script
        // run, and latitude and longitude come back in their own fields. The empty listener list
        // afterwards shows updates stop after the first fix.
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, -12.5, 40.75));
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject sent = lastNotify("gdlocation");
        assertEquals(0, sent.getInt("code"));
        assertEquals(40.75, sent.getDouble("longitude"), 0);
        assertEquals(-12.5, sent.getDouble("latitude"), 0);
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        // A last known fix on the passive provider is sent at once by getLocation, with no
        // listener left registered.
        locations.setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix(LocationManager.PASSIVE_PROVIDER, 30.5, 114.25));
        mobileInfo.getLocation();
        sent = lastNotify("gdlocation");
        assertEquals(0, sent.getInt("code"));
        assertEquals(114.25, sent.getDouble("longitude"), 0);
        assertEquals(30.5, sent.getDouble("latitude"), 0);
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    /**
     * Builds a Location for the given provider with only latitude and longitude set.
     */
    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** The host's geocoder: an address made from the coordinates, none out at sea at 0, 0. */
    @Implements(Geocoder.class)
    public static class CoordinateGeocoder {
        /**
         * Returns one address whose line spells out the coordinates, or an empty list at 0, 0, so
         * both branches of getLocalAddress can be reached.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            if (latitude == 0 && longitude == 0) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "lat " + latitude + " lng " + longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = CoordinateGeocoder.class)
    public void addressFromCoordinates() throws Exception {
        // The userdata has a single quote and double quotes so that the escaping is exercised. A
        // found address is reported with code 1000, and userdata is echoed unchanged.
        mobileInfo.getLocalAddress("22.5", "114.25", "Bo's \"u7\"");
        JSONObject sent = lastNotify("gdlocationaddress");
        assertEquals(1000, sent.getInt("code"));
        assertEquals("lat 22.5 lng 114.25", sent.getString("address"));
        assertEquals("Bo's \"u7\"", sent.getString("userdata"));

        ShadowLog.clear();
        // Coordinates 0, 0 give no address, and then no script is sent.
        mobileInfo.getLocalAddress("0", "0", "u7");
        assertNull(lastScript());
    }

    @Test
    public void clipboardCopyAndRead() {
        // An untouched clipboard reads as an empty string, not null. The copy reports true, and
        // the text reads back unchanged.
        assertEquals("", mobileInfo.GetClipboard());
        assertTrue(mobileInfo.CopyToClipboard("invite 42"));
        assertEquals("invite 42", mobileInfo.GetClipboard());
    }
}
