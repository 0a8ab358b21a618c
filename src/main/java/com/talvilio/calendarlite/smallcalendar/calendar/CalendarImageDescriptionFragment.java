/*
 * Shows one page of the calendar pager: a single image chosen by page position. Its arguments
 * carry the position and the full calendar JSON. onCreate parses the JSON with Gson into a list of
 * CalendarModel. onActivityCreated, which runs after the binding exists, loads the URL at that
 * position through ImageLoader. Every page parses the whole JSON independently.
 */
package com.talvilio.calendarlite.smallcalendar.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvilio.calendarlite.smallcalendar.model.CalendarModel;

import java.lang.reflect.Type;
import java.util.List;

import databinding.FragmentCalendarImageBinding;

import utils.ImageLoader;

public class CalendarImageDescriptionFragment extends Fragment {

    private FragmentCalendarImageBinding binding;

    private String calendarJson;
    private List<CalendarModel> images;
    private int position;

    private void showImage(int position) {
        // The progress bar is shown first and handed to ImageLoader with the image view; if
        // parsing produced no list, it stays visible.
        binding.progressBar.setVisibility(View.VISIBLE);

        if (images != null) {
            // The parsed list needs an entry for every page position; a JSON array with fewer
            // entries than pages makes get throw IndexOutOfBoundsException.
            ImageLoader.load(requireContext(), images.get(position).getUrl(), binding.imageView,binding.progressBar);
        }
    }

    private List<CalendarModel> parseCalendars(String json) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CalendarModel objects rather than maps; malformed JSON throws JsonSyntaxException.
        Type listType = new TypeToken<List<CalendarModel>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    /**
     * The argument keys must match the ones read back in onCreate.
     */
    public static CalendarImageDescriptionFragment newInstance(int position, String json) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("calendar2025", json);
        CalendarImageDescriptionFragment fragment = new CalendarImageDescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCalendarImageBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showImage(position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            calendarJson = getArguments().getString("calendar2025");
        }

        // This runs even without arguments; Gson returns null for a null string, which showImage
        // tolerates.
        images = parseCalendars(calendarJson);
    }
}
