/*
 * Pages through muhurat images month by month in the shared calendar layout, starting from today's
 * month and wrapping at both ends of the muhurat_urls string array. Picasso loads each URL into
 * the PhotoView. The progress bar is shown before every load and hidden by a callback on success
 * or error. The next button uses MuhuratNextLoadListener, while the first load and the previous
 * button use inline anonymous callbacks with the same effect. currentIndex is shared by both
 * buttons and the title.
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

public class MuhuratActivity extends AppCompatActivity {
    public String[] imageUrls;
     public PhotoView photoView;
    private TextView titleView;


    /**
     * Package-private so MuhuratNextLoadListener can reach it from outside the activity.
     */
    ProgressBar progressBar;
    int currentIndex = 0;

    public String[] monthNames = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Example: at index 11 with twelve URLs, the index becomes 0 and the title reads January -
     * 2024.
     */
    private void onNextClicked(View view) {
        progressBar.setVisibility(View.VISIBLE);
        if (currentIndex < imageUrls.length - 1) {
            currentIndex++;
        } else {
            currentIndex = 0;
        }


        Picasso.get().load(imageUrls[currentIndex]).into(photoView,new MuhuratNextLoadListener(this));
        titleView.setText(monthNames[currentIndex] + " - 2024");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_2024);
        TextView muhurtHeader = findViewById(R.id.directory_header);
        muhurtHeader.setText("Muhurt - 2024 ");

        progressBar = findViewById(R.id.progress_bar);

        imageUrls = getResources().getStringArray(R.array.muhurat_urls);
        findViewById(R.id.iv_backbtn).setOnClickListener(this::onBackClicked);
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);

        // Only the month survives the format-and-parse round trip, so an August start gives 7. A
        // parse failure leaves the index at 0.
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

        Picasso.get().load(imageUrls[currentIndex]).into(photoView, new Callback() {
            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }
        });


        findViewById(R.id.iv_nextBtn).setOnClickListener(view -> onNextClicked(view));
        // Mirrors the next handler in reverse: from index 0 it jumps to the last URL, and
        // otherwise it steps back by one.
        findViewById(R.id.iv_prevBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                if (currentIndex > 0) {
                    currentIndex--;
                } else {
                    currentIndex = imageUrls.length - 1;
                }

                Picasso.get().load(imageUrls[currentIndex]).into(photoView, new Callback() {
                    @Override
                    public void onError(Exception e) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }
                });

                titleView.setText(monthNames[currentIndex] + " - 2024");
            }
        });
    }
}
