/*
 * Shows a progress bar while a Remote Config fetch starts, then opens MainActivity after a fixed
 * delay and passes along any launch extras. Navigation runs on a timer that is posted in onStart
 * and removed in onStop, so it does not wait for the fetch. The fetch result only drives debug
 * toasts and the values that other screens read later.
 */
package com.talvilio.calendarlite.smallcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import utils.AppConstants;

public class SplashActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    private FirebaseRemoteConfig remoteConfig;

    private Handler handler = new Handler();
    /**
     * Kept as a field so onStop can remove the exact callback that onStart posted.
     */
    private Runnable navigateRunnable = () -> navigateToMain();


    public SplashActivity() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    // Fetch Remote Config values
    private void fetchRemoteConfig() {
        // With a 3600-second minimum, fetches within an hour of the last one use cached values
        // instead of contacting the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600) // Minimum interval between fetch operations.
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);
        // Registering with the activity ties the listener to its lifecycle, so it is removed when
        // the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, this::onFetchComplete);
    }

    // Handle the completion of the fetch operation
    private void onFetchComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            if (AppConstants.DEBUG) {
                Toast.makeText(SplashActivity.this, "Fetch and activate succeeded", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (AppConstants.DEBUG) {
                Toast.makeText(SplashActivity.this, "Fetch failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void navigateToMain() {
        progressBar.setVisibility(View.GONE);
        Intent mainActivity = new Intent(SplashActivity.this, MainActivity.class);
        // Forwarding the extras lets MainActivity see the deeplink extra it looks for.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mainActivity.putExtras(extras);
        }
        startActivity(mainActivity);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        progressBar = findViewById(R.id.progressBar);

        fetchRemoteConfig();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Backgrounding the splash removes this callback in onStop and cancels navigation.
        // Returning posts it again and restarts the full 1.5-second wait.
        handler.postDelayed(navigateRunnable, 1500);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(navigateRunnable);
    }
}
