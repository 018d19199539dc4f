/*
 * Runs as a sticky background service that keeps polling a server for new notifications and posts
 * each one as a system notification. On creation it registers a high-importance channel and then
 * starts a Handler loop. Each round, if General reports a connection, the loop picks one of two
 * POST endpoints by the user type held in the shared Globals singleton. Each successful response
 * plays a sound and passes its NotiData array to showNotification; the path for user types other
 * than 3 and 5 also stores eleven comma-separated hot-list strings and their item counts in
 * Globals. The runnable re-posts itself with a delay read from Globals, and onDestroy removes it
 * to end the loop.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotiServiceV2 extends Service {
    /**
     * Shared by createNotificationChannel and every builder in showNotification; on API 26+
     * notifications only appear on a channel created under this same id, so both places must keep
     * the same value.
     */
    private final String CHANNEL_ID = "WGNOTICHID";

    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, which is
     * the main thread, so the polling runnable and its Toasts run there.
     */
    private final Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Fallback delay of 10000 ms, used whenever Globals reports an interval of 0.
     */
    private static final long SESSION_START_TIME_IN_MILLIS = 10000;
    private long sessionTimeLeftinMillis = 10000;
    Globals globals = Globals.getInstance();

    AlertDialog.Builder builder;

    private Timer timer;
    private TimerTask timerTask;
    General general = General.getInstance();

    @Override
    public void onCreate() {
        super.onCreate();

        createNotificationChannel();
        // The channel is created synchronously before the first poll is posted, so it already
        // exists when any response reaches showNotification.
        startTimer();
    }

    // Polls the server for new notifications, rescheduling itself after each run
    private void startTimer() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // User types 5 and 3 use the admin endpoint and every other type uses the regular
                // one; when there is no connection the round sends nothing but is still
                // rescheduled below.
                if(globals.getUserType() != 5 && globals.getUserType() != 3){
                    if (General.checkInternetConnection(getApplicationContext())) {
                        GetNewNotiInfo();
                    }
                }else{
                    if (General.checkInternetConnection(getApplicationContext())) {
                        GetNewNotiInfoForAdmin();
                        Toast.makeText(getApplicationContext(),"Checking New Noti exist!",Toast.LENGTH_SHORT).show();
                    }
                }

                // The interval from Globals is in seconds: 30 gives 30 * 1000 = 30000 ms, while 0
                // falls back to the 10000 ms default.
                if(globals.getNotiServiceInterval() == 0){
                    sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
                }else{
                    sessionTimeLeftinMillis = globals.getNotiServiceInterval() * 1000;
                }

                // The next round is scheduled as soon as the request is queued, not when it
                // completes, so a server slower than the interval can have several requests in
                // flight at once.
                handler.postDelayed(this, sessionTimeLeftinMillis);
            }
        };
        // post rather than postDelayed, so the first poll runs at once instead of after one
        // interval.
        handler.post(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this removal the runnable would keep re-posting itself after the service is
        // destroyed; requests already queued in Volley can still deliver their callbacks.
        handler.removeCallbacks(runnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and the new
        // instance's onCreate starts the polling loop again.
        return START_STICKY;
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            // A channel's importance is fixed once the channel exists, so re-running this on each
            // onCreate with the same id does not override settings the user has changed.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);

            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }


    }

    /**
     * Admin variant that sends the same three parameters as GetNewNotiInfo but only shows
     * notifications, touching no hot-list state in Globals.
     */
    private void GetNewNotiInfoForAdmin(){
        String url = getString(R.string.base_url) + "/admin/getNewNotiForAdminForAn";

        RequestQueue requestQueue  = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap();

        params.put("userunkid", String.valueOf(globals.getUserunkid()));
        params.put("pcname",General.getDeviceName());
        params.put("username", globals.getUserName());

        JSONObject parameters = new JSONObject(params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, parameters,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            // Any Result other than "Success" is ignored silently; a missing
                            // Result or NotiData key throws JSONException, which ends in the Toast
                            // below.
                            if(response.getString("Result").equals("Success")){
                                JSONArray NotiData = response.getJSONArray("NotiData");

                                // The sound plays once per successful response, even when NotiData
                                // is empty.
                                General.PlayNotiSound(getApplicationContext());

                                showNotification(NotiData);

                            }


                        } catch (JSONException e ) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Zero initial timeout, a single retry and the default backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjReq);
    }


    /**
     * Regular-user variant; besides the notifications, its response also refreshes the hot-list
     * data that Globals holds.
     */
    private void GetNewNotiInfo() {
        String url = getString(R.string.base_url) + "/admin/getNewNotiForAn";

        RequestQueue requestQueue  = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap();

        params.put("userunkid", String.valueOf(globals.getUserunkid()));
        params.put("pcname",General.getDeviceName());
        params.put("username", globals.getUserName());
        JSONObject parameters = new JSONObject(params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, parameters,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            if(response.getString("Result").equals("Success")){
                                JSONArray NotiData = response.getJSONArray("NotiData");

                                // The strings are stored one by one, so a missing key throws
                                // partway through, leaving the earlier setters applied, the counts
                                // unchanged and no notification shown.
                                globals.setD2AHotListString(response.getString("D2AHotString"));
                                globals.setD2BHotListString(response.getString("D2BHotString"));
                                globals.setD2ABHotListString(response.getString("D2ABHotString"));
                                globals.setD2BBHotListString(response.getString("D2BBHotString"));

                                globals.setD3HotListString(response.getString("D3HotString"));

                                globals.setD211HotListString(response.getString("D211HotString"));
                                globals.setD212HotListString(response.getString("D212HotString"));
                                globals.setD213HotListString(response.getString("D213HotString"));
                                globals.setD214HotListString(response.getString("D214HotString"));
                                globals.setD215HotListString(response.getString("D215HotString"));
                                globals.setD216HotListString(response.getString("D216HotString"));

                                // Counts are read back from Globals after storing, so each count
                                // always matches the string just saved.
                                int D2AlistCount = countListItems(globals.getD2AHotListString());
                                int D2BlistCount = countListItems(globals.getD2BHotListString());
                                int D2ABlistCount = countListItems(globals.getD2ABHotListString());
                                int D2BBlistCount = countListItems(globals.getD2BBHotListString());

                                int D3listCount = countListItems(globals.getD3HotListString());

                                int D211listCount = countListItems(globals.getD211HotListString());
                                int D212listCount = countListItems(globals.getD212HotListString());
                                int D213listCount = countListItems(globals.getD213HotListString());
                                int D214listCount = countListItems(globals.getD214HotListString());
                                int D215listCount = countListItems(globals.getD215HotListString());
                                int D216listCount = countListItems(globals.getD216HotListString());

                                globals.setD2AHostListCount(D2AlistCount);
                                globals.setD2BHostListCount(D2BlistCount);
                                globals.setD2ABHostListCount(D2ABlistCount);
                                globals.setD2BBHostListCount(D2BBlistCount);

                                globals.setD3HostListCount(D3listCount);

                                globals.setD211HostListCount(D211listCount);
                                globals.setD212HostListCount(D212listCount);
                                globals.setD213HostListCount(D213listCount);
                                globals.setD214HostListCount(D214listCount);
                                globals.setD215HostListCount(D215listCount);
                                globals.setD216HostListCount(D216listCount);

                                General.PlayNotiSound(getApplicationContext());

                                showNotification(NotiData);

                            }


                        } catch (JSONException e ) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjReq);
    }

    /**
     * Handles an empty string separately because "".split(",") returns one empty element; "a,b,c"
     * gives 3, "a,b," gives 2 because split drops trailing empty strings, and a null list throws
     * NullPointerException.
     */
    private static int countListItems(String list) {
        return list.isEmpty() ? 0 : list.split(",").length;
    }

    /**
     * Walks the array from the last item to the first, each item in its own try, so one malformed
     * entry is skipped with a Toast while the rest are still posted.
     */
    protected void showNotification(JSONArray notiArray ) {
        //creating a notification
        for (int i = notiArray.length()-1; i >= 0; i--) {

            try {
                JSONObject notiObj = notiArray.getJSONObject(i);

                int notitype = Integer.parseInt(notiObj.getString("notitype"));
                String notititle = notiObj.getString("notititle");
                String notimsg = notiObj.getString("notimsg");

                // A non-numeric unkid throws NumberFormatException, which the catch below turns
                // into a Toast before anything is posted for that item.
                int unkid = Integer.parseInt(notiObj.getString("unkid"));

                NotificationCompat.Builder nbBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notifications_active)
                        .setContentTitle(notititle)
                        .setContentText(notimsg)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(notimsg))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setStyle(new NotificationCompat.BigTextStyle())
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setColor(Color.RED)
                        .setLights(Color.RED, 0, 0)
                        .setAutoCancel(true);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

                // Using unkid as the notification id means a later poll returning the same unkid
                // replaces the existing notification instead of adding a duplicate.
                notificationManager.notify(unkid, nbBuilder.build());
            }catch (Exception ex){
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

}
