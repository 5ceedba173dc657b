/*
 * Shows a scrollable month calendar with lists of the visible month's holidays and notes beneath
 * it. Each day cell carries the Gregorian day number, lunar day and month text from
 * LunarDayHelper, a note marker, a seil icon, and holiday or Sunday colouring. onCreateView binds
 * the views, and onViewCreated wires them in a fixed order: colours, toolbar, week header, list
 * layouts, calendar, then the note observer. Scrolling to a month updates the titles and stores
 * currentVisibleYearMonth, which both bottom lists read. Note changes from MainViewModel rebuild
 * taskList and taskMap, redraw every cell and refresh the note list, while cell taps open
 * DayActivity and list callbacks toggle or delete notes.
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.pr.khmersmartcalendar.adapter.HolidayMonthAdapter
import com.pr.khmersmartcalendar.adapter.TaskMonthAdapter
import com.pr.khmersmartcalendar.database.NoteEntity
import com.pr.khmersmartcalendar.helper.LanguageHelper
import com.pr.khmersmartcalendar.lunar_calendar.HolidayDataModel
import com.pr.khmersmartcalendar.lunar_calendar.Holidays
import com.pr.khmersmartcalendar.utils.LunarCalendarUtils
import com.pr.khmersmartcalendar.helper.KhmerDateHelper
import com.pr.khmersmartcalendar.lunar_calendar.LunarDayHelper
import com.pr.khmersmartcalendar.preferences.Preferences
import com.pr.khmersmartcalendar.utils.NavigationUtils
import com.pr.khmersmartcalendar.utils.Utils
import com.pr.khmersmartcalendar.view_model.MainViewModel
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Acts as the TaskMonthAdapter click listener, so checking or deleting a note in the bottom list
 * comes back to onCompleted and onDeleted.
 */
class MonthFragment : Fragment(), TaskMonthAdapter.ClickListener {

    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private val TAG = "MonthFragment"
    /**
     * Formats only the month name; the scroll listener appends the year separately.
     */
    private val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM")
    /**
     * Shared key shape: taskMap keys, holiday lookups in the binder and the DayActivity extra are
     * all built as yyyy-MM-dd, so lookups match only while they keep this same form.
     */
    private val dateKeyFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    /**
     * Two-digit day of month shown on the today button, so day 5 shows as 05.
     */
    private val dateTodayFormatter = DateTimeFormatter.ofPattern("dd")

    private lateinit var toolbar: Toolbar
    private var taskAdapter: TaskMonthAdapter? = null
    private lateinit var mViewModel: MainViewModel
    /**
     * The full note list as last delivered by the observer; refreshTaskAtBottom filters it down to
     * the visible month.
     */
    private var taskList = ArrayList<NoteEntity>()
    /**
     * One note per date key, used only to decide whether a cell shows its note marker; when
     * several notes share a day, the last one in taskList overwrites the earlier ones.
     */
    private var taskMap: MutableMap<String, NoteEntity> = mutableMapOf()

    // today date
    private val today = LocalDate.now()

    // selected date
    internal var selectedDate: LocalDate? = null

    private lateinit var textMonth: TextView
    private lateinit var textYear: TextView

    private lateinit var eventListView: RecyclerView
    private lateinit var llNoteView: LinearLayout
    private var holidayAdapter: HolidayMonthAdapter? = null

    private lateinit var holidayListView: RecyclerView
    private lateinit var llHolidayView: LinearLayout

    /**
     * Month most recently passed to the scroll listener; it is null until the first call, and
     * changeDate and refreshTaskAtBottom return early while it is null.
     */
    private var currentVisibleYearMonth: CalendarMonth? = null
    private lateinit var textNoteCount: TextView
    private lateinit var textHolidayCount: TextView
    internal lateinit var calendarView: CalendarView
    /**
     * Theme text colours filled once by initTextColor; they stay 0 until then, so initTextColor
     * must run before the header and cells are drawn.
     */
    var primaryTextColor: Int = 0
    var secondaryTextColor: Int = 0
    var hintTextColor: Int = 0

    companion object {

        /**
         * Creates the fragment with an empty argument bundle; nothing in this class reads its
         * arguments.
         */
        @JvmStatic
        fun newInstance(): MonthFragment {
            val fragment = MonthFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds one day cell's views; the binder fills them on every bind, and the click handler here
     * moves the selection.
     */
    inner class DayViewContainer(view: View) : ViewContainer(view) {
        lateinit var day: CalendarDay// Will be set when this container is bound.
        val textDay: TextView = view.findViewById(R.id.textDay)
        val textKhmerDay: TextView = view.findViewById(R.id.textKhmerDay)
        val textKhmerMonth: TextView = view.findViewById(R.id.textKhmerMonth)
        val imgSeil: ImageView = view.findViewById(R.id.imgSeil)
        val viewStyle: View = view.findViewById(R.id.viewStyle)
        val viewSelected: View = view.findViewById(R.id.viewSelected)
        val viewToday: View = view.findViewById(R.id.viewToday)
        val rlDay: View = view.findViewById(R.id.rlDay)
        val mainGridView: View =
            view.findViewById(R.id.mainGridView)

        /**
         * Picks the cell background from the stored theme once, when the container is created, not
         * on each bind.
         */
        init {
            if (Preferences.getInstance().isDarkTheme(activity)) {
                mainGridView.setBackgroundResource(R.drawable.grid_item_normal_dark)
            } else {
                mainGridView.setBackgroundResource(R.drawable.grid_item_normal_light)
            }
            view.setOnClickListener {

                // Days belonging to the previous or next month ignore taps.
                if (day.owner == DayOwner.THIS_MONTH) {
                    val currentSelection = selectedDate
                    selectedDate = day.date
                    // Both the new and the previous date are redrawn so the marker moves: the new
                    // cell gains it in bind and the old one loses it. That is why currentSelection
                    // is captured before selectedDate is overwritten.
                    calendarView.notifyDateChanged(day.date)
                    currentSelection?.let { calendarView.notifyDateChanged(currentSelection) }
                    val dateValue = dateKeyFormatter.format(selectedDate)
                    showDayActivity(dateValue)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageHelper.setLocale(context)
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, so the date picker and view-switch items would not appear or respond.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_month, container, false)

        calendarView = view.findViewById(R.id.calendarView)
        textYear = view.findViewById(R.id.exOneYearText)
        textMonth = view.findViewById(R.id.exOneMonthText)

        toolbar = view.findViewById(R.id.toolbar)

        llHolidayView = view.findViewById(R.id.llHolidayView)
        holidayListView = view.findViewById(R.id.holidayList)

        llNoteView = view.findViewById(R.id.llNoteView)
        eventListView = view.findViewById(R.id.eventList)
        textNoteCount = view.findViewById(R.id.textNoteCount)
        textHolidayCount = view.findViewById(R.id.textHolidayCount)
        // Analytics is logged only while the fragment has a context; the event is named after the
        // class's simple name and carries no parameters.
        if (context != null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            mFirebaseAnalytics!!.logEvent(javaClass.simpleName, null /* Bundle */)
        }
        // Stores 1 as the last open screen in Preferences each time the view is created.
        Preferences.getInstance().setLastOpenScreen(activity, 1)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters here. Colours must exist before the header and binder use them, and the
        // list layouts before any adapter is attached. The calendar must be set up before the
        // observer, whose deliveries call notifyCalendarChanged and refreshTaskAtBottom.
        initTextColor()
        initToolbar()
        initWeekheader(view)
        initRecyclerView()
        initCalendar(view)
        initViewModel()

        addNote(view)
        initTextViewToday(view)
    }

    /**
     * The today button shows today's day of month and jumps back to the current month; the scroll
     * listener hides it while that month is already visible.
     */
    private fun initTextViewToday(view: View) {
        val dateValue = dateTodayFormatter.format(today)
        view.findViewById<TextView>(R.id.text_today).text = dateValue
        view.findViewById<TextView>(R.id.text_today).setOnClickListener {
            refreshViewToToday()
        }
    }

    /**
     * The add button always opens note entry for the current moment, not for the selected or
     * visible date.
     */
    private fun addNote(view: View) {
        view.findViewById<FloatingActionButton>(R.id.fab_add).setOnClickListener {
            val strTime = Utils.convertDateToString(Calendar.getInstance().time)
            NavigationUtils.navigationAddNote(activity, strTime)
        }
    }

    /**
     * For each of the primary, secondary and hint text colours, resolves the theme attribute,
     * reads the colour through obtainStyledAttributes and recycles the TypedArray. A missing
     * colour falls back to -1, which as an ARGB int is opaque white.
     */
    private fun initTextColor() {
        val typedValue = TypedValue()
        val theme = requireContext().theme
        theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
        val arr = requireContext().obtainStyledAttributes(typedValue.data, intArrayOf(android.R.attr.textColorPrimary))
        primaryTextColor = arr.getColor(0, -1)
        arr.recycle()
        theme.resolveAttribute(android.R.attr.textColorSecondary, typedValue, true)
        val arr2 = requireContext().obtainStyledAttributes(typedValue.data, intArrayOf(android.R.attr.textColorSecondary))
        secondaryTextColor = arr2.getColor(0, -1)
        arr2.recycle()
        theme.resolveAttribute(android.R.attr.textColorHint, typedValue, true)
        val arr3 = requireContext().obtainStyledAttributes(typedValue.data, intArrayOf(android.R.attr.textColorHint))
        hintTextColor = arr3.getColor(0, -1)
        arr3.recycle()
    }

    /**
     * Installs the fragment's toolbar as the activity's action bar with the ic_nav icon. The host
     * activity must contain a DrawerLayout with id drawerLayout, because
     * requireActivity().findViewById is assigned to a non-null type.
     */
    private fun initToolbar() {
        if (activity != null) {
            val activity = activity as AppCompatActivity?

            activity?.setSupportActionBar(toolbar)
            if (activity?.supportActionBar != null) {
                activity.supportActionBar!!.setHomeButtonEnabled(true)
                activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_nav)
            }
            val drawerLayout: DrawerLayout = requireActivity().findViewById(R.id.drawerLayout)
            val actionBarDrawerToggle =
                ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.app_name, R.string.app_name)
            drawerLayout.addDrawerListener(actionBarDrawerToggle)
            actionBarDrawerToggle.syncState()
            // The toggle's own drawer indicator is turned off so the ic_nav icon set above stays
            // visible, and its navigation click is redirected to open the drawer from the start
            // edge.
            actionBarDrawerToggle.setDrawerIndicatorEnabled(false)

            actionBarDrawerToggle.setToolbarNavigationClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    drawerLayout.openDrawer(GravityCompat.START)
                }
            })
        }
    }

    /**
     * Labels the seven header columns in the same first-day order as setupCalendar and gives
     * Sunday's column the public-holiday colour: column 7 when Monday starts the week, column 1
     * otherwise.
     */
    private fun initWeekheader(view: View) {
        val textH1 = view.findViewById<TextView>(R.id.textH1)
        val textH2 = view.findViewById<TextView>(R.id.textH2)
        val textH3 = view.findViewById<TextView>(R.id.textH3)
        val textH4 = view.findViewById<TextView>(R.id.textH4)
        val textH5 = view.findViewById<TextView>(R.id.textH5)
        val textH6 = view.findViewById<TextView>(R.id.textH6)
        val textH7 = view.findViewById<TextView>(R.id.textH7)

        val isMonFirstDayOfWeek = Preferences.getInstance().getStartDay(activity).equals("Monday", ignoreCase = true)
        if (isMonFirstDayOfWeek) {
            textH1.setTextColor(secondaryTextColor)
            textH7.setTextColor(resources.getColor(R.color.colorPublicHolidayText))
            textH1.text = getString(R.string.monday_sh)
            textH2.text = getString(R.string.tuesday_sh)
            textH3.text = getString(R.string.wednesday_sh)
            textH4.text = getString(R.string.thursday_sh)
            textH5.text = getString(R.string.friday_sh)
            textH6.text = getString(R.string.saturday_sh)
            textH7.text = getString(R.string.sunday_sh)
        } else {
            textH1.setTextColor(resources.getColor(R.color.colorPublicHolidayText))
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

    /**
     * Both lists scroll vertically; adapters are attached later by the two refresh methods.
     */
    private fun initRecyclerView() {
        val mLayoutManager1 = LinearLayoutManager(activity)
        holidayListView.layoutManager = mLayoutManager1

        val mLayoutManager = LinearLayoutManager(activity)
        eventListView.layoutManager = mLayoutManager
    }

    /**
     * Precomputes holidays for the previous, current and next calendar year, then sizes the cells,
     * sets up the month range and installs the binder and scroll listener.
     */
    private fun initCalendar(view: View) {

        // Merged map from date key to that day's holidays across 36 months; days outside these
        // three years find no entry and keep the default or Sunday colouring.
        val holidayMap = LinkedHashMap<String, ArrayList<HolidayDataModel>>()
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        for (i in currentYear - 1..currentYear + 1) {
            for (j in 1..12) {
                val map = Holidays.getInstance().generateHolidayMapForMonth(context, j, i)
                holidayMap.putAll(map)
            }
        }
        // Splits the screen width minus a 16 dp margin into seven columns. For example, a screen
        // width of 1080 with a margin converting to 48 gives cells about 147 wide. The height is
        // fixed at 75 dp.
        val screenWidth = (Utils.getScreenWidth(activity!!) - Utils.dpToPx(16)) / 7
        val size = Size(screenWidth, Utils.dpToPx(75))
        calendarView.daySize = size

        val currentMonth = YearMonth.now()
        // setupCalendar must run before scrollToMonth so the target month lies inside the
        // configured range.
        setupCalendar(currentMonth)
        calendarView.scrollToMonth(currentMonth)

        calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            // Recycled containers keep their earlier state, so every view property touched here is
            // set again on each call.
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                // This is called every time we need to reuse a container.
                container.day = data
                // show gregorian
                container.textDay.text = data.date.dayOfMonth.toString()
                // Resets to the normal colour first so a holiday or Sunday colour from an earlier
                // bind does not carry over; the later steps may override it.
                container.textDay.setTextColor(primaryTextColor)
                // show khmer calendar
                val keyDate = dateKeyFormatter.format(data.date)
                // A LunarDayHelper is built on each bind from the date key and supplies the lunar
                // day, the lunar month and the seil flag.
                val lunarDayInfo = LunarDayHelper(context, keyDate)

                val khmerDayStr = lunarDayInfo.khmerDayShort
                container.textKhmerDay.text = khmerDayStr
                container.textKhmerDay.setTextColor(hintTextColor)

                val strKhmerMonth = lunarDayInfo.khmerMonth
                container.textKhmerMonth.text = strKhmerMonth
                container.textKhmerMonth.setTextColor(hintTextColor)

                // Only the presence of a note for this key matters; its content is not shown in
                // the cell.
                val taskNote = taskMap[keyDate]
                if (taskNote != null) {
                    container.viewStyle.visibility = View.VISIBLE
                } else {
                    container.viewStyle.visibility = View.INVISIBLE
                }
                // khmer seil
                if (lunarDayInfo.seilDay) {
                    container.imgSeil.visibility = View.VISIBLE
                } else {
                    container.imgSeil.visibility = View.INVISIBLE
                }

                // Public holiday
                val list: List<HolidayDataModel>? = holidayMap[keyDate]
                // A day with at least one public holiday takes the public colour, and a day whose
                // holidays are all non-public takes the other colour. Days with no entry keep the
                // colour set above.
                if (list != null) {
                    var isPublicHoliday = false
                    for (model in list) {
                        if (model.isPublic) {
                            isPublicHoliday = true
                        }
                    }
                    if (isPublicHoliday) {
                        container.textDay.setTextColor(context!!.resources.getColor(R.color.colorPublicHolidayText))
                    } else {
                        container.textDay.setTextColor(context!!.resources.getColor(R.color.colorNonPublicHolidayText))
                    }
                }
                // Applied after the holiday colour, so Sundays always show the public-holiday
                // colour, even when their only holidays are non-public.
                if (data.date.dayOfWeek == DayOfWeek.SUNDAY) {
                    container.textDay.setTextColor(context!!.resources.getColor(R.color.colorPublicHolidayText))
                }

                // Today wins over the selected marker. Each branch hides the other marker, which a
                // recycled container may still show from an earlier bind.
                if (data.owner == DayOwner.THIS_MONTH) {
                    if (data.date == today) {
                        container.viewToday.visibility = View.VISIBLE
                        container.viewSelected.visibility = View.INVISIBLE
                    } else if (data.date == selectedDate) {
                        container.viewSelected.visibility = View.VISIBLE
                        container.viewToday.visibility = View.INVISIBLE
                    } else {
                        container.viewSelected.visibility = View.INVISIBLE
                        container.viewToday.visibility = View.INVISIBLE
                    }
                    // Days of neighbouring months are dimmed to 30% opacity and show neither
                    // marker.
                    container.rlDay.alpha = 1f
                } else {
                    container.viewSelected.visibility = View.INVISIBLE
                    container.viewToday.visibility = View.INVISIBLE
                    container.rlDay.alpha = 0.3f
                }
            }
        }
        // Called with the newly visible month. It toggles the today button, sets the month and
        // toolbar titles, and lists the lunar months the Gregorian month spans. It then stores the
        // month before refreshing both bottom lists, which read it.
        calendarView.monthScrollListener = {
            Log.d(TAG, "monthScrollListener")
            val month = it.yearMonth.month.value
            val year = it.yearMonth.year

            val yearMonth = it.yearMonth
            val currentMonthYear = DateTimeFormatter.ofPattern("yyyy-MM").format(today)
            if (currentMonthYear == yearMonth.toString()) {
                // Today's yyyy-MM is compared with YearMonth.toString(), which has the same
                // yyyy-MM form for four-digit years, so the button hides only on the current
                // month.
                view.findViewById<TextView>(R.id.text_today).visibility = View.INVISIBLE
            } else {
                view.findViewById<TextView>(R.id.text_today).visibility = View.VISIBLE
            }
            // load month
            val isKhmer = Preferences.getInstance().getLanguage(context).equals("km", ignoreCase = true)
            if (isKhmer) {
                // Both language branches build the same title: the month name, a space, then the
                // year.
                textMonth.text = monthTitleFormatter.format(it.yearMonth) + " " + year
            } else {
                textMonth.text = monthTitleFormatter.format(it.yearMonth) + " " + year
            }
            // load year
            if (Preferences.getInstance().getLanguage(context).equals("km", ignoreCase = true)) {
                // In Khmer the toolbar shows the year word, the animal year name, the putsak label
                // and the year number; other languages show only that number followed by BE.
                val putsakSasonYear =
                    LunarCalendarUtils.getKhmerYearNumberAfterBuddhaDead(
                        activity,
                        LunarCalendarUtils.getMonthEnd(month, year), month, year
                    )
                val khmerAnimalYear =
                    LunarCalendarUtils.getKhmerYearAnimalAfter14_April(activity, 20, month, year)

                toolbar.title = getString(R.string.year) + khmerAnimalYear + " " + getString(R.string.putsak) + " " + putsakSasonYear
            } else {
                val putsakSasonYear =
                    LunarCalendarUtils.getKhmerYearNumberAfterBuddhaDead(
                        activity,
                        LunarCalendarUtils.getMonthEnd(month, year), month, year
                    )
                toolbar.title = "$putsakSasonYear BE"
            }
            // load month lunar
            val currentLunarMonthsInfo =
                KhmerDateHelper.getInstance().getKhmerDateForYear(year).getMonthCount(month - 1)
            if (currentLunarMonthsInfo != null) {
                // Two entries are joined as "first - second"; any other size is read as three
                // entries and joined the same way.
                if (currentLunarMonthsInfo.size == 2) {
                    val lunar1 = LunarCalendarUtils.getKhmerMonth(
                        context, currentLunarMonthsInfo[0]
                    )
                    val lunar2 = LunarCalendarUtils.getKhmerMonth(
                        context, currentLunarMonthsInfo[1]
                    )
                    textYear.text = "$lunar1 - $lunar2"
                } else {
                    val lunar1 = LunarCalendarUtils.getKhmerMonth(
                        context, currentLunarMonthsInfo[0]
                    )
                    val lunar2 = LunarCalendarUtils.getKhmerMonth(
                        context, currentLunarMonthsInfo[1]
                    )
                    val lunar3 = LunarCalendarUtils.getKhmerMonth(
                        context, currentLunarMonthsInfo[2]
                    )
                    textYear.text = "$lunar1 - $lunar2 - $lunar3"
                }
            } else textYear.text = getString(R.string.no_data)
            currentVisibleYearMonth = it
            // load note at bottom
            refreshHolidayAtBottom()
            refreshTaskAtBottom()
        }
    }

    /**
     * Each delivered list replaces taskList and rebuilds taskMap from scratch, so removed notes
     * vanish from both. notifyCalendarChanged then rebinds every cell to update the markers, and
     * the note list below is refreshed.
     */
    private fun initViewModel() {
        val taskObserver = Observer<List<NoteEntity>> { tasks ->
            Log.d(TAG, "Task changed")
            taskList.clear()
            taskList.addAll(tasks)

            taskMap.clear()
            for (task: NoteEntity in taskList) {
                // Builds the key in the same yyyy-MM-dd shape as dateKeyFormatter, so the binder's
                // lookup by keyDate finds it.
                val keyDate: String = Utils.convertDate(task.putDate.time, "yyyy-MM-dd")
                taskMap[keyDate] = task
            }
            calendarView.notifyCalendarChanged()

            refreshTaskAtBottom()
        }

        // The view model is scoped to this fragment and observed with viewLifecycleOwner, so
        // deliveries stop once the fragment's view is destroyed.
        mViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        mViewModel.getAllNotesSortByPutDate().observe(viewLifecycleOwner, taskObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.month_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The date picker item reports itself handled. The view-switch item stores 1, then swaps in
     * the fragment matching the stored value and falls through to return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_date_picker -> {
                changeDate()
                return true
            }
            R.id.switchViewFullMonth -> {
                Preferences.getInstance().setSwitchMonthView(requireContext(), 1)
                if (Preferences.getInstance().getSwitchMonthView(requireContext()) == 0) {
                    loadFragment(MonthFragment())
                } else {
                    loadFragment(FullMonthFragment())
                }
            }
        }
        return false
    }

    /**
     * Replaces whatever is in the activity's container view and does nothing once the fragment is
     * detached; the fragment argument must be non-null.
     */
    fun loadFragment(fragment: Fragment?) {
        if (activity != null) {
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, fragment!!)
            transaction.commit()
        }
    }

    /**
     * Re-centres the 47-month range on the current month before scrolling, since a picked date may
     * have moved the range away from it.
     */
    private fun refreshViewToToday() {
        val currentMonth = YearMonth.now()
        setupCalendar(currentMonth)
        calendarView.scrollToMonth(currentMonth)
    }

    /**
     * Does nothing until a month has been reported. The picker opens on day 1 of the visible month
     * with the day spinner hidden, and it takes a zero-based month, hence month - 1 in
     * defaultDate.
     */
    private fun changeDate() {
        val year = currentVisibleYearMonth?.year
        val month = currentVisibleYearMonth?.month
        if (month == null || year == null) {
            return
        }
        SpinnerDatePickerDialogBuilder()
            .context(activity)
            .callback { view, year, monthOfYear, dayOfMonth ->
                val pickedMonth = YearMonth.of(year, monthOfYear + 1)
                // The picker reports a zero-based month, hence the + 1 above. The range is
                // re-centred on the picked month so that scrollToMonth can reach it even when it
                // lies beyond the old range.
                setupCalendar(pickedMonth)
                calendarView.scrollToMonth(pickedMonth)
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

    /**
     * Configures the calendar with 23 months on either side of the given month, 47 months in all.
     * For a given month of June, the range runs from July two years earlier to May two years
     * later.
     */
    private fun setupCalendar(currentMonth: YearMonth) {
        val startMonth = currentMonth.minusMonths(23)
        val endMonth = currentMonth.plusMonths(23)
        val isMondayStart = Preferences.getInstance().getStartDay(activity).equals("Monday")
        if (isMondayStart) {
            calendarView.setup(startMonth, endMonth, DayOfWeek.MONDAY)
        } else {
            calendarView.setup(startMonth, endMonth, DayOfWeek.SUNDAY)
        }
    }

    /**
     * Flips the checked flag on the entity and hands the same entity back to insertNote.
     */
    override fun onCompleted(task: NoteEntity) {
        task.setChecked(!task.checked)
        mViewModel.insertNote(task)
    }

    /**
     * Deletes only after the user confirms; the negative button just closes the dialog.
     */
    override fun onDeleted(task: NoteEntity) {
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.dg_delete_title))
            .setMessage(getString(R.string.dg_delete_permanently_message))
            .setPositiveButton(
                getString(R.string.ok)
            ) { dialog, _ ->
                mViewModel.deleteNote(task)
            }
            .setNegativeButton(getString(R.string.no), null).show()
    }

    /**
     * Passes the date under the extra key date_key, which the cell click supplies in yyyy-MM-dd
     * form.
     */
    internal fun showDayActivity(dateValue: String?) {
        val intent = Intent(context, DayActivity::class.java)
        intent.putExtra("date_key", dateValue)
        startActivity(intent)
    }


    /**
     * Regenerates the visible month's holidays rather than reading the three-year map from
     * initCalendar, flattens the per-day lists and sorts them by dateInt ascending. It returns
     * early when detached.
     */
    fun refreshHolidayAtBottom() {
        if (activity == null) return

            Log.d(TAG, "Refresh holiday at bottom")
            val month = currentVisibleYearMonth!!.yearMonth.monthValue
            val year = currentVisibleYearMonth!!.yearMonth.year
            val holidayMap = Holidays.getInstance().generateHolidayMapForMonth(activity, month, year)

            val list = ArrayList<HolidayDataModel>()
            val holidayLists = ArrayList(holidayMap.values)
            for (holidays in holidayLists) {
                for (holiday in holidays) {
                    list.add(holiday)
                }
            }

            //sort by date
            list.sortWith(Comparator { first, second ->
                Integer.compare(
                    first.dateInt,
                    second.dateInt

                )
            })
            // The section starts hidden and is shown, with its count, only when the month has
            // holidays.
            llHolidayView.visibility = View.GONE
            if (list.size > 0) {
                val monthHolidays = ArrayList<HolidayDataModel>()
                for (i in list.indices) {
                    monthHolidays.add(list[i])
                }

                // The adapter is created on first use and reused afterwards through setList. The
                // empty branch still clears it, so the previous month's holidays do not remain on
                // screen.
                if (holidayAdapter == null) {
                    holidayAdapter = HolidayMonthAdapter(context, monthHolidays)
                    holidayListView.adapter = holidayAdapter
                } else {
                    holidayAdapter!!.setList(monthHolidays)
                }
                if (monthHolidays.size > 0) {
                    llHolidayView.visibility = View.VISIBLE
                    textHolidayCount.text = monthHolidays.size.toString()
                }
            } else {
                val monthHolidays = ArrayList<HolidayDataModel>()
                if (holidayAdapter == null) {
                    holidayAdapter = HolidayMonthAdapter(context, monthHolidays)
                    holidayListView.adapter = holidayAdapter
                } else {
                    holidayAdapter!!.setList(monthHolidays)
                }
            }


    }
    /**
     * Keeps the notes whose putDate falls in the visible year and month, then fills the note list
     * the same way as the holiday list. The section is hidden first, the adapter is created once,
     * and the list is emptied when nothing matches. It returns while no month is visible, as when
     * the observer delivers before the first scroll callback.
     */
    private fun refreshTaskAtBottom() {
        if (currentVisibleYearMonth == null) return
            Log.d(TAG, "Refresh note at bottom")
            val month = currentVisibleYearMonth!!.yearMonth.monthValue
            val year = currentVisibleYearMonth!!.yearMonth.year
            llNoteView.visibility = View.GONE
            if (taskList.size > 0) {
                val monthNotes = ArrayList<NoteEntity>()
                for (noteTemp in taskList) {
                    val date = noteTemp.putDate
                    // putDate is formatted as yyyy-MM-dd in the default locale and split on "-",
                    // so part 0 is the year and part 1 the month; for example "03" parses to 3.
                    val putDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .format(date)
                    val strDate =
                        putDate.split("-").toTypedArray()
                    val paramMonth = strDate[1].toInt()
                    val paramYear = strDate[0].toInt()
                    if (month == paramMonth && year == paramYear) {
                        monthNotes.add(noteTemp)
                    }
                }
                if (taskAdapter == null) {
                    taskAdapter = TaskMonthAdapter(context, monthNotes, this)
                    eventListView.adapter = taskAdapter
                } else {
                    taskAdapter!!.setList(monthNotes)
                }
                if (monthNotes.size > 0) {
                    llNoteView.visibility = View.VISIBLE
                    textNoteCount.text = monthNotes.size.toString()
                }
            } else {
                val monthNotes = ArrayList<NoteEntity>()
                if (taskAdapter == null) {
                    taskAdapter = TaskMonthAdapter(context, monthNotes, this)
                    eventListView.adapter = taskAdapter
                } else {
                    taskAdapter!!.setList(monthNotes)
                }
            }
    }
}
