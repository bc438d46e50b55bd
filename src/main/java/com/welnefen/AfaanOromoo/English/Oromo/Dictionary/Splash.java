/*
 * Shows a splash layout for two seconds, then hands over to Home and finishes itself so the user
 * cannot return to it. While waiting, it subscribes to the messaging topic named by app_fire_topic
 * and fetches the messaging token; both run asynchronously, and their results are only logged. It
 * also loads a stats page into a WebView, passing the device maker, model, OS release, app
 * version, topic, and current date and time as query parameters. Pausing cancels the pending
 * hand-off, and the next onResume starts Home at once.
 */
package com.welnefen.AfaanOromoo.English.Oromo.Dictionary;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class Splash extends AppCompatActivity {
    private static final String TAG = "Splash";
    private String token;
    /**
     * Fires startMainActivity once. After it is cancelled it cannot be scheduled again.
     */
    private Timer waitTimer;
    /** Set once a pause has cancelled the timer. */
    private boolean paused;
    private WebView mywebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Init timer
        initTimer();
        // set WebView
        mywebview = findViewById(R.id.webView);
        // Reg Topic
        TopicReg();
        // Both registration calls return at once, and their callbacks may log after Splash has
        // already finished.
        TokenReg();

        String user_unique_id = "";
        String topic_name = getString(R.string.app_fire_topic);

        // A fixed value sent as app_version, independent of the installed build.
        String app_version = "2.0";
        String phone_type = Build.MANUFACTURER;
        String phone_model = Build.MODEL;
        String os_version = android.os.Build.VERSION.RELEASE;

        // get date and time
        SimpleDateFormat m_df = new SimpleDateFormat("dd/MM/yyyy");
        // Uses day/month/year and 12-hour clock time with an AM/PM marker, joined by a dash, both
        // formatted in the default locale.
        String m_date = m_df.format(Calendar.getInstance().getTime());

        SimpleDateFormat m_df2 = new SimpleDateFormat("h:mm a");
        String t_time = m_df2.format(Calendar.getInstance().getTime());
        String date_time_now = m_date + " - " + t_time;

        // Web_link
        String base_links = "https://stats.example/app/firebase.php?token=" +
                "&user_unique_id=" + user_unique_id +
                "&topic=" + topic_name +
                "&os_version=" + os_version +
                "&app_version=" + app_version +
                "&mobile=" + phone_type +
                "&model=" + phone_model +
                "&d_date=" + date_time_now;

        // The page is loaded, but nothing here reads its response.
        mywebview.loadUrl(base_links);
        Log.d("Web link", "Web link" + "\n" + base_links);

    }

    // << TopicRegister
    void TopicReg() {
        Log.d(TAG, "Subscribing to Afaan Oromoo dictionary topic");
        // [START subscribe_topics]
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.app_fire_topic))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Starts with the success message and switches to the failure message when
                        // the subscription task did not succeed.
                        String msg = getString(R.string.msg_subscribed);
                        if (!task.isSuccessful()) {
                            msg = getString(R.string.msg_subscribe_failed);
                        }
                        Log.d(TAG, msg);
                    }
                });
        // [END subscribe_topics]
    }


    // << TokenRegister
    void TokenReg() {
        // [START log_reg_token]
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the exception is logged, and no token is read.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String tempToken = task.getResult();

                        // Log
                        String msg = getString(R.string.msg_token_fmt, tempToken);
                        Log.d(TAG, msg);
                    }
                });
        // [END log_reg_token]
    }

    private void initTimer() {
        waitTimer = new Timer();
        TimerTask doTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's background thread, so startActivity and finish
                // are moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startMainActivity();
                    }
                });
            }
        };
        // Scheduled as a single run after 2000 ms.
        waitTimer.schedule(doTask, 2000); //In ms
    }

    private void startMainActivity() {
        // Cancelling an already-cancelled Timer has no effect. finish() removes Splash from the
        // back stack once Home is started.
        waitTimer.cancel();
        final Intent intent = new Intent(this, Home.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        // Stops the hand-off while the screen is not visible, so Home is not started from the
        // background.
        waitTimer.cancel();
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume leaves the hand-off to the 2000 ms timer. After a pause has cancelled
        // it, Home starts here right away.
        if (paused) {
            // Calls startMainActivity directly, because the cancelled Timer would reject a new
            // schedule.
            startMainActivity();
        }
    }

}
