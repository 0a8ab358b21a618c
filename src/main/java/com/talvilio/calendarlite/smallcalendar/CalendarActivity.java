/*
 * Shows one month's calendar image at a time under a month title, opening on the current month and
 * stepping forward or back with wrap-around. Images for the next button come from a JSON list read
 * from the Remote Config key calendar2024 and parsed with Gson into CalendarModel entries. Images
 * for the previous button come from the calendar_urls string array resource. Both paths pass the
 * URL, PhotoView and ProgressBar to ImageLoader and share currentIndex, so a step in either
 * direction continues from where the other left off.
 */
package com.talvilio.calendarlite.smallcalendar;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvilio.calendarlite.smallcalendar.model.CalendarModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utils.ImageLoader;

public class CalendarActivity extends AppCompatActivity {
    public String[] imageUrls;

    public PhotoView photoView;
    private ProgressBar progressBar;

    /**
     * Zero-based month index shared by both buttons and the title, matching Calendar.MONTH: 0 is
     * January and 11 is December.
     */
    int currentIndex = 0;

    public String[] monthNames = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    public TextView titleView;

    /**
     * Reads through the same default instance that SplashActivity fetches into, so it sees
     * whatever values that instance holds when this screen is created.
     */
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();


    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Moves forward one month and wraps from December (11) to January (0). The image comes from
     * the Remote Config list, so nothing loads and no progress shows when that list is null, but
     * the title still changes.
     */
    private void onNextClicked(List<CalendarModel> calendarList, View view) {
        progressBar.setVisibility(calendarList != null ? View.VISIBLE : View.GONE);
        if (currentIndex < monthNames.length - 1) {
            currentIndex++;
        } else {
            currentIndex = 0; // Loop back to the first image after the last one
        }
        if (calendarList != null) {
            ImageLoader.load(this, calendarList.get(currentIndex).getUrl(),photoView,progressBar);
        }

        titleView.setText(String.format("%s - 2024", monthNames[currentIndex]));
    }

    /**
     * Steps back one month, wrapping from 0 to 11. Unlike the next button, it always shows the
     * progress bar and takes its URL from the calendar_urls resource array at the same index.
     */
    private void onPrevClicked(View view) {
        progressBar.setVisibility(View.VISIBLE);
        if (currentIndex > 0) {
            currentIndex--;
        } else {
            currentIndex = monthNames.length - 1; // Wrap around to the last image before the first one
        }

        ImageLoader.load(this, imageUrls[currentIndex],photoView,progressBar);
        titleView.setText(String.format("%s - 2024", monthNames[currentIndex]));
    }
    /**
     * A TypeToken keeps the generic element type, which erasure would otherwise lose. The result
     * can be null, and onCreate checks for that before indexing.
     */
    private List<CalendarModel> parseCalendarList(String jsonArrayStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonArrayStr, new TypeToken<List<CalendarModel>>() {}.getType());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_2024);

        String calendarList = remoteConfig.getString("calendar2024");
        List<CalendarModel> calendarModels = parseCalendarList(calendarList);

        // Loaded here because onPrevClicked indexes this array directly by currentIndex.
        imageUrls = getResources().getStringArray(R.array.calendar_urls);
        progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.iv_backbtn).setOnClickListener(this::onBackClicked);
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);

        try {
            // Formatting today and parsing it back yields midnight of the current day, and only
            // the month field is then read, so a March launch gives index 2. If parsing throws,
            // currentIndex keeps its initial 0 and the screen opens on January.
            Date date = formatter.parse(formatter.format(new Date()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            currentIndex = calendar.get(Calendar.MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        titleView = findViewById(R.id.tv_title);
        titleView.setVisibility(View.VISIBLE);

        photoView = findViewById(R.id.calendar_img);
        // The title is set before any image load, so the month shows even when there is no remote
        // list.
        titleView.setText(String.format("%s - 2024", monthNames[currentIndex]));

        // With no remote list nothing is loaded, so the progress bar is hidden directly here.
        if (calendarModels != null)
            ImageLoader.load(this, calendarModels.get(currentIndex).getUrl(),photoView,progressBar);
        else
            progressBar.setVisibility(View.GONE);


        // The parsed list is captured once in this lambda, so later Remote Config changes are not
        // seen until the activity is created again.
        findViewById(R.id.iv_nextBtn).setOnClickListener(view -> onNextClicked(calendarModels, view));
        findViewById(R.id.iv_prevBtn).setOnClickListener(view -> onPrevClicked(view));

    }
}
