/*
 * Runs every screen of the app as a fragment inside one activity and manages the chrome around
 * them: the nav bar, a collapsible header that animates its height, a numbered breadcrumb menu, a
 * spinner overlay and a two-button alert overlay. All screen changes go through
 * navigateToFragment, which reuses or creates the fragment by its enum name, commits a replace,
 * records currentFragment and calls sortNavigationPath. sortNavigationPath keeps currentPath,
 * which drives both the breadcrumbs and onBackPressed. onCreate must run first, because it builds
 * the shared Room database, the view binding and the view fields that every other method uses.
 * sendPersonalMileage posts the journeys queued in that database through OkHttp and deletes them
 * once the server accepts them.
 */
package com.ixlavio.kinesisdriver.views.activities

import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.room.Room
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.communications.KOKHTTP
import com.ixlavio.kinesisdriver.communications.KOKHTTPGQL
import com.ixlavio.kinesisdriver.communications.URLConstructor
import com.ixlavio.kinesisdriver.constants.Constants
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.Transitions
import com.ixlavio.kinesisdriver.database.DriverDatabase
import com.ixlavio.kinesisdriver.databinding.ActivityMainBinding
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_JSON
import com.ixlavio.kinesisdriver.helpers.asyncExecutor
import com.ixlavio.kinesisdriver.helpers.setReadableDateFormat
import com.ixlavio.kinesisdriver.interfaces.AlertResponseInterface
import com.ixlavio.kinesisdriver.models.individual.FragmentModel
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService
import com.ixlavio.kinesisdriver.services.DisplayService
import com.ixlavio.kinesisdriver.services.LoggingService
import com.ixlavio.kinesisdriver.views.fragments.ETAFragment
import com.ixlavio.kinesisdriver.views.fragments.FindVehicleFragment
import com.ixlavio.kinesisdriver.views.fragments.GDPRFragment
import com.ixlavio.kinesisdriver.views.fragments.LiveMapFragment
import com.ixlavio.kinesisdriver.views.fragments.LoginFragment
import com.ixlavio.kinesisdriver.views.fragments.MainMenuFragment
import com.ixlavio.kinesisdriver.views.fragments.NoFragment
import com.ixlavio.kinesisdriver.views.fragments.SelectCustomerListFragment
import com.ixlavio.kinesisdriver.views.fragments.StreetViewFragment
import com.ixlavio.kinesisdriver.views.fragments.SwipeFragmentTest
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceBreakdownFragment
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceDatePickerFragment
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceEventItemSelectorFragment
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceEventMapFragment
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceEventSelectorFragment
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceIdlingItemSelectorFragment
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceSpeedExcessSelectorFragment
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceSpeedItemSelectorFragment
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceSpeedingDatePickerFragment
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceSpeedingSelectorFragment
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceSpeedingSummaryFragment
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceStreetViewFragment
import com.ixlavio.kinesisdriver.views.fragments.driver_performance.DriverPerformanceSummaryFragment
import com.ixlavio.kinesisdriver.views.fragments.journey_history.JourneyHistoryDatePickerFragment
import com.ixlavio.kinesisdriver.views.fragments.journey_history.JourneyHistoryFragment
import com.ixlavio.kinesisdriver.views.fragments.journey_history.JourneyHistoryMapFragment
import com.ixlavio.kinesisdriver.views.fragments.journey_history.SelectJourneyDateFragment
import com.ixlavio.kinesisdriver.views.fragments.mileage.AllMileageListFragment
import com.ixlavio.kinesisdriver.views.fragments.mileage.MileageDatePickerFragment
import com.ixlavio.kinesisdriver.views.fragments.mileage.MileageMapFragment
import com.ixlavio.kinesisdriver.views.fragments.mileage.SingleDayMileageListFragment
import com.ixlavio.kinesisdriver.views.fragments.privacy.PrivacyFragment
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class KinesisDriverActivity : FragmentActivity() {
    /**
     * Holds the single view placed by addSwipeableView. It is made invisible while the breadcrumb
     * menu is open and shown again when the menu closes. expand measures it to work out the header
     * height.
     */
    private lateinit var swipeableLayout: LinearLayout
    /**
     * The header whose height expand, collapse and setClosed animate or set directly.
     * setNavigation hides it on the Login and GDPR screens.
     */
    lateinit var collapsableLayout: LinearLayout
    /**
     * The spinner overlay, taken from the binding in onCreate. It stays null before that, which is
     * why every access uses a safe call.
     */
    private var animationLayout : LinearLayout? = null

    lateinit var navBarText: TextView
    private lateinit var alertPositive: TextView
    private lateinit var alertNegative: TextView
    private lateinit var alertText: TextView
    private lateinit var breadcrumbText: TextView

    private var navBar : LinearLayout? = null
    private var leftNavBarButton : RelativeLayout? = null
    private var leftNavBarImage : ImageView? = null
    private var leftNavBarText : TextView? = null
    private var rightNavBarButton : RelativeLayout? = null
    private var rightNavBarImage : ImageView? = null
    private var rightNavBarText : TextView? = null
    private var breadcrumbMenu : LinearLayout? = null
    private var breadcrumbLayout : LinearLayout? = null
    private lateinit var alertView: LinearLayout
    /**
     * setNavigation hides this badge on every call, and nothing in this class shows it again.
     */
    private var badge : TextView? = null

    /**
     * Holds the nav bar title from the moment the breadcrumb menu opens and is cleared when it
     * closes.
     */
    private var currentTitleText = ""
    /**
     * Starts as No_Fragment so that the first navigateToFragment call to Login_Fragment is not
     * treated as a repeat of the current screen and skipped.
     */
    private var currentFragment = Fragments.No_Fragment
    /**
     * Set at the start of expand and cleared only when a collapse animation ends.
     */
    var isExpanded = false
    /**
     * Set by collapse and cleared by expand.
     */
    var isCollapsed = true
    /**
     * True while either animation runs; each animation's onAnimationEnd clears it.
     */
    var isCollapsing = false
    private var headerHeight = 0
    /**
     * The number of crumbs added in the last sortNavigationPath rebuild; showOrHideBreadcrumbs
     * hides the breadcrumb button when it is zero.
     */
    private var countCrumbs = 0

    /**
     * Screens that never get a crumb. It is filled in onResume, so the first rebuild, from
     * onCreate, sees it empty. The Login entry is left out then anyway, because it is the last
     * item in the path.
     */
    private val noBreadcrumbs = ArrayList<Fragments>()
    /**
     * Ordered navigation history with one FragmentModel per visited screen; the last entry is the
     * current screen and holds the title set by addTitle.
     */
    private val currentPath = ArrayList<FragmentModel>()

    /**
     * The title font size in pixels at the end of the last animation. Because it starts at 0, the
     * first expand grows the text from size 0.
     */
    private var currentFontHeight = 0f
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var currentScreenName = ""

    /**
     * The shared OkHttp client from KOKHTTP, used by postNetworkRequest.
     */
    private val client = KOKHTTP.instance.client

    private lateinit var binding: ActivityMainBinding

    /**
     * The order matters. The database and binding come first, then the server setup, then the view
     * fields and listeners. Only after that is the back stack cleared and Login shown, because
     * navigateToFragment already touches these views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The database lives in the companion object, so it is rebuilt each time the activity is
        // created. Main-thread queries are allowed because sendPersonalMileage reads its queue
        // on the calling thread. A schema change wipes the stored data instead of migrating it.
        database = Room.databaseBuilder(this, DriverDatabase::class.java, "DriverDB").allowMainThreadQueries().fallbackToDestructiveMigration().build()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both URL builders get their server from this context before any request is built.
        // urlConstructor itself is a property initialised at construction, so it already exists
        // here.
        urlConstructor.setServer(this)
        KOKHTTPGQL.instance.setServer(this)

        FirebaseApp.initializeApp(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The status bar starts in the gradient colour used by Login; setNavigation changes it per
        // screen.
        window.statusBarColor = ContextCompat.getColor(this, R.color.gradient_top)
        binding.apply {
            breadcrumbMenu?.visibility = View.GONE
            // spinnerLayout resolves against the binding, because binding is the receiver of
            // apply.
            animationLayout = spinnerLayout
            // The this@KinesisDriverActivity qualifier is needed because the binding has
            // properties with the same names, and inside apply an unqualified name would refer to
            // the binding's own property.
            this@KinesisDriverActivity.navBar = binding.navBar
            collapsableLayout = binding.collapsable
            swipeableLayout = binding.swipeSpace

            leftNavBarButton = binding.leftNavButton
            leftNavBarImage = binding.navLeftImage
            leftNavBarText = binding.navLeftText
            rightNavBarImage = binding.navRightImage
            rightNavBarText = binding.navRightText
            rightNavBarButton = binding.rightNavButton
            this@KinesisDriverActivity.navBarText = binding.navBarText
            this@KinesisDriverActivity.breadcrumbText = binding.breadcrumbText
            this@KinesisDriverActivity.breadcrumbTextClose = binding.breadcrumbTextClose
            // breadcrumbLayout is the menu container whose visibility toggles. breadcrumbMenu,
            // assigned next, is the inner space that receives one row per crumb.
            breadcrumbLayout = binding.breadcrumbMenu
            this@KinesisDriverActivity.breadcrumbMenu = binding.breadcrumbMenuSpace
            badge = binding.notificationIndicator
            // These alert views are looked up by id in the content view set above, so these calls
            // must come after setContentView.
            alertNegative = findViewById(R.id.alert_cancel)
            alertPositive = findViewById(R.id.alert_ok)
            this@KinesisDriverActivity.alertView = findViewById(R.id.alert_view)
            alertText = findViewById(R.id.alert_text)

            // A tap anywhere on the open menu's container closes it.
            breadcrumbLayout?.setOnClickListener {
                closeBreadcrumbMenu()
            }

            binding.breadcrumbButton.setOnClickListener {
                toggleBreadcrumbMenu()
            }

            leftNavBarButton?.setOnClickListener {
                // The left nav button acts exactly like the system back button, including the
                // per-screen rules in onBackPressed.
                onBackPressed()
            }

            rightNavBarButton?.setOnClickListener {
                rightButtonPressed()
            }

            this@KinesisDriverActivity.navBar?.visibility = View.GONE
        }

        // Pops every back-stack entry, including any restored from saved state, so each creation
        // starts with Login as the only screen.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        DisplayService.instance.updateDisplaySettings(this)

        navigateToFragment(Fragments.Login_Fragment, Transitions.None)
    }

    override fun onResume() {
        super.onResume()
        asyncExecutor({}, {})
        // The exclusion list is rebuilt on every resume; clearing it first stops entries from
        // being duplicated.
        excludeBreadcrumbs()
        // Appends a four-digit year to the localised day and month pattern; a resource value of
        // "dd/MM" would give "dd/MM/yyyy".
        setReadableDateFormat(resources.getString(R.string.dateformat) + "/yyyy")
    }

    private fun excludeBreadcrumbs() {
        noBreadcrumbs.clear()
        noBreadcrumbs.add(Fragments.Login_Fragment)
        noBreadcrumbs.add(Fragments.Customer_Select)
        noBreadcrumbs.add(Fragments.GDPR_Fragment)
        noBreadcrumbs.add(Fragments.Main_Menu)
        noBreadcrumbs.add(Fragments.Live_Map)
        noBreadcrumbs.add(Fragments.ETA)
        noBreadcrumbs.add(Fragments.Find_My_Vehicle)
    }

    /**
     * On GDPR, setNavigation shows a cross in place of the home icon, so this button acts as back
     * there; on every other screen it returns to the main menu.
     */
    private fun rightButtonPressed() {
        when (currentFragment) {
            Fragments.GDPR_Fragment -> {
                onBackPressed()
            }
            else -> {
                //home button
                navigateToFragment(Fragments.Main_Menu, Transitions.InFromLeft)
            }
        }
    }

    private lateinit var breadcrumbTextClose : TextView
    /**
     * On the map, street-view and journey screens the button can only close the menu, never open
     * it. Elsewhere it opens or closes the menu depending on its current visibility.
     */
    private fun toggleBreadcrumbMenu() {
        when (currentFragment) {
            Fragments.Driver_Performance_Event_Map,
            Fragments.Driver_Performance_Event_StreetView,
            Fragments.Street_View,
            Fragments.Journey_History,
            Fragments.Journey_Map,
            Fragments.Mileage_Map_Fragment -> {
                closeBreadcrumbMenu()
            }
            else -> {
                breadcrumbLayout?.apply {
                    if (visibility == View.GONE) {
                        openBreadcrumbMenu()
                    } else {
                        closeBreadcrumbMenu()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the menu is already hidden, which lets navigateToFragment call it on every
     * navigation.
     */
    private fun closeBreadcrumbMenu() {
        breadcrumbLayout?.apply {
            if (visibility == View.VISIBLE) {
                breadcrumbText.visibility = View.VISIBLE
                visibility = View.GONE
                swipeableLayout.visibility = View.VISIBLE
                currentTitleText = ""
            }
        }
    }

    /**
     * Saves the current title and makes the swipeable area invisible. It keeps its space, so the
     * header does not resize.
     */
    private fun openBreadcrumbMenu() {
        breadcrumbLayout?.apply {
            visibility = View.VISIBLE
        }
        currentTitleText = navBarText.text.toString()
        swipeableLayout.visibility = View.INVISIBLE
    }

    /**
     * Each row shows "position." and a title from breadcrumbTitle. Tapping a row navigates back to
     * that screen, and sortNavigationPath then drops every path entry after it.
     */
    private fun addBreadcrumb(frag: FragmentModel, position: Int) {
        val view =  View.inflate(this, R.layout.breadcrumb_menu_item, null)
        view.findViewById<TextView>(R.id.breadcrumb_id)?.apply {
            text = "$position."
        }

        view.findViewById<TextView>(R.id.breadcrumb_title)?.apply {
            text = getString(breadcrumbTitle(frag.fragment))
        }

        view.findViewById<TextView>(R.id.breadcrumb_title)?.apply {
            setTextColor(getColor(R.color.white))
        }

        view.findViewById<LinearLayout>(R.id.personal_business_container)?.apply {
            setOnClickListener {
                selectFragment(frag.fragment)
            }
        }

        breadcrumbMenu?.addView(view)
    }

    /**
     * Returns the crumb label for a screen. Some labels differ from those in addTitle; for example
     * ETA uses eta here and estimatedtime there. Unlisted screens get blank.
     */
    private fun breadcrumbTitle(fragment: Fragments): Int {
        return when (fragment) {
            Fragments.GDPR_Fragment -> R.string.gdpr_title
            Fragments.Driver_Performance_Event_Map -> R.string.driver_performance
            Fragments.Driver_Performance_Event_StreetView,
            Fragments.Street_View -> R.string.streetview
            Fragments.Journey_History,
            Fragments.Journey_Map -> R.string.journey_history
            Fragments.Customer_Select -> R.string.select_customer
            Fragments.Main_Menu -> R.string.menu_title
            Fragments.Contact_Us -> R.string.contact_us
            Fragments.Live_Map -> R.string.live_map
            Fragments.ETA -> R.string.eta
            Fragments.Driver_Performance_Idling_Item_Selector -> R.string.driver_performance
            Fragments.Driver_Performance_Breakdown -> R.string.detailed_report
            Fragments.Driver_Performance_Date_Picker,
            Fragments.Driver_Performance_Speed_Selector,
            Fragments.Driver_Performance_Speed_Excess_Selector -> R.string.driver_performance
            // The label depends on the event code stored in CoreVehicleDriverService; codes with
            // no listed case fall back to driver_performance.
            Fragments.Driver_Performance_Event_Selector -> {
                when(CoreVehicleDriverService.instance.selectedEvent) {
                    51 -> R.string.accelerating_events_short
                    52 -> R.string.braking_events_short
                    99 -> R.string.cornering
                    else -> R.string.driver_performance
                }
            }
            Fragments.Driver_Performance -> R.string.overall_driver_score
            Fragments.Driver_Performance_Event_Item_Selector -> {
                when(CoreVehicleDriverService.instance.selectedEvent) {
                    51 -> R.string.accelerating_events_short
                    52 -> R.string.braking_events_short
                    99 -> R.string.cornering
                    else -> R.string.driver_performance
                }
            }
            Fragments.Driver_Performance_Speed_Item_Selector,
            Fragments.Driver_Performance_Speeding_Date_Picker -> R.string.speeding_events_short
            Fragments.Driver_Performance_Speeding -> R.string.overall_driver_score
            Fragments.Journey_History_Date_Picker_Fragment ,
            Fragments.Journey_Days,
            Fragments.Journey_History_Individual_Picker_Fragment -> R.string.journey_history
            Fragments.Driver_Journey_History -> R.string.individual_journeys_title
            Fragments.Personal_Business_All_Mileage -> R.string.days
            Fragments.Personal_Business_Mileage_Date_Picker_Fragment,
            Fragments.Personal_Business_Mileage_Day_Fragment -> R.string.private_business_miles
            Fragments.Privacy_Fragment -> R.string.privacy_title
            Fragments.Find_My_Vehicle -> R.string.findmyvehicle
            else -> R.string.blank
        }
    }

    /**
     * Closes the menu, which shows the swipeable area again, before navigating.
     */
    private fun selectFragment(fragmentID: Fragments) {
        // Closing first makes the swipeable area visible again before the new screen arrives.
        closeBreadcrumbMenu()
        navigateToFragment(fragmentID, Transitions.InFromLeft)
    }

    /**
     * Stops the spinner and closes the menu on every call, even when the target is already
     * showing. A fragment that still exists under its tag (the enum name) is reused; otherwise a
     * new one is made, and unmatched screens get a NoFragment. Login always appears without
     * animation. Every commit is added to the back stack under the same name, and
     * commitAllowingStateLoss lets a commit made after the state is saved still go through.
     */
    fun navigateToFragment(fragmentID: Fragments, transition: Transitions = Transitions.InFromRight) {
        stopSpinner()
        closeBreadcrumbMenu()
        // Navigating to the screen already shown skips the transaction and leaves currentPath and
        // the breadcrumbs unchanged.
        if (currentFragment != fragmentID) {
            var fragment: Fragment? = supportFragmentManager.findFragmentByTag(fragmentID.name)
            if (fragment == null) {
                fragment = when (fragmentID) {
                    Fragments.GDPR_Fragment -> GDPRFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance_Event_Map -> DriverPerformanceEventMapFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance_Event_StreetView -> DriverPerformanceStreetViewFragment.newInstance(fragmentID)
                    Fragments.Street_View -> StreetViewFragment.newInstance(fragmentID)
                    Fragments.Journey_History -> JourneyHistoryFragment.newInstance(fragmentID)
                    Fragments.Journey_Map -> JourneyHistoryMapFragment.newInstance(fragmentID)
                    Fragments.Mileage_Map_Fragment -> MileageMapFragment.newInstance(fragmentID)
                    Fragments.Customer_Select -> SelectCustomerListFragment.newInstance(fragmentID)
                    Fragments.Main_Menu -> MainMenuFragment.newInstance(fragmentID)
                    Fragments.Live_Map -> LiveMapFragment.newInstance(fragmentID)
                    Fragments.ETA -> ETAFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance_Idling_Item_Selector -> DriverPerformanceIdlingItemSelectorFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance_Breakdown -> DriverPerformanceBreakdownFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance_Date_Picker -> DriverPerformanceDatePickerFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance_Speed_Selector -> DriverPerformanceSpeedingSelectorFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance_Speed_Excess_Selector -> DriverPerformanceSpeedExcessSelectorFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance_Event_Selector -> DriverPerformanceEventSelectorFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance -> DriverPerformanceSummaryFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance_Event_Item_Selector -> DriverPerformanceEventItemSelectorFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance_Speed_Item_Selector -> DriverPerformanceSpeedItemSelectorFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance_Speeding_Date_Picker -> DriverPerformanceSpeedingDatePickerFragment.newInstance(fragmentID)
                    Fragments.Driver_Performance_Speeding -> DriverPerformanceSpeedingSummaryFragment.newInstance(fragmentID)
                    Fragments.Journey_History_Date_Picker_Fragment -> JourneyHistoryDatePickerFragment.newInstance(fragmentID)
                    Fragments.Journey_Days -> SelectJourneyDateFragment.newInstance(fragmentID)
                    Fragments.Personal_Business_All_Mileage -> AllMileageListFragment.newInstance(fragmentID)
                    Fragments.Personal_Business_Mileage_Date_Picker_Fragment -> MileageDatePickerFragment.newInstance(fragmentID)
                    Fragments.Personal_Business_Mileage_Day_Fragment -> SingleDayMileageListFragment.newInstance(fragmentID)
                    Fragments.Privacy_Fragment -> PrivacyFragment.newInstance(fragmentID)
                    Fragments.Find_My_Vehicle -> FindVehicleFragment.newInstance(fragmentID)
                    Fragments.Login_Fragment -> LoginFragment.newInstance(fragmentID)
                    Fragments.Test -> SwipeFragmentTest.newInstance(fragmentID)
                    else -> NoFragment.newInstance(fragmentID)
                }
            }
            val localTransition: Transitions
            if (fragmentID == Fragments.Login_Fragment) {
                localTransition = Transitions.None
            } else {
                localTransition = transition
            }

            // While the activity is finishing, no transaction is committed and the path is not
            // updated.
            if (!isFinishing) {
                when (localTransition) {
                    Transitions.InFromLeft -> {
                        supportFragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right)
                            .replace(R.id.content, fragment!!, fragmentID.name)
                            .addToBackStack(fragmentID.name)
                            .commitAllowingStateLoss()
                    }
                    Transitions.InFromRight -> {
                        supportFragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left)
                            .replace(R.id.content, fragment!!, fragmentID.name)
                            .addToBackStack(fragmentID.name)
                            .commitAllowingStateLoss()
                    }
                    Transitions.None -> {
                        supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.content, fragment!!, fragmentID.name)
                            .addToBackStack(fragmentID.name)
                            .commitAllowingStateLoss()
                    }
                    else -> {}
                }
                currentFragment = fragmentID
                sortNavigationPath(fragmentID)
            }
        }
        currentFragment = fragmentID
    }

    /**
     * Example: with the path [Login, Main_Menu, Driver_Performance, Driver_Performance_Breakdown],
     * a move to Driver_Performance collects [Driver_Performance_Breakdown] after the match and
     * removes it, leaving three entries. A move to Journey_History finds no match, so newNav stays
     * empty and the screen is appended. The crumbs are then rebuilt from scratch.
     */
    private fun sortNavigationPath(fragmentID: Fragments) {
        val newNav = ArrayList<FragmentModel>()
        var foundBreak = false
        for (frag in currentPath) {
            if (!foundBreak) {
                foundBreak = frag.fragment == fragmentID
            } else {
                newNav.add(frag)
            }
        }
        if (newNav.isEmpty()) {
            currentPath.add(FragmentModel(fragmentID))
        } else {
            currentPath.removeAll(newNav)
        }

        breadcrumbMenu?.removeAllViews()
        countCrumbs = 0
        for (frag in currentPath) {
            // Skips excluded screens and the last entry, which is the screen being shown. With
            // [Login, Main_Menu, Driver_Performance, Driver_Performance_Breakdown] this gives a
            // single crumb, "1." for Driver_Performance.
            if (!noBreadcrumbs.contains(frag.fragment) && frag != currentPath.last()) {
                countCrumbs += 1
                addBreadcrumb(frag, countCrumbs)
            }
        }
        showOrHideBreadcrumbs()
    }

    /**
     * On the listed screens the button is always hidden; elsewhere it shows only when at least one
     * crumb exists.
     */
    private fun showOrHideBreadcrumbs() {
        when(currentFragment) {
            Fragments.Live_Map,
            Fragments.Journey_History,
            Fragments.Main_Menu,
            Fragments.Street_View,
            Fragments.Driver_Performance_Event_StreetView,
            Fragments.Personal_Business_Mileage_Day_Fragment,
            Fragments.Find_My_Vehicle,
            Fragments.ETA -> binding.breadcrumbButton.visibility = View.INVISIBLE
            else -> binding.breadcrumbButton.visibility = if (countCrumbs > 0) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * The live map, find-vehicle and ETA screens always go back to the main menu. Other screens go
     * to the previous path entry, and sortNavigationPath then trims the current one. Example: with
     * [Login, Main_Menu], back goes to Login and leaves [Login]; back again finishes the activity.
     * Any other single-entry path goes to Login.
     */
    override fun onBackPressed() {
        when (currentFragment) {
            Fragments.Live_Map,
            Fragments.Find_My_Vehicle,
            Fragments.ETA -> { navigateToFragment(Fragments.Main_Menu, Transitions.InFromLeft) }
            else -> {
                if (currentPath.size > 1) {
                    navigateToFragment(currentPath[currentPath.size - 2].fragment, Transitions.InFromLeft)
                } else {
                    if (currentFragment == Fragments.Login_Fragment) {
                        finish()
                    } else {
                        navigateToFragment(Fragments.Login_Fragment, Transitions.None)
                    }
                }
            }
        }
    }

    /**
     * Posted to the UI thread so it can be called from network callbacks; the same holds for
     * stopSpinner.
     */
    fun startSpinner() {
        this.runOnUiThread {
            animationLayout?.visibility = View.VISIBLE
        }
    }

    fun stopSpinner() {
        runOnUiThread {
            animationLayout?.visibility = View.GONE
        }
    }

    fun addTitle(title: Int) {
        addTitle(getString(title))
    }

    /**
     * Does nothing while the path is empty. Otherwise the title is stored on the current path
     * entry as well as shown in the nav bar.
     */
    fun addTitle(title: String) {
        if (currentPath.size > 0) {
            currentPath.last().title = title
            navBarText.text = title
        }
    }

    /**
     * Chooses the nav bar title resource for a screen; unlisted screens get blank.
     */
    fun addTitle(fragment: Fragments) {
        when (fragment) {
            Fragments.GDPR_Fragment -> addTitle(R.string.gdpr_title)
            Fragments.Driver_Performance_Event_Map -> addTitle(R.string.driver_performance)
            Fragments.Driver_Performance_Event_StreetView -> addTitle(R.string.streetview)
            Fragments.Street_View -> addTitle(R.string.streetview)
            Fragments.Journey_History -> addTitle(R.string.journey_history)
            Fragments.Journey_Map -> addTitle(R.string.journey_history)
            Fragments.Customer_Select -> addTitle(R.string.select_customer)
            Fragments.Main_Menu -> addTitle(R.string.menu_title)
            Fragments.Contact_Us -> addTitle(R.string.contact_us)
            Fragments.Live_Map -> addTitle(R.string.live_map)
            Fragments.ETA -> addTitle(R.string.estimatedtime)
            Fragments.Driver_Performance_Idling_Item_Selector -> addTitle(R.string.idling_events_short)
            Fragments.Driver_Performance_Breakdown -> addTitle(R.string.driver_performance)
            Fragments.Driver_Performance_Date_Picker -> addTitle(R.string.driver_performance)
            Fragments.Driver_Performance_Speed_Selector -> addTitle(R.string.speeding_events_short)
            Fragments.Driver_Performance_Speed_Excess_Selector -> addTitle(R.string.speeding_events_short)
            Fragments.Driver_Performance_Event_Selector -> addTitle(R.string.driver_performance)
            Fragments.Driver_Performance -> addTitle(R.string.driver_performance)
            Fragments.Driver_Performance_Event_Item_Selector -> addTitle(R.string.driver_performance)
            Fragments.Driver_Performance_Speed_Item_Selector -> addTitle(R.string.speeding_events_short)
            Fragments.Driver_Performance_Speeding_Date_Picker -> addTitle(R.string.speeding_events_short)
            Fragments.Driver_Performance_Speeding -> addTitle(R.string.speeding_events_short)
            Fragments.Journey_History_Date_Picker_Fragment,
            Fragments.Journey_Days,
            Fragments.Journey_History_Individual_Picker_Fragment -> addTitle(R.string.journey_history)
            Fragments.Driver_Journey_History -> addTitle(R.string.individual_journeys_title)
            Fragments.Personal_Business_All_Mileage -> addTitle(R.string.private_business_miles)
            Fragments.Personal_Business_Mileage_Date_Picker_Fragment -> addTitle(R.string.private_business_miles)
            Fragments.Personal_Business_Mileage_Day_Fragment -> addTitle(R.string.private_business_miles)
            Fragments.Privacy_Fragment -> addTitle(R.string.privacy_title)
            Fragments.Find_My_Vehicle -> addTitle(R.string.findmyvehicle)
            else -> addTitle(R.string.blank)
        }
    }

    /**
     * First resets the bar to its defaults: both buttons shown, a tinted back arrow, the home
     * icon, no badge and the nav-bar colours. Whether the header shows is decided by
     * currentFragment, while the per-screen overrides use the fragmentID argument. The title is
     * set last.
     */
    fun setNavigation(fragmentID: Fragments) {
        navBar?.visibility = View.VISIBLE
        leftNavBarButton?.visibility = View.VISIBLE
        rightNavBarButton?.visibility = View.VISIBLE
        leftNavBarText?.visibility = View.GONE
        rightNavBarText?.visibility = View.GONE
        leftNavBarImage?.visibility = View.VISIBLE
        rightNavBarImage?.visibility = View.VISIBLE
        badge?.visibility = View.GONE

        rightNavBarImage?.setImageResource(R.drawable.home_icon)
        leftNavBarImage?.apply {
            setImageResource(R.drawable.nav_button_back)
            ImageViewCompat.setImageTintList(leftNavBarImage!!, ColorStateList.valueOf(ContextCompat.getColor(this@KinesisDriverActivity, R.color.navigation_tint)))
        }
        window.statusBarColor = ContextCompat.getColor(this, R.color.nav_bar_background)
        collapsableLayout.setBackgroundResource(R.color.nav_bar_background)

        when (currentFragment) {
            Fragments.GDPR_Fragment,
            Fragments.Login_Fragment -> {
                collapsableLayout.visibility = View.GONE
            }
            else -> {
                collapsableLayout.visibility = View.VISIBLE
            }
        }

        when (fragmentID) {
            Fragments.GDPR_Fragment -> {
                rightNavBarImage?.setImageResource(R.drawable.ic_grey_cross)
                leftNavBarButton?.visibility = View.INVISIBLE
            }
            Fragments.Main_Menu -> {
                window.statusBarColor = ContextCompat.getColor(this, R.color.gradient_top)
                collapsableLayout.setBackgroundResource(R.color.gradient_top)
                // Single-customer users see a logout icon here. The button still calls
                // onBackPressed, which from the main menu goes to the previous path entry or to
                // Login.
                if (CoreVehicleDriverService.instance.isASingleCustomerUser()) {
                    leftNavBarImage?.apply {
                        setImageResource(R.drawable.logout)
                        ImageViewCompat.setImageTintList(
                            leftNavBarImage!!,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this@KinesisDriverActivity,
                                    R.color.logout_tint
                                )
                            )
                        )
                    }
                }
                // The right button is the home button, which has no use on the main menu itself.
                rightNavBarButton?.visibility = View.INVISIBLE
            }
            Fragments.Customer_Select -> {
                rightNavBarButton?.visibility = View.INVISIBLE
                leftNavBarImage?.apply {
                    setImageResource(R.drawable.logout)
                    ImageViewCompat.setImageTintList(leftNavBarImage!!, ColorStateList.valueOf(ContextCompat.getColor(this@KinesisDriverActivity, R.color.logout_tint)))
                }
            }
            Fragments.Login_Fragment -> {
                window.statusBarColor = ContextCompat.getColor(this, R.color.gradient_top)
                // The status bar keeps the Login gradient colour, while the nav bar and header are
                // removed.
                hideNavBar()
            }
            else -> {}
        }

        addTitle(fragmentID)
    }

    private fun hideNavBar() {
        navBar?.visibility = View.GONE
        // Setting the height to 0 as well as hiding the bar means a later expand animates from an
        // empty header.
        collapsableLayout.layoutParams.height = 0
        collapsableLayout.requestLayout()
    }

    /**
     * Handles only the location request and only the first grant result. It restarts the search
     * only if the find-vehicle screen is still showing, finding that fragment by its tag.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            Constants.LOCATION_REQUEST -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (currentFragment == Fragments.Find_My_Vehicle) {
                        (supportFragmentManager.findFragmentByTag(currentFragment.name) as FindVehicleFragment).startFindMyVehicle()
                    }
                }
            }
        }
    }

    /**
     * Target height = measured swipeable content + scaleIt(70). Height and title size animate over
     * 300 ms from the stored values. Example: from 120 to 300 px, interpolatedTime 0.5 gives 120 +
     * 90 = 210. The end listener snaps both to their final values and shows the breadcrumb button
     * again.
     */
    fun expand() {
        collapsableLayout.visibility = View.VISIBLE
        isCollapsed = false
        // isCollapsing marks any running header animation, so expand sets it too.
        isCollapsing = true
        isExpanded = true

        swipeableLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val newHeight = swipeableLayout.measuredHeight + DisplayService.instance.scaleIt(70)
        // The stored height is replaced before the animation starts, so a second call during an
        // animation starts from the previous target rather than from the height on screen.
        val baseHeight = currentSwipeableHeight
        currentSwipeableHeight = newHeight

        val newFontHeight = resources.getDimension(R.dimen.font_size_nav_text_large)
        val baseFontSize = currentFontHeight
        currentFontHeight = newFontHeight

        val differenceInHeight = newHeight - baseHeight
        val differenceInFontSize = newFontHeight - baseFontSize


        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                collapsableLayout.layoutParams.height = baseHeight + (differenceInHeight * interpolatedTime).toInt()
                navBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseFontSize + (differenceInFontSize * interpolatedTime))
                collapsableLayout.requestLayout()
            }
            override fun willChangeBounds():Boolean {
                return true
            }

        }.apply {
            setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    collapsableLayout.layoutParams.height = baseHeight + differenceInHeight
                    navBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseFontSize + (differenceInFontSize))
                    isCollapsing = false
                    showOrHideBreadcrumbs()
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
            duration = 300
        }
        collapsableLayout.startAnimation(animation)
    }

    fun open() {
        expand()
    }

    /**
     * Hides the breadcrumb button at once and animates toward scaleIt(40). Example: from 300 to 40
     * px the difference is 260, so at interpolatedTime 0.25 the height is 300 - 65 = 235. The end
     * listener does not show the button again; a later expand or navigation does that.
     */
    fun collapse() {
        isCollapsed = true
        isCollapsing = true
        binding.breadcrumbButton.visibility = View.INVISIBLE

        swipeableLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val currentLayoutHeight = currentSwipeableHeight
        val newSwipeableHeight = DisplayService.instance.scaleIt(40)
        currentSwipeableHeight = newSwipeableHeight
        val differenceInHeight = currentLayoutHeight - newSwipeableHeight

        val newFontHeight = resources.getDimension(R.dimen.font_size_nav_text)
        val baseFontSize = currentFontHeight
        currentFontHeight = newFontHeight
        val differenceInFontSize = baseFontSize - newFontHeight

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                collapsableLayout.layoutParams.height = currentLayoutHeight - (differenceInHeight * interpolatedTime).toInt()
                navBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseFontSize - (differenceInFontSize * interpolatedTime))
                collapsableLayout.requestLayout()
            }
            override fun willChangeBounds():Boolean {
                return true
            }
        }.apply {
            setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    collapsableLayout.layoutParams.height = newSwipeableHeight
                    navBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontHeight)
                    isCollapsing = false
                    isExpanded = false
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
            duration = 300
        }
        collapsableLayout.startAnimation(animation)
    }

    /**
     * Login and GDPR snap to fully closed without animation: height 0 and hidden. The stored
     * height and font still become the collapsed values, so a later expand animates from those.
     * Other screens run the collapse animation.
     */
    fun setClosed() {
        when(currentFragment) {
            Fragments.Login_Fragment,
            Fragments.GDPR_Fragment -> {
                //start with nav panel closed
                currentSwipeableHeight = DisplayService.instance.scaleIt(40)
                collapsableLayout.layoutParams.height = 0
                currentFontHeight = resources.getDimension(R.dimen.font_size_nav_text)
                navBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentFontHeight)
                collapsableLayout.visibility = View.GONE
            }
            else -> {
                collapse()
            }
        }
    }

    fun setTotallyClosed() {
    }

    /**
     * The header height that the last expand, collapse or setClosed aimed for; the next animation
     * starts from it.
     */
    var currentSwipeableHeight = 0
    /**
     * Replaces whatever the swipeable area held, so only one view is shown at a time.
     */
    fun addSwipeableView(layout: View) {
        swipeableLayout.removeAllViews()
        swipeableLayout.addView(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun removeSwipeableView() {
        swipeableLayout.removeAllViews()
    }

    fun showAlert(delegate: AlertResponseInterface, alertTextToShow: Int, positive:Int = R.string.ok, negative:Int = -1) {
        showAlert(delegate, getString(alertTextToShow), positive, negative)
    }

    /**
     * A button id of zero or less hides that button. INVISIBLE keeps its space, and its listener
     * is replaced with a no-op so it cannot call an earlier alert's delegate. The default negative
     * of -1 gives a single OK alert. Each tap hides the overlay before calling the delegate, so
     * the delegate can show a new alert.
     */
    fun showAlert(delegate: AlertResponseInterface, alertTextToShow: String, positive:Int = R.string.ok, negative:Int = -1) {
        alertText.text = alertTextToShow
        if (negative > 0) {
            alertNegative.setText(negative)
            alertNegative.visibility = View.VISIBLE
            alertNegative.setOnClickListener {
                alertView.visibility = View.GONE
                delegate.negativeClicked()
            }
        } else {
            alertNegative.visibility = View.INVISIBLE
            alertNegative.setOnClickListener {  }
        }

        if (positive > 0) {
            alertPositive.setText(positive)
            alertPositive.visibility = View.VISIBLE
            alertPositive.setOnClickListener {
                alertView.visibility = View.GONE
                delegate.positiveClicked()
            }
        } else {
            alertPositive.visibility = View.INVISIBLE
            alertPositive.setOnClickListener {  }
        }

        alertView.visibility = View.VISIBLE
    }

    /**
     * Does nothing when offline. Otherwise the unsent journeys are deleted from the database once
     * their POST succeeds, so a failed request leaves them queued for the next send.
     */
    fun sendPersonalMileage() {
        if (isConnected()) {
            // This read runs on the calling thread, which the main-thread query setting allows.
            val unsent = database.journeyDao().getAllUnsentModels()
            val privateJsonArray = JSONArray()
            val businessJsonArray = JSONArray()
            // Journeys are split by personalJourney, and only each journey's startDate is sent.
            for (unsentModel in unsent) {
                if (unsentModel.personalJourney) {
                    privateJsonArray.put(unsentModel.startDate)
                } else {
                    businessJsonArray.put(unsentModel.startDate)
                }
            }
            val json = JSONObject()

            if (privateJsonArray.length() > 0) {
                json.put("serviceid", CoreVehicleDriverService.instance.serviceId)
                json.put("privateMileage", true)
                json.put("journeys", privateJsonArray)
                postNetworkRequest(urlConstructor.personalBusinessMiles, json.toString(), MEDIA_TYPE_JSON) {
                    unsent.filter { it.personalJourney }.forEach { database.journeyDao().deleteModel(it) }
                }
            }

            if (businessJsonArray.length() > 0) {
                // The same JSONObject is reused, so these puts overwrite the three keys set for
                // the private request.
                json.put("serviceid", CoreVehicleDriverService.instance.serviceId)
                json.put("privateMileage", false)
                json.put("journeys", businessJsonArray)
                // The deletion runs on the OkHttp callback thread and removes only the journeys
                // read above, so any journey queued after that read stays for the next send.
                postNetworkRequest(urlConstructor.personalBusinessMiles, json.toString(), MEDIA_TYPE_JSON) {
                    unsent.filter { !it.personalJourney }.forEach { database.journeyDao().deleteModel(it) }
                }
            }
        }
    }

    /**
     * The shared URLConstructor, giving the endpoint URLs and the default token.
     */
    val urlConstructor = URLConstructor.constructor
    /**
     * The header carries the given token, by default a fresh validToken(); sent runs once the
     * server has accepted the request.
     */
    private fun postNetworkRequest(url: String, body: String, mediaType:MediaType, token: String = urlConstructor.validToken(), sent: () -> Unit) {
        // Logs the URL and the full body, then queues the call asynchronously; onResponse and
        // onFailure run on an OkHttp background thread, so sent does too.
        LoggingService.sharedService.LogNetwork("POST: $url")
        LoggingService.sharedService.LogNetwork("POST BODY: ${body}")
        val request: Request = Request.Builder().url(url).addHeader("Authorization", token).post(body.toRequestBody(mediaType)).build()

        client.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {

                try {
                    // The body is read once into data, because the response body can be consumed
                    // only once.
                    val data = response.body?.string()
                    LoggingService.sharedService.LogNetwork("RX $data")
                    // An invalid-token reply is only logged; the journeys stay queued and the user
                    // is not logged out.
                    if (data != null && (data.contains("Invalid Token", true) || response.code == 401 || response.code == 403)) {
                        LoggingService.sharedService.LogError("Invalid Token")
                    } else if (response.isSuccessful) {
                        sent()
                    }
                }
                catch (ex: Exception) {
                    // Exceptions with no message are not logged.
                    ex.message?.let {
                        LoggingService.sharedService.LogError(it + " : " + url)
                    }
                }
            }

            // A connection failure is only logged; nothing is retried here.
            override fun onFailure(call: Call, e: IOException) {
                LoggingService.sharedService.LogError(e.localizedMessage + " : " + url)
            }
        })

    }

    /**
     * These three methods only recolour the system navigation bar.
     */
    fun lightNavigation() {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.nav_bar_light)
    }
    fun darkNavigation() {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.nav_bar_dark)
    }
    fun mapNavigation() {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.nav_bar_map)
    }

    companion object {
        /**
         * Shared by the whole process and assigned in onCreate; reading it before the first
         * onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var database: DriverDatabase
    }

    fun sendScreen(screenName: String) {
        // Repeated calls with the same name are ignored, so showing the same screen again does not
        // log it twice.
        if (screenName != currentScreenName) {

            firebaseAnalytics.setCurrentScreen(this, screenName, null)
            currentScreenName = screenName
        }
    }

    fun isConnected(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only checks that the system reports an active network; it does not test whether the
        // server can be reached.
        return connectivityManager.activeNetworkInfo != null
    }
}
