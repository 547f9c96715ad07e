/*
 * Lets a driver mark the current, next or previous journey as private, behind a confirm dialog. A
 * tile tap calls confirmPrivacyPeriod, which records the wanted period and opens an alert.
 * positiveClicked then picks setJourneyPeriod or cancelJourneyPeriod, which recolour the tiles and
 * post a JSON request through sendJourneyPrivate. Vehicle data from the GraphQL query and
 * subscription handlers rebuilds core.driver, and setCurrentJourneyStatus then refreshes the tiles
 * and banner on the UI thread. alertType, selectedJourney and desiredPeriod carry state between
 * these steps, and onResume uses core.serviceId to decide what the tiles do.
 */
package com.ixlavio.kinesisdriver.views.fragments.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.ServicesSubscription
import com.ixlavio.kinesisdriver.VehiclesQuery
import com.ixlavio.kinesisdriver.communications.URLConstructor
import com.ixlavio.kinesisdriver.constants.AlertTypes
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.constants.PrivacyPeriod
import com.ixlavio.kinesisdriver.database.entities.Driver
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_JSON
import com.ixlavio.kinesisdriver.interfaces.GraphQLInterface
import com.ixlavio.kinesisdriver.views.fragments.base.BaseFragment
import org.json.JSONObject

class PrivacyFragment : BaseFragment(), GraphQLInterface {
    companion object {
        /**
         * The ordinal goes into the arguments Bundle as well as fragmentID, because Android keeps
         * arguments when it recreates a fragment and does not keep plain fields.
         */
        fun newInstance(index: Fragments): PrivacyFragment {
            return PrivacyFragment().apply {
                fragmentID = index
                arguments = Bundle().apply {
                    putInt("index", index.ordinal)
                }
            }
        }
    }

    lateinit var currentButton: Button
    lateinit var nextButton: Button
    lateinit var previousButton: Button
    lateinit var currentButtonView: View
    lateinit var nextButtonView: View
    lateinit var privacyBanner: TextView
    /**
     * Tells positiveClicked and negativeClicked which dialog they answer, and only
     * AlertTypes.Privacy leads to a request.
     */
    var alertType: AlertTypes = AlertTypes.None
    /**
     * Period this screen treats as already private, which decides whether a tap offers to make it
     * private or to stop it.
     */
    var selectedJourney: PrivacyPeriod = PrivacyPeriod.None
    /**
     * Period the driver tapped that still waits for confirmation in the dialog.
     */
    var desiredPeriod: PrivacyPeriod = PrivacyPeriod.None
    /**
     * Left null until the subscription is started, and onPause cancels it only if set.
     */
    override var onlineUsersSubscription: ApolloSubscriptionCall<ServicesSubscription.Data>? = null
    override var onlineUsersSubscriptionQuery: ServicesSubscription? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val v = inflater.inflate(R.layout.fragment_private_mileage, container, false)

        currentButton = v.findViewById(R.id.private_current)
        nextButton = v.findViewById(R.id.private_next)
        previousButton = v.findViewById(R.id.private_previous)
        currentButtonView = v.findViewById(R.id.buttonView1)
        nextButtonView = v.findViewById(R.id.buttonView2)
        // The same listeners are set again, or replaced by the no-vehicles alert, in onResume.
        currentButton.setOnClickListener { confirmPrivacyPeriod(PrivacyPeriod.Current_Journey) }
        nextButton.setOnClickListener { confirmPrivacyPeriod(PrivacyPeriod.Next_Journey) }
        previousButton.setOnClickListener { confirmPrivacyPeriod(PrivacyPeriod.Previous_Journey) }
        // Hidden until setCurrentJourneyStatus sees a driver and shows the current or the next
        // tile.
        currentButtonView.visibility = View.GONE

        privacyBanner = v.findViewById(R.id.privacy_on_banner)
        privacyBanner.visibility = View.GONE

        setUpHeader()
        mActivity?.open()

        return v
    }

    /**
     * Does nothing while core.driver is null. For example, with driving true and privacy_status
     * true, the current tile shows, both tiles turn red with the banner, and selectedJourney
     * becomes Current_Journey. With isPrivate true and privacy_status false, the tiles still turn
     * red, but selectedJourney is None, so a tap offers to make the journey private.
     */
    private fun setCurrentJourneyStatus() {
        core.driver?.let { driver ->
            if (driver.driving) {
                nextButtonView.visibility = View.GONE
                currentButtonView.visibility = View.VISIBLE
            } else {
                nextButtonView.visibility = View.VISIBLE
                currentButtonView.visibility = View.GONE
            }

            // Colour and banner follow either flag, while selectedJourney below follows only
            // privacy_status.
            setNextOrCurrent(driver.privacy_status || driver.isPrivate)

            if (driver.privacy_status) {
                selectedJourney = if (driver.driving) PrivacyPeriod.Current_Journey else PrivacyPeriod.Next_Journey
            } else {
                selectedJourney = PrivacyPeriod.None
            }

            // Clears any pending choice, unless a confirm dialog is open and still waits for it.
            if (alertType != AlertTypes.Privacy) desiredPeriod = PrivacyPeriod.None
        }
    }

    /**
     * With no internet, no period is stored and the internet alert opens instead.
     */
    fun confirmPrivacyPeriod(period: PrivacyPeriod) {
        if (hasInternet()) {
            // Both fields are set before the dialog opens because positiveClicked reads them when
            // the driver confirms.
            alertType = AlertTypes.Privacy
            desiredPeriod = period
            when (period) {
                PrivacyPeriod.Current_Journey -> {
                    // When the tapped period is already selected the dialog offers to stop it, and
                    // otherwise to start it.
                    if (selectedJourney == period) showAlert(R.string.stop_current_private, negative = R.string.cancel)
                    else showAlert(R.string.make_current_private, negative = R.string.cancel)
                }
                PrivacyPeriod.Next_Journey -> {
                    if (selectedJourney == period) showAlert(R.string.stop_next_private, negative = R.string.cancel)
                    else showAlert(R.string.make_next_private, negative = R.string.cancel)
                }
                PrivacyPeriod.Previous_Journey -> showAlert(R.string.make_previous_private, negative = R.string.cancel)
                else -> return
            }
        } else {
            alertType = AlertTypes.Internet
            showAlert(R.string.no_internet_privacy)
        }
    }

    /**
     * Clearing both fields keeps a later positiveClicked or status refresh from acting on the
     * dismissed choice.
     */
    override fun negativeClicked() {
        log.LogError("Negative clicked")
        alertType = AlertTypes.None
        desiredPeriod = PrivacyPeriod.None
    }

    override fun positiveClicked() {
        log.LogError("Positive clicked")
        // Internet and no-vehicles alerts fall through here and only reset alertType.
        if (alertType == AlertTypes.Privacy) {
            when (desiredPeriod) {
                PrivacyPeriod.Current_Journey -> {
                    // Works as a toggle: if selectedJourney is Next_Journey and the driver
                    // confirms Next_Journey, the tile turns off and a request with on=false is
                    // sent.
                    if (selectedJourney == desiredPeriod) cancelJourneyPeriod(PrivacyPeriod.Current_Journey)
                    else setJourneyPeriod(PrivacyPeriod.Current_Journey)
                }
                PrivacyPeriod.Next_Journey -> {
                    if (selectedJourney == desiredPeriod) cancelJourneyPeriod(PrivacyPeriod.Next_Journey)
                    else setJourneyPeriod(PrivacyPeriod.Next_Journey)
                }
                PrivacyPeriod.Previous_Journey -> setJourneyPeriod(PrivacyPeriod.Previous_Journey)
                else -> {}
            }
        }

        alertType = AlertTypes.None
    }

    /**
     * desiredPeriod is not cleared here, and setCurrentJourneyStatus clears it on the next refresh
     * once alertType is None.
     */
    private fun cancelJourneyPeriod(journeyPeriod: PrivacyPeriod) {
        log.LogError("Cancelling $desiredPeriod")
        selectedJourney = PrivacyPeriod.None
        when (journeyPeriod) {
            PrivacyPeriod.Current_Journey -> currentButton.setBackgroundResource(R.color.privacy_tile_off)
            PrivacyPeriod.Next_Journey -> nextButton.setBackgroundResource(R.color.privacy_tile_off)
            else -> {}
        }
        sendJourneyPrivate(journeyPeriod, false)
    }

    /**
     * The banner visibility changes only when it differs, and both tiles always share one colour.
     */
    private fun setNextOrCurrent(isSet: Boolean) {
        if (isSet) {
            if (privacyBanner.visibility != View.VISIBLE) {
                privacyBanner.visibility = View.VISIBLE
            }
            currentButton.setBackgroundResource(R.color.privacy_red)
            nextButton.setBackgroundResource(R.color.privacy_red)
        } else {
            if (privacyBanner.visibility != View.GONE) {
                privacyBanner.visibility = View.GONE
            }
            currentButton.setBackgroundResource(R.color.privacy_tile_off)
            nextButton.setBackgroundResource(R.color.privacy_tile_off)
        }
    }

    /**
     * Promotes desiredPeriod, not the argument, into selectedJourney. Previous_Journey changes no
     * tile colour, and None sends no request.
     */
    private fun setJourneyPeriod(journeyPeriod: PrivacyPeriod) {
        log.LogError("Setting $desiredPeriod")
        selectedJourney = desiredPeriod
        desiredPeriod = PrivacyPeriod.None
        when (journeyPeriod) {
            PrivacyPeriod.Current_Journey -> currentButton.setBackgroundResource(R.color.privacy_red)
            PrivacyPeriod.Next_Journey -> nextButton.setBackgroundResource(R.color.privacy_red)
            else -> {}
        }
        if (journeyPeriod != PrivacyPeriod.None) sendJourneyPrivate(journeyPeriod, true)
    }

    /**
     * The body holds only the service id, the request type and the on flag. Current and next share
     * one URL and one NetworkCalls value, and anything else returns without posting.
     */
    private fun sendJourneyPrivate(journeyPeriod: PrivacyPeriod, isPrivate: Boolean) {
        var url = ""
        val requestBody = JSONObject().apply {
            put("service_id", core.serviceId)
            put("requestType", "PRIVATE_JOURNEY")
            put("on", isPrivate)
        }.toString()
        when (journeyPeriod) {
            PrivacyPeriod.Current_Journey, PrivacyPeriod.Next_Journey -> {
                // networkCall is set before the request is posted.
                networkCall = NetworkCalls.Next_Journey
                url = URLConstructor.constructor.nextCurrentJourneyPrivacy
            }
            PrivacyPeriod.Previous_Journey -> {
                networkCall = NetworkCalls.Previous_Journey
                url = URLConstructor.constructor.previousJourneyPrivacy
            }
            else -> return
        }
        PostNetworkRequest(url, requestBody, MEDIA_TYPE_JSON)
    }

    override fun onPause() {
        super.onPause()
        // Stops the subscription call, if any, while the fragment is not visible.
        onlineUsersSubscription?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // With None, no tile changes and no request goes out; the call only moves any pending
        // desiredPeriod into selectedJourney and clears desiredPeriod.
        setJourneyPeriod(PrivacyPeriod.None)
        // Without a service id, every tile shows the no-vehicles alert and no data is fetched.
        if (!core.serviceId.isNullOrBlank()) {
            currentButton.setOnClickListener { confirmPrivacyPeriod(PrivacyPeriod.Current_Journey) }
            nextButton.setOnClickListener { confirmPrivacyPeriod(PrivacyPeriod.Next_Journey) }
            previousButton.setOnClickListener { confirmPrivacyPeriod(PrivacyPeriod.Previous_Journey) }
            getInitialPosition()
            subscribeOnlineUsers()
        } else {
            currentButton.setOnClickListener{ popNoVehiclesAlert() }
            nextButton.setOnClickListener{ popNoVehiclesAlert() }
            previousButton.setOnClickListener{ popNoVehiclesAlert() }
            popNoVehiclesAlert()
        }
    }

    fun popNoVehiclesAlert() {
        alertType = AlertTypes.NoVehicles
        showAlert(R.string.no_vehicles)
    }

    /**
     * Only logs the reply and stops the spinner, and it does not refresh the tiles.
     */
    override fun parseSuccess(response: String) {
        log.LogLongEntry(response)
        stopSpinner()
    }

    override fun processDriverQuery(response: Response<VehiclesQuery.Data>) {
        // With no activity attached, the response is dropped and core.driver keeps its old value.
        mActivity?.let { activity ->
            if (response.data()?.getLatestMessagesForUser()?.isNotEmpty() == true) {
                for (vehicle in response.data()!!.getLatestMessagesForUser()!!) {
                    // Every vehicle whose service id matches replaces core.driver and triggers a
                    // refresh, so the last match wins.
                    if (vehicle.service_id() == core.serviceId) {
                        // Only raw values ACTIVE and SET count as set; any other value or a null
                        // flag gives false.
                        val privacyFlagSet = vehicle.privacy_flag_status()?.run {
                            when (rawValue()) {
                                "ACTIVE",
                                "SET" -> true
                                else -> false
                            }
                        } ?: false

                        // Null strings become empty and null coordinates become 0.0, and driving
                        // is true only when ignition_state is exactly On.
                        core.driver = Driver(
                            service_id = vehicle.service_id(),
                            registration = vehicle.registration() ?: "",
                            name = vehicle.driver_name() ?: "",
                            longitude = vehicle.longitude() ?: 0.0,
                            latitude = vehicle.latitude() ?: 0.0,
                            driving = vehicle.ignition_state() == "On",
                            isPrivate = vehicle.is_private() ?: false,
                            privacy_status = privacyFlagSet,
                            customer_id = core.customerId
                        )

                        // setCurrentJourneyStatus changes views, which Android allows only on the
                        // main thread, so the refresh is posted there.
                        activity.runOnUiThread {
                            setCurrentJourneyStatus()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds core.driver from the single services record with the same rules as
     * processDriverQuery, and a null record is ignored.
     */
    override fun processDriverSubscription(response: Response<ServicesSubscription.Data>) {
        mActivity?.let { activity ->
            response.data()?.services()?.let { vehicle ->
                log.LogNetwork(vehicle.toString())
                val privacyFlagSet = vehicle.privacy_flag_status()?.run {
                    when (rawValue()) {
                        "ACTIVE",
                        "SET" -> true
                        else -> false
                    }
                } ?: false

                core.driver = Driver(
                    service_id = vehicle.service_id(),
                    registration = vehicle.registration() ?: "",
                    name = vehicle.driver_name() ?: "",
                    longitude = vehicle.longitude() ?: 0.0,
                    latitude = vehicle.latitude() ?: 0.0,
                    driving = vehicle.ignition_state() == "On",
                    privacy_status = privacyFlagSet,
                    isPrivate = vehicle.is_private() ?: false,
                    customer_id = core.customerId
                )
                activity.runOnUiThread {
                    setCurrentJourneyStatus()
                }
            }
        }
    }
}
