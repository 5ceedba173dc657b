/*
 * Shows a full-screen month grid from the kizitonwose CalendarView, where each day cell lists that
 * day's holidays and the user's notes, shows its Khmer lunar day and marks seil days, today and
 * the selected date. onCreateView measures the grid to size its six rows and stores that height in
 * Preferences, replacing the fragment with a fresh one whenever the stored height changes.
 * onViewCreated then sets up the toolbar, colours, week header, calendar, note observer, add
 * button and today button, in that order. Holidays are built once into a map covering three years
 * and notes arrive from MainViewModel into taskMap; the day binder looks both up by a yyyy-MM-dd
 * key. Tapping a day opens DayActivity, and the menu offers a month picker and a switch to
 * MonthFragment.
 */
package com.pr.khmersmartcalendar.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.Size
import com.pr.khmersmartcalendar.R
import com.pr.khmersmartcalendar.activity.DayActivity
import com.pr.khmersmartcalendar.database.NoteEntity
import com.pr.khmersmartcalendar.helper.LanguageHelper
import com.pr.khmersmartcalendar.lunar_calendar.HolidayDataModel
import com.pr.khmersmartcalendar.lunar_calendar.Holidays
import com.pr.khmersmartcalendar.lunar_calendar.LunarDayHelper
import com.pr.khmersmartcalendar.preferences.Preferences
import com.pr.khmersmartcalendar.utils.NavigationUtils
import com.pr.khmersmartcalendar.utils.Utils
import com.pr.khmersmartcalendar.view_model.MainViewModel
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * Keeps its state in fields so that the day binder, the click handler and the scroll listener, all
 * defined in initCalendar, can read and change it between binds.
 */
class FullMonthFragment : Fragment() {

    private val TAG = "FullMonthFragment"

    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Only the month name is formatted here; the month scroll listener appends the year to build
     * the toolbar title.
     */
    private val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM")
    /**
     * Builds the key shared by holidayMap, taskMap, LunarDayHelper and DayActivity.
     * Utils.convertDate in the note observer uses the same pattern, so note keys match cell keys.
     */
    private val dateKeyFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val dateTodayFormatter = DateTimeFormatter.ofPattern("dd")
    private lateinit var calendarView: CalendarView
    /**
     * Captured once when the fragment is created, so the today marker and the today button do not
     * move if the fragment stays open past midnight.
     */
    private val today = LocalDate.now()
    /**
     * Null until the user taps a day of the shown month. setCellState compares each cell against
     * it, so changing it needs notifyDateChanged on both the old and the new date.
     */
    private var selectedDate: LocalDate? = null
    /**
     * These three are filled by initTextColor and read by initWeekHeader and by every bind, so
     * initTextColor must run before both.
     */
    var primaryTextColor = 0;
    var secondaryTextColor = 0;
    var hintTextColor = 0;
    private lateinit var mViewModel : MainViewModel

    /**
     * Replaced as a whole each time the notes LiveData emits; it is only the source for taskMap.
     */
    private var taskList: ArrayList<NoteEntity> = ArrayList()
    /**
     * Maps a yyyy-MM-dd key to the notes put on that day; cleared and rebuilt in full on each
     * emission so that deleted notes drop out.
     */
    private val taskMap: MutableMap<String, ArrayList<NoteEntity>> = mutableMapOf()



    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is set before super.onCreate so the strings and month names loaded afterwards
        // follow the chosen language.
        LanguageHelper.setLocale(context)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        Log.d(TAG, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_full_month, container, false)
        calendarView = view.findViewById(R.id.calendarViewFullMonth)
        // Runs before onViewCreated, so on the first pass initCalendar may size its cells from the
        // height stored earlier, before the new one is measured.
        calculateCellHeight()

        if (context != null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            // Logs one analytics event per view creation, named after the class.
            mFirebaseAnalytics!!.logEvent(javaClass.simpleName, null)
        }

        // Records this screen as the last one opened, so the app can return to it.
        Preferences.getInstance().setLastOpenScreen(activity, 1)

        return view
    }

    /**
     * Splits the measured calendar height over six rows. When the result differs from the stored
     * height, the new value is saved and this fragment is replaced by a new instance, whose
     * initCalendar then reads it through setDaySize. On the next pass the height matches the
     * stored value and no further replace happens.
     */
    private fun calculateCellHeight(){
        val view = calendarView
        // If the view has no valid size yet, the work is deferred until the first layout pass;
        // otherwise the measured height can be used at once.
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the listener runs once only, not on every later layout
                    // change.
                    view.removeOnLayoutChangeListener(this)
                    // Adds a small margin before dividing by six; for example a measured height of
                    // 1196 px plus 4 px gives 1200 / 6 = 200 px per row.
                    val cellHeight = (view.measuredHeight + Utils.dpToPx(2)) / 6
                    if(Preferences.getInstance().getCellHeight(requireContext()) != cellHeight){
                        Preferences.getInstance().setCellHeight(requireContext(), cellHeight)
                        // The layout callback may arrive after the fragment has left its activity,
                        // so the replace is skipped in that case.
                        if(activity != null){
                            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                            val transaction = fragmentManager.beginTransaction()
                            transaction.replace(R.id.container, FullMonthFragment())
                            transaction.commit()
                        }
                    }
                }
            })
        }else{
            // Same calculation as the deferred branch, for a view that is already laid out.
            val cellHeight = (view.measuredHeight + Utils.dpToPx(2)) / 6
            if(Preferences.getInstance().getCellHeight(requireContext()) != cellHeight){
                Preferences.getInstance().setCellHeight(requireContext(), cellHeight)
                if(activity != null){
                    val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.replace(R.id.container, FullMonthFragment())
                    transaction.commit()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar(view)
        initTextColor()
        initWeekHeader(view)
        initCalendar(view)
        // Started after initCalendar because the observer calls
        // calendarView.notifyCalendarChanged, which needs the day binder already set.
        initViewModel()
        initFloatingButton(view)
        initTextViewToday(view)
    }

    /**
     * Shows today's day-of-month number on the button that jumps back to the current month.
     */
    private fun initTextViewToday(view: View) {
        val todayDate = dateTodayFormatter.format(today)
        view.findViewById<TextView>(R.id.text_today).text = todayDate

        view.findViewById<TextView>(R.id.text_today).setOnClickListener {
            refreshViewToToday()
        }
    }

    /**
     * setupCalendar re-centres the scrollable range on the current month first, since a date
     * picked earlier may have moved the range so far that this month lies outside it.
     */
    private fun refreshViewToToday() {
        val todayMonth = YearMonth.now()
        // Refresh your calendar to show this month and scroll to it.
        setupCalendar(todayMonth)
        calendarView.scrollToMonth(todayMonth) // Show today's month.
    }

    private fun initFloatingButton(view: View) {
        view.findViewById<FloatingActionButton>(R.id.fab_add).setOnClickListener {
            // The new note is dated with the current moment, not with the selected or visible day.
            val formattedDate = Utils.convertDateToString(Calendar.getInstance().time)
            NavigationUtils.navigationAddNote(activity, formattedDate)
        }
    }

    /**
     * Puts the fragment's toolbar in as the action bar and makes its navigation icon open the
     * activity's drawer.
     */
    private fun initToolbar(view: View) {
        if(activity != null){
            (activity as AppCompatActivity?)?.let{
                it.setSupportActionBar(view.findViewById(R.id.toolbar))
                if(it.supportActionBar != null){
                    it.supportActionBar!!.setHomeButtonEnabled(true)
                    it.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                    it.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_nav)
                }
            }
            // The drawer belongs to the host activity, so it is looked up there, not in this
            // fragment's view.
            val drawerLayout : DrawerLayout = requireActivity().findViewById(R.id.drawerLayout)
            val toggle = ActionBarDrawerToggle(
                activity,
                drawerLayout,
                view.findViewById(R.id.toolbar),
                R.string.app_name,
                R.string.app_name
            )
            drawerLayout.addDrawerListener(toggle)
            // syncState runs before the indicator is disabled; with it off, the toolbar keeps the
            // ic_nav icon set above and the click listener below opens the drawer.
            toggle.syncState()
            toggle.isDrawerIndicatorEnabled = false
            toggle.setToolbarNavigationClickListener {
                drawerLayout.openDrawer(GravityCompat.START)
            }
        }
    }

    /**
     * Reads the theme's primary, secondary and hint text colours into the colour fields. Each
     * TypedArray is recycled after use, and -1 is the fallback when the colour is missing.
     */
    private fun initTextColor() {
        val value = TypedValue()

        requireContext().theme.resolveAttribute(android.R.attr.textColorPrimary, value, true)
        val ta1 = requireContext().obtainStyledAttributes(
            value.data,
            intArrayOf(android.R.attr.textColorPrimary)
        )
        primaryTextColor = ta1.getColor(0, -1)
        ta1.recycle()

        requireContext().theme.resolveAttribute(android.R.attr.textColorSecondary, value, true)
        val ta2 = requireContext().obtainStyledAttributes(
            value.data,
            intArrayOf(android.R.attr.textColorSecondary)
        )
        secondaryTextColor = ta2.getColor(0, -1)
        ta2.recycle()

        requireContext().theme.resolveAttribute(android.R.attr.textColorHint, value, true)
        val ta3 = requireContext().obtainStyledAttributes(
            value.data,
            intArrayOf(android.R.attr.textColorHint)
        )
        hintTextColor = ta3.getColor(0, -1)
        ta3.recycle()
    }

    /**
     * Fills the seven header labels in the order of the chosen first weekday. Sunday always gets
     * the holiday colour and the last column's opposite end gets the secondary colour.
     */
    private fun initWeekHeader(view: View) {
        val textH1: TextView = view.findViewById(R.id.textH1)
        val textH2: TextView = view.findViewById(R.id.textH2)
        val textH3: TextView = view.findViewById(R.id.textH3)
        val textH4: TextView = view.findViewById(R.id.textH4)
        val textH5: TextView = view.findViewById(R.id.textH5)
        val textH6: TextView = view.findViewById(R.id.textH6)
        val textH7: TextView = view.findViewById(R.id.textH7)

        // Compared without regard to case; any other stored value gives a Sunday-first header.
        if(Preferences.getInstance().getStartDay(activity).equals("Monday", true)){

            textH1.setTextColor(secondaryTextColor)
            textH7.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPublicHolidayText))

            textH1.text = getString(R.string.monday_sh)
            textH2.text = getString(R.string.tuesday_sh)
            textH3.text = getString(R.string.wednesday_sh)
            textH4.text = getString(R.string.thursday_sh)
            textH5.text = getString(R.string.friday_sh)
            textH6.text = getString(R.string.saturday_sh)
            textH7.text = getString(R.string.sunday_sh)
        }else{

            textH1.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPublicHolidayText))
            textH7.setTextColor(secondaryTextColor)

            textH1.text = getString(R.string.sunday_sh)
            textH2.text = getString(R.string.monday_sh)
            textH3.text = getString(R.string.tuesday_sh)
            textH4.text = getString(R.string.wednesday_sh)
            textH5.text = getString(R.string.thursday_sh)
            textH6.text = getString(R.string.friday_sh)
            textH7.text = getString(R.string.saturday_sh)
        }

    }

    private fun initViewModel() {
        // Regroups all notes by day each time the LiveData emits. For example, two notes put on
        // the same day produce one key holding a list of two.
        val itemsObserver = Observer<List<NoteEntity>> { notes ->
            taskList.clear()
            taskList.addAll(notes)
            taskMap.clear() // clear old
            for (note in taskList){
                val key = Utils.convertDate(note.putDate.time, "yyyy-MM-dd")
                // An existing list for the key is extended in place; otherwise a new one-item list
                // is created.
                if(taskMap[key] != null){
                    val noteEntityList: ArrayList<NoteEntity> = taskMap[key] as ArrayList<NoteEntity>
                    noteEntityList.add(note)
                    taskMap[key] = noteEntityList
                }else{
                    val noteEntityList: ArrayList<NoteEntity> = ArrayList()
                    noteEntityList.add(note)
                    taskMap[key] = noteEntityList
                }

            }
            // Rebinds every visible cell so the note labels reflect the new map.
            calendarView.notifyCalendarChanged()
        }
        mViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed and starts
        // again for a recreated view without doubling observers.
        mViewModel.allNotesSortByPutDate.observe(viewLifecycleOwner, itemsObserver)
    }

    private fun initCalendar(view: View) {
        // Holds the views of one day cell. The library reuses containers, so bind must reset
        // everything a previous day may have set.
        class DayViewContainer(view: View) : ViewContainer(view) {
            lateinit var day: CalendarDay // Will be set when this container is bound.
            val fullDayTextView: TextView = view.findViewById(R.id.full_textDay)
            val textKhmerDay: TextView = view.findViewById(R.id.full_textKhmerDay)
            val viewToday: View = view.findViewById(R.id.fullViewToday)
            val viewSelected: View = view.findViewById(R.id.full_viewSelected)
            val rlDay: View = view.findViewById(R.id.full_rlDay)
            val imgSeil: ImageView = view.findViewById(R.id.full_imgSeil)
            val mainGridView: View = view.findViewById(R.id.mainGridViewFullMonth)
            val textViewMore: TextView = view.findViewById(R.id.textView_count_other)
            val containerTextViewHoliday: LinearLayout = view.findViewById(R.id.text_view_holiday)
            val containerTextViewTaskList: LinearLayout = view.findViewById(R.id.text_view_taskList)

            /**
             * Backgrounds depend only on the theme, so they are set once per container instead of
             * on every bind.
             */
            init {
                if (Preferences.getInstance().isDarkTheme(activity)) {
                    mainGridView.setBackgroundResource(R.drawable.grid_item_normal_dark)
                    textViewMore.setBackgroundResource(R.drawable.rounded_corner_text_full_month_gray_dark_theme)
                }else{
                    mainGridView.setBackgroundResource(R.drawable.grid_item_normal_light)
                    textViewMore.setBackgroundResource(R.drawable.rounded_corner_text_full_month_gray)
                }
                // The handler reads `day`, so it relies on bind having run for this container
                // before a tap. Days from the neighbouring months are ignored.
                view.setOnClickListener {
                    if (day.owner == DayOwner.THIS_MONTH) {
                        // Keep a reference to any previous selection.
                        val currentSelection = selectedDate
                        // Set the new selected date as current.
                        selectedDate = day.date
                        // Redraw the new selection.
                        calendarView.notifyDateChanged(day.date)
                        if (currentSelection != null) {
                            // Redraw the old selection.
                            calendarView.notifyDateChanged(currentSelection)
                        }
                        // Open the screen of the selected day
                        val formattedDate = dateKeyFormatter.format(selectedDate)
                        // The selection is redrawn before the day screen opens, so the grid shows
                        // it on return.
                        showDayActivity(formattedDate)
                    }
                }
            }
        }

        // Built once per initCalendar call and read by every bind through setHolidayAndNote; dates
        // outside the three covered years simply find no entry.
        val holidayMap: MutableMap<String, ArrayList<HolidayDataModel>> = mutableMapOf()

        val calToday: Calendar = Calendar.getInstance()
        val currentYear: Int = calToday.get(Calendar.YEAR)

        Log.d("currentYear", "currentYear  $currentYear")

        // Covers the previous, the current and the next calendar year: `until currentYear + 2`
        // stops before the year after next, so 36 months are generated.
        for (y in currentYear - 1 until currentYear + 2 step 1) {
            for (i in 1..12) {
                val map = Holidays.getInstance().generateHolidayMapForMonth(context, i, y)
                holidayMap.putAll(map)
            }
        }

        // The screen width is shared across seven columns; the height comes from the value
        // calculateCellHeight stored.
        val width = ( Utils.getScreenWidth(activity) - Utils.dpToPx(-1) ) / 7
        val size = Size(width, Preferences.getInstance().getCellHeight(requireContext()))
        calendarView.setDaySize(size)

        val currentMonth = YearMonth.now()
        // setup must come before scrollToMonth, since the target month has to lie inside the range
        // set up.
        setupCalendar(currentMonth)
        calendarView.scrollToMonth(currentMonth) // Show today's month.

        calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            // Called only when a new container is needed.
            override fun create(view: View) = DayViewContainer(view)

            // Called every time we need to reuse a container.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // Removes the labels added when this container showed another day.
                container.containerTextViewHoliday.removeAllViews()
                container.containerTextViewTaskList.removeAllViews()
                container.day = day

                container.fullDayTextView.text = day.date.dayOfMonth.toString()
                container.textViewMore.visibility = View.GONE
                // This is the default; setHolidayAndNote may change it, and setColorOnSunday runs
                // last, so Sunday's colour always wins.
                container.fullDayTextView.setTextColor(primaryTextColor)

                val formattedDate = dateKeyFormatter.format(day.date)
                // A new helper is built for each bound cell from the date key; it supplies both
                // the short Khmer day and the seil flag.
                val lunarDayHelper = LunarDayHelper(context, formattedDate)
                val khDay = lunarDayHelper.khmerDayShort
                container.textKhmerDay.text = khDay
                container.textKhmerDay.setTextColor(hintTextColor)

                setHolidayAndNote(container, formattedDate)

                setSeilDay(container, lunarDayHelper)

                setCellState(container, day)

                setColorOnSunday(container, day)
            }


            // Adds holiday labels first and then note labels, counting both with one counter `i`
            // against the day's combined total. When the counter reaches 4 and that is not the
            // last item, the loop stops and shows "+N more" with N = total - 3. For example, 2
            // holidays and 3 notes give a total of 5: both holidays and the first note are shown,
            // then the second note hits i = 4 and shows "+2 more". With exactly 4 items in total,
            // the fourth is shown and no label appears.
            private fun setHolidayAndNote(container: DayViewContainer, key: String) {
                val holidays = holidayMap[key]
                val taskList = taskMap[key]
                val holidayAndNoteCount = (holidays?.size ?: 0) + (taskList?.size ?: 0)
                val params: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                // A 2-pixel bottom margin separates the stacked labels.
                params.setMargins(0, 0, 0, 2)
                var i = 0
                var containPublicHoliday = false

                if (holidays != null) {
                    for (item in holidays) {
                        i += 1
                        if (i >= 4 && i != holidayAndNoteCount) {
                            container.textViewMore.visibility = View.VISIBLE
                            container.textViewMore.text = "+${holidayAndNoteCount - 4 + 1} more"
                            break
                        }
                        val textView = TextView(requireContext())
                        textView.isSingleLine = true
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                        textView.text = item.name

                        if (item.isPublic) {
                            textView.setBackgroundResource(R.drawable.rounded_corner_text_full_month)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.colorPublicHolidayText
                                )
                            )
                            containPublicHoliday = true
                        } else {
                            textView.setBackgroundResource(R.drawable.rounded_corner_text_full_month_blue)
                            textView.setTextColor(ContextCompat.getColor(context!!, R.color.blue))
                        }

                        container.containerTextViewHoliday.addView(textView, params)
                    }
                    // The day number takes the public holiday colour if any listed holiday is
                    // public, otherwise the other holiday colour. This only happens when the day
                    // has at least one holiday.
                    if (containPublicHoliday) {
                        container.fullDayTextView.setTextColor(
                            context!!.resources.getColor(
                                R.color.colorPublicHolidayText
                            )
                        )
                    } else {
                        container.fullDayTextView.setTextColor(
                            context!!.resources.getColor(
                                R.color.colorNonPublicHolidayText
                            )
                        )
                    }
                }
                // `i` carries on from the holiday loop, so notes only fill the rows the holidays
                // left.
                if (taskList != null) {
                    for (item in taskList) {
                        i += 1
                        if (i >= 4 && i != holidayAndNoteCount) {
                            container.textViewMore.visibility = View.VISIBLE
                            container.textViewMore.text = "+${holidayAndNoteCount - 4 + 1} more"
                            break
                        }
                        val textView = TextView(requireContext())
                        textView.isSingleLine = true
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                        textView.text = item.content
                        textView.setTextColor(

                            ContextCompat.getColor(context!!, R.color.yellow_event)
                        )
                        textView.setBackgroundResource(R.drawable.rounded_corner_text_full_month_yellow)
                        container.containerTextViewTaskList.addView(textView, params)
                    }
                }


            }


            private fun setSeilDay(container: DayViewContainer, myDay: LunarDayHelper) {
                // Explicit comparison with true because seilDay may be nullable; null counts as
                // not a seil day.
                if (myDay.seilDay == true) {
                    container.imgSeil.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the cell layout the same size whether or
                    // not the icon is shown.
                    container.imgSeil.visibility = View.INVISIBLE
                }
            }

            private fun setCellState(container: DayViewContainer, day: CalendarDay) {
                if (day.owner == DayOwner.THIS_MONTH) {
                    // `when` picks only the first match. If today is also the selected date, only
                    // the today marker is turned on. Each branch hides the other marker, which the
                    // reused container may still show.
                    when (day.date) {
                        today -> {
                            container.viewToday.visibility = View.VISIBLE
                            container.viewSelected.visibility = View.INVISIBLE
                        }
                        selectedDate -> {
                            container.viewSelected.visibility = View.VISIBLE
                            container.viewToday.visibility = View.INVISIBLE
                        }
                        else -> {
                            container.viewSelected.visibility = View.INVISIBLE
                            container.viewToday.visibility = View.INVISIBLE
                        }
                    }
                    container.rlDay.alpha =1f
                } else {
                    // Days from the neighbouring months never show a marker and are faded to 30%
                    // opacity.
                    container.viewSelected.visibility = View.INVISIBLE
                    container.viewToday.visibility = View.INVISIBLE
                    container.rlDay.alpha = 0.3f
                }
            }

            private fun setColorOnSunday(container: DayViewContainer, day: CalendarDay) {
                // Compared by ISO weekday number, where Sunday is 7.
                if (day.date.dayOfWeek.getValue() == DayOfWeek.SUNDAY.getValue()) {
                    container.fullDayTextView.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorPublicHolidayText
                        )
                    )
                }
            }
        }

        // Fires when the visible month changes; it updates the today button, the toolbar title and
        // the month used by the date picker.
        calendarView.monthScrollListener = { calendarMonth ->
            val yearInt = calendarMonth.yearMonth.year
            val yearMonth = calendarMonth.yearMonth
            val dtfOut = DateTimeFormatter.ofPattern("yyyy-MM")
            val todayString = dtfOut.format(today)

            if(todayString == yearMonth.toString()){
                // YearMonth.toString() gives the same yyyy-MM text as dtfOut, so the today button
                // is hidden only while the current month is shown.
                view.findViewById<TextView>(R.id.text_today).visibility = View.INVISIBLE
            }else{
                view.findViewById<TextView>(R.id.text_today).visibility = View.VISIBLE
            }


            if (Preferences.getInstance().getLanguage(context).equals("km", true)) {
                view.findViewById<MaterialToolbar>(R.id.toolbar).title =
                    "${monthTitleFormatter.format(calendarMonth.yearMonth)} $yearInt"
            } else {
                view.findViewById<MaterialToolbar>(R.id.toolbar).title =
                    "${monthTitleFormatter.format(calendarMonth.yearMonth)} $yearInt"
            }

            currentVisibleYearMonth = calendarMonth
        }

    }

    /**
     * DayActivity receives the day as a yyyy-MM-dd string under the "date_key" extra.
     */
    private fun showDayActivity(key: String) {
        val intent = Intent(context, DayActivity::class.java)
        intent.putExtra("date_key", key)
        startActivity(intent)
    }


    /**
     * Null until the first scroll callback; changeDate does nothing while it is null.
     */
    private var currentVisibleYearMonth: CalendarMonth? = null
    /**
     * Sets the scrollable range to 23 months on each side of the given month; for June of year Y
     * that is July of Y-2 through May of Y+2. The first weekday comes from Preferences with a
     * case-sensitive comparison, so only the exact text "Monday" starts weeks on Monday.
     */
    private fun setupCalendar(month: YearMonth) {
        val firstMonth = month.minusMonths(23)
        val lastMonth = month.plusMonths(23)
        val checkStartDay = Preferences.getInstance().getStartDay(activity).equals("Monday")
        if (checkStartDay) {
            calendarView.setup(
                firstMonth,
                lastMonth,
                DayOfWeek.MONDAY
            )
        } else {
            calendarView.setup(
                firstMonth,
                lastMonth,
                DayOfWeek.SUNDAY
            )
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.full_month_menu, menu)
        // The menu is only shown because onCreate called setHasOptionsMenu(true).
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_date_picker -> {
                changeDate() // change Date via Datepicker
                return true
            }
            R.id.switchViewMinMonth -> {
                // Stores 0 and reads it straight back, so this branch loads MonthFragment unless
                // Preferences returns a different value than was stored. Its result falls through
                // to return false.
                Preferences.getInstance().setSwitchMonthView(requireContext(), 0)
                val switchMonthView = Preferences.getInstance().getSwitchMonthView(requireContext())
                if (switchMonthView == 0) {
                    loadFragment(MonthFragment())
                } else {
                    loadFragment(FullMonthFragment())
                }
            }

        }
        return false
    }

    /**
     * Replaces whatever is in R.id.container; skipped when the fragment is detached, because
     * requireActivity would throw.
     */
    private fun loadFragment(fragment: Fragment) {
        if(activity != null){
            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.container, fragment)
            transaction.commit()
        }
    }

    /**
     * Opens a year-and-month picker starting at the visible month; choosing a month re-centres the
     * range on it and scrolls there.
     */
    private fun changeDate() { // change Date via Datepicker
        val year: Int? = currentVisibleYearMonth?.year
        val month: Int? = currentVisibleYearMonth?.month

        if (month != null && year != null) {

            SpinnerDatePickerDialogBuilder()
                .context(activity)
                .callback { view, year, monthOfYear, dayOfMonth ->

                    val yearMonth = YearMonth.of(year, monthOfYear + 1)

                    setupCalendar(yearMonth)
                    calendarView.scrollToMonth(yearMonth) // Show selected month.
                }
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .defaultDate(year, month - 1, 1)
                .showDaySpinner(false)
                .maxDate(2100, 0, 1)
                .minDate(1900, 0, 1)
                .build()
                .show()

        }

    }

}
