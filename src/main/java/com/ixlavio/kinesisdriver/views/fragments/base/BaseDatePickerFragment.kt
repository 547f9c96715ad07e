package com.ixlavio.kinesisdriver.views.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.DateRangeType

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

open class BaseDatePickerFragment: BaseFragment(), CalendarDatePickerDialogFragment.OnDateSetListener {

    private var currentlySelectedCalendar: Int = 0
    private var endDateText: TextView? = null
    private var startDateText: TextView? = null

    protected var startDateValue: String = ""
    protected var endDateValue: String = ""
    protected val outgoingDateFormat: SimpleDateFormat
    private val outgoingEndDateFormat: SimpleDateFormat
    var displayDateFormat: SimpleDateFormat

    init {
        outgoingDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // The literal 23:59:59 in the pattern makes every end date an end-of-day timestamp
        // whatever time the Date holds; e.g. a date picked as 5 March gives "...-03-05T23:59:59".
        outgoingEndDateFormat = SimpleDateFormat("yyyy-MM-dd'T'23:59:59")
        displayDateFormat = SimpleDateFormat("dd/MM/yyyy")
    }

    open fun completeNavigation()
    {
    }

    open fun SelectDate(dateRange: DateRangeType) {
        // Subclasses handle the chosen range
        completeNavigation()
    }

    open fun SelectSpecificDate() {
        completeNavigation()
    }

    open fun initialiseSelectedDates(){
        // Subclasses set the starting dates for their screen
    }

    open fun updateSelectedDates(){
        // Subclasses react to the changed dates
    }

    private fun setSelectedDates()
    {
        // Both values must already hold text in outgoingDateFormat; an empty or differently shaped
        // string makes parse throw, so subclasses must set them before this runs.
        val sd = outgoingDateFormat.parse(startDateValue)
        val ed = outgoingDateFormat.parse(endDateValue)
        startDateText?.text = displayDateFormat.format(sd)
        endDateText?.text = displayDateFormat.format(ed)
    }

    private fun CloseCalendar(year: Int, month:Int, day: Int) {
        // convert the date into something a little more meaningful
        val c = GregorianCalendar(year, month, day)
        // GregorianCalendar takes a zero-based month, as the picker supplies it, and the time is
        // midnight in the default time zone.
        val pickedDate = c.time
        // Check the two dates and if we need to change one of them, we will
        if(currentlySelectedCalendar == 1) {
            startDateValue = outgoingDateFormat.format(pickedDate)
            // check the end date
            val thisEndDate = outgoingDateFormat.parse(endDateValue)
            val day31ahead = getThisDatePlus31(Date(pickedDate.time))
            // If the end date is before the new start it becomes the same day at 23:59:59,
            // otherwise it is pulled in to at most 31 days after the start.
            if(thisEndDate.time < pickedDate.time) {
                // if the end date is before the new start date then make them the same
                endDateValue = outgoingEndDateFormat.format(pickedDate)
            } else if (day31ahead < thisEndDate){
                // The end date is more than 31 days after the start, so pull it in
                endDateValue = outgoingEndDateFormat.format(day31ahead)
            }
        } else {
            // Picking an end date never moves the start date; the dialog range for the end
            // calendar already keeps it between the start and 31 days later.
            endDateValue = outgoingEndDateFormat.format(pickedDate)
        }
        // The text views are refreshed before subclasses are told, so updateSelectedDates sees the
        // new display.
        setSelectedDates()
        updateSelectedDates()
    }

    // Called when a date is picked in the calendar dialog
    override fun onDateSet(dialog: CalendarDatePickerDialogFragment?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        CloseCalendar(year, monthOfYear, dayOfMonth)
    }

    fun getThisDatePlus31(theDate: Date):Date {
        val cal = Calendar.getInstance()
        cal.time = theDate
        // Calendar.add rolls over month and year, e.g. 15 January plus 31 gives 15 February.
        cal.add(Calendar.DATE, 31)
        return Date(cal.timeInMillis)
    }

    private fun PopCalendar(calendarType: Int) {
        val myActivity = mActivity
        if (myActivity != null) {
            // Stored so onDateSet knows whether the picked date replaces the start or the end
            // value.
            currentlySelectedCalendar = calendarType
            val now = Date()
            val shownCalendar = Calendar.getInstance()

            val sd = outgoingDateFormat.parse(startDateValue)
            val ed = outgoingDateFormat.parse(endDateValue)

            // calculate the selectable dates
            val today = MonthAdapter.CalendarDay()
            val start = MonthAdapter.CalendarDay(sd.time)
            // The last pickable end date is start plus 31 days, but never later than now.
            val ending = MonthAdapter.CalendarDay(getThisDatePlus31(sd).time)
            val endingday =
                if (ending.dateInMillis > now.time) MonthAdapter.CalendarDay(now.time) else ending
            var startDay: MonthAdapter.CalendarDay? = null
            if (calendarType == 1) {
                // The start date can be any day up to today
                startDay = today
                // The dialog opens on the date currently held for the calendar being edited.
                shownCalendar.time = sd
            } else if (calendarType == 2) {
                // The end date runs from the start date to 31 days later, capped at today
                startDay = start
                shownCalendar.time = ed
            }

            // Do the custom theme *with* the basic range
            // and the month to start on
            if (startDay != null) {

                // Only types 1 and 2 set startDay, so any other value shows no dialog.
                CalendarDatePickerDialogFragment()
                    .setOnDateSetListener(this)
                    .setFirstDayOfWeek(Calendar.SUNDAY)
                    .setPreselectedDate(shownCalendar.get(Calendar.YEAR), shownCalendar.get(Calendar.MONTH), shownCalendar.get(Calendar.DAY_OF_MONTH))
                    .setDoneText(if (calendarType == 1) mActivity?.getString(R.string.done) else mActivity?.getString(R.string.done))
                    .setCancelText(if (calendarType == 1) mActivity?.getString(R.string.cancel) else mActivity?.getString(R.string.cancel))
                    .setHeaderText(if (calendarType == 1) mActivity?.getString(R.string.startdate) else mActivity?.getString(R.string.enddate))
                    .setDateRange(
                        if(calendarType == 1) null else startDay,
                        if(calendarType == 1) startDay else endingday)
                    .setThemeCustom(R.style.MyCustomBetterPickersDialogs)
                    .show(myActivity.supportFragmentManager, "A")
            }
        }
    }

    // Builds the date picker view and wires up its buttons
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_date_picker, container, false)
        view?.findViewById<Button>(R.id.today_button)?.setOnClickListener {
            SelectDate(DateRangeType.today)
        }
        view?.findViewById<Button>(R.id.yesterday_button)?.setOnClickListener {
            SelectDate(DateRangeType.yesterday)
        }
        view?.findViewById<Button>(R.id.sevenday_button)?.setOnClickListener {
            SelectDate(DateRangeType.sevendays)
        }
        view?.findViewById<Button>(R.id.thirtyday_button)?.setOnClickListener {
            SelectDate(DateRangeType.thirtydays)
        }
        view?.findViewById<ImageView>(R.id.select_custom_date)?.setOnClickListener {
            SelectSpecificDate()
        }
        // Set up the dates
        displayDateFormat = SimpleDateFormat("${mActivity?.resources?.getString(R.string.dateformat)}/yyyy")
        startDateText   = view?.findViewById(R.id.startdate_button)
        endDateText     = view?.findViewById(R.id.enddate_button)

        startDateText?.setOnClickListener{
            PopCalendar(1)
        }
        endDateText?.setOnClickListener{
            PopCalendar(2)
        }
        setUpHeader()
        mActivity?.open()
        return view
    }

    override fun onResume() {
        super.onResume()
        // Set the defaults:
        initialiseSelectedDates()
        setSelectedDates()
    }
}
