/*
 * Shows the details of one day, given as a date string argument. onCreateView binds the views and
 * toolbar, prepares the note list, starts observing that day's notes through DateViewModel and
 * then fills the date fields from LunarDayHelper. Note actions from TaskAdapter (toggle, delete,
 * check) are written back through the same ViewModel, and the toolbar's today item is forwarded to
 * the OnMenuSelectedListener, which the host must set before that item can be tapped.
 */
package com.pr.khmersmartcalendar.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.adapter.TaskAdapter;
import com.pr.khmersmartcalendar.database.NoteEntity;
import com.pr.khmersmartcalendar.lunar_calendar.LunarDayHelper;
import com.pr.khmersmartcalendar.preferences.Preferences;
import com.pr.khmersmartcalendar.utils.NavigationUtils;
import com.pr.khmersmartcalendar.utils.Utils;
import com.pr.khmersmartcalendar.view_model.DateViewModel;
import com.pr.khmersmartcalendar.view_model.DateViewModelFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayPagerFragment extends Fragment implements TaskAdapter.ClickListener {
    /**
     * Set by the host through setOnMenuSelectedListener; the today menu handler calls it directly.
     */
    OnMenuSelectedListener callback;
    DateViewModel mViewModel;

    public void setOnMenuSelectedListener(OnMenuSelectedListener callback) {
        this.callback = callback;
    }

    private static final String DATE = "dateValue";

    private TextView textMonth, textWeek, textDay, textKhmerDate, textNormalDate, textHoliday;
    private ImageView imgSeil, imgChongLeft, imgChongRight;
    private String mDateValue;

    private RecyclerView mRecyclerView;
    private TaskAdapter mAdapter;
    /**
     * Keeps its identity for the fragment's life: the adapter holds this same list, so the
     * observer refills it in place instead of replacing it.
     */
    private List<NoteEntity> notesData = new ArrayList<>();

    private LinearLayout holidayBlock;

    private Toolbar toolbar;


    /**
     * Factory Class
     */
    public static DayPagerFragment newInstance(String mDate) {

        // Stores the date string in the arguments bundle under DATE, so onCreate can read it back
        // when the fragment is created again.
        DayPagerFragment fragment = new DayPagerFragment();
        Bundle args = new Bundle();
        args.putString(DATE, mDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDateValue = getArguments().getString(DATE);
        } else {
            // Without arguments a fixed fallback date string is used, so later steps always have a
            // date to parse.
            mDateValue = "2018-01-31";
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_day, container, false);
        // The order matters: init and initRecyclerView set the view fields that the observer in
        // initViewModel and the text updates in refreshDay write to.
        init(view);
        initRecyclerView(view);
        initViewModel();
        refreshDay();
        return view;
    }

    public void init(final View view) {

        textMonth = view.findViewById(R.id.textMonth);
        textWeek = view.findViewById(R.id.textWeek);
        textHoliday = view.findViewById(R.id.textHoliday);
        textDay = view.findViewById(R.id.textDay);

        imgSeil = view.findViewById(R.id.imgSeil);
        textKhmerDate = view.findViewById(R.id.textKhmerDate);
        textNormalDate = view.findViewById(R.id.textNormalDate);
        holidayBlock = view.findViewById(R.id.llHoliday);
        imgChongLeft = view.findViewById(R.id.imgChongLeft);
        imgChongRight = view.findViewById(R.id.imgChongRight);


        toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }

        toolbar.setNavigationOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        // Posted to the toolbar's message queue, so the menu is inflated after this setup has
        // returned instead of during it.
        toolbar.post(() -> {
            toolbar.inflateMenu(R.menu.day_detail_menu);

            MenuItem menuToday = toolbar.getMenu().findItem(R.id.menu_today);
            String today = Utils.convertDateToString(Calendar.getInstance().getTime());
            // The today item is hidden only when the formatted current date equals the fragment's
            // date string, so both must use the same text form.
            if (today.equalsIgnoreCase(mDateValue)) {
                menuToday.setVisible(false);
            } else {
                menuToday.setVisible(true);
            }
        });

        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_today) {
                callback.onTodaySelected();
                return true;
            } else {
                return false;
            }
        });


        /**
         * Copy Button
         */
        TextView btnCopyText = view.findViewById(R.id.textCopyAll);
        btnCopyText.setOnClickListener(v -> {
            // Copies the Khmer date and the Gregorian date text joined by a single space.
            String copiedText = textKhmerDate.getText().toString() + " " + textNormalDate.getText().toString();
            if (getContext() != null) {
                Utils.setClipboard(getContext(), copiedText);
                Toast.makeText(getContext(), "Copied Text", Toast.LENGTH_SHORT).show();
            }
        });

        /**
         * Navigation Add Note
         */

        FloatingActionButton fabAdd = view.findViewById(R.id.fab);
        fabAdd.setOnClickListener((v) -> {
            // Passes this fragment's date along, so the new note is opened for the day on screen.
            NavigationUtils.navigationAddNote(getActivity(), mDateValue);
        });

    }

    private void initRecyclerView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);

        //Prevent scroll with Recycler View
        mRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
    }

    private void initViewModel() {

        // Notes of this day
        Observer<List<NoteEntity>> itemsObserver = list -> {
            // Each emission replaces the whole list. The first one creates the adapter over
            // notesData, and later ones only notify it, since it already points at the refilled
            // list.
            notesData.clear();
            notesData.addAll(list);

            if (mAdapter == null) {
                mAdapter = new TaskAdapter(getContext(), notesData, this);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }

            // An empty day hides the list entirely with GONE, so it takes no space in the layout.
            if (notesData.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);

            } else {
                mRecyclerView.setVisibility(View.GONE);
            }
        };

        // The factory receives the fragment's date parsed into a Date, and the ViewModel it builds
        // supplies mNotes for that day; getActivity() must be non-null here.
        DateViewModelFactory factory = new DateViewModelFactory(getActivity().getApplication(), Utils.convertStringToDate(mDateValue));
        mViewModel = new ViewModelProvider(this, factory).get(DateViewModel.class);

        // Tied to the view's lifecycle owner, so the observer stops when the view is destroyed and
        // a new one is added when the view is created again.
        mViewModel.mNotes.observe(getViewLifecycleOwner(), itemsObserver);

    }

    private void refreshDay() {

        // A new helper is built from the date string on each call, and every label below comes
        // from it.
        LunarDayHelper lunarDay = new LunarDayHelper(getActivity(), mDateValue);
        textDay.setText(lunarDay.getDay());
        textWeek.setText(lunarDay.getWeek());
        textMonth.setText(lunarDay.getMonth() + " " + lunarDay.getYear());

        String gregorianDate = getString(R.string.equal_to) + " " + lunarDay.getFullNormalDate();
        textNormalDate.setText(gregorianDate);

        String currentLang = Preferences.getInstance().getLanguage(getContext());
        // For Khmer, the title is built from localized words, the year animal and the Buddhist era
        // year; any other language shows only the era year followed by " BE".
        if (currentLang.equalsIgnoreCase("km")) {
            String title = getString(R.string.year) + lunarDay.getKhmerYearAnimal() + " " + getString(R.string.putsak) + " " + lunarDay.getKhmerYear();
            toolbar.setTitle(title);
        } else {
            String title = lunarDay.getKhmerYear() + " BE";
            toolbar.setTitle(title);
        }

        textKhmerDate.setText(lunarDay.getFullKhmerDate());
        lunarDay.setSeilDay(imgSeil, View.INVISIBLE);

        lunarDay.setChongYear(imgChongLeft, imgChongRight);
        // The holiday block is hidden and its text cleared first, so it shows only when the helper
        // returns a name.
        holidayBlock.setVisibility(View.GONE);
        textHoliday.setText("");

        String holidayName = lunarDay.getHoliday();
        // The holiday name is read as HTML, so markup in it is rendered and not shown as literal
        // text.
        textHoliday.setText(Html.fromHtml(holidayName));
        if (!holidayName.equalsIgnoreCase("")) {
            holidayBlock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCompleted(NoteEntity noteEntity) {

        // Flips the stored checked flag and writes the same note object back through insertNote.
        noteEntity.setChecked(!noteEntity.getChecked());
        mViewModel.insertNote(noteEntity);

    }

    @Override
    public void onDeleted(NoteEntity noteEntity) {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.dg_delete_title))
                .setMessage(getString(R.string.dg_delete_permanently_message))

                .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                    // The note is deleted only from the positive button; the negative button has
                    // no listener and just closes the dialog.
                    mViewModel.deleteNote(noteEntity);
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    @Override
    public void onCheckedChanged(NoteEntity noteEntity, boolean isChecked) {
        // The handler uses the looper of the calling thread. The note is changed and saved 500 ms
        // later, not at the moment the box changes.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            noteEntity.setChecked(isChecked);
            mViewModel.insertNote(noteEntity);
        }, 500);
    }

    /**
     * Callback for the toolbar's today menu item
     */
    public interface OnMenuSelectedListener {
        /**
         * Called when the toolbar's today item is tapped; the host decides how to move to the
         * current date.
         */
        public void onTodaySelected();
    }
}
