/*
 * Shows a holiday image for one month at a time, opening on the current month and paging with the
 * next and previous buttons, wrapping at either end. URLs come from the holiday_urls string array
 * and Picasso loads them into a PhotoView. Each load shows the progress bar first, and a callback
 * hides it on success or error. The calendar layout is reused, with only its header retitled.
 */
package com.talvilio.calendarlite.smallcalendar;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HolidayActivity extends AppCompatActivity {
    public String[] imageUrls;
     public PhotoView photoView;
    private TextView titleView;


    /**
     * Package-private so HolidayNextLoadListener and HolidayPrevLoadListener can hide it when a
     * load finishes.
     */
    ProgressBar progressBar;

    int currentIndex = 0;

    public String[] monthNames = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};


    private void onBackClicked(View view) {
        finish();
    }

    /**
     * The index wraps by imageUrls length: with 12 URLs, the step after 11 is 0. The title reads
     * monthNames at the same position, so the two arrays are paired by index.
     */
    private void onNextClicked(View view) {
        progressBar.setVisibility(View.VISIBLE);
        if (currentIndex < imageUrls.length - 1) {
            currentIndex++;
        } else {
            currentIndex = 0;
        }
        Picasso.get().load(imageUrls[currentIndex]).into(photoView,new HolidayNextLoadListener(this));
        titleView.setText(monthNames[currentIndex] + " - 2024");
    }

    private void onPrevClicked(View view) {
        progressBar.setVisibility(View.VISIBLE);
        if (currentIndex > 0) {
            currentIndex--;
        } else {
            // Going back from the first entry lands on the last one.
            currentIndex = imageUrls.length - 1;
        }

        Picasso.get().load(imageUrls[currentIndex]).into(photoView,new HolidayPrevLoadListener(this));
        titleView.setText(monthNames[currentIndex] + " - 2024");
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_2024);

        progressBar = findViewById(R.id.progress_bar);

        TextView holidayHeader = findViewById(R.id.directory_header);
        holidayHeader.setText("Holidays - 2024");

        imageUrls = getResources().getStringArray(R.array.holiday_urls);
        findViewById(R.id.iv_backbtn).setOnClickListener(this::onBackClicked);
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);

        // Only the month survives the format-and-parse round trip, so a June start gives index 5.
        // On a parse failure the index stays 0.
        try {
            Date date = formatter.parse(formatter.format(new Date()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            currentIndex = calendar.get(Calendar.MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        titleView = findViewById(R.id.tv_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(monthNames[currentIndex] + " - 2024");


        photoView = findViewById(R.id.calendar_img);

        // Inline callback for the first load only. Unlike the paging listeners, it also prints the
        // error's stack trace.
        Picasso.get().load(imageUrls[currentIndex]).into(photoView, new Callback() {
            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
                e.printStackTrace();
            }

            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }
        });


        findViewById(R.id.iv_nextBtn).setOnClickListener(view -> onNextClicked(view));
        findViewById(R.id.iv_prevBtn).setOnClickListener(view -> onPrevClicked(view));

    }
}
