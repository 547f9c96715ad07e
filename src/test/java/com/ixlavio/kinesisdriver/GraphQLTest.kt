package com.ixlavio.kinesisdriver

import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.ixlavio.kinesisdriver.communications.KOKHTTPGQL
import com.ixlavio.kinesisdriver.interfaces.GraphQLInterface
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService
import com.ixlavio.kinesisdriver.stubs.BackendStandIn
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import type.PrivacyFlagStatus

/**
 * The live-vehicle job's GraphQL half: GraphQLInterface runs the Vehicles query and the Services
 * subscription with the selected customer's token against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GraphQLTest {
    private val backend = BackendStandIn()
    /**
     * Each callback adds its response here. poll on the test thread then blocks until a response
     * arrives or the time limit passes.
     */
    private val queried = LinkedBlockingQueue<Response<VehiclesQuery.Data>>()
    private val pushed = LinkedBlockingQueue<Response<ServicesSubscription.Data>>()
    /**
     * Keeps the subscription call in its property, so stop() can cancel it.
     */
    private val screen = object : GraphQLInterface {
        override var onlineUsersSubscription: ApolloSubscriptionCall<ServicesSubscription.Data>? = null
        override var onlineUsersSubscriptionQuery: ServicesSubscription? = null
        override fun processDriverQuery(response: Response<VehiclesQuery.Data>) { queried.add(response) }
        override fun processDriverSubscription(response: Response<ServicesSubscription.Data>) { pushed.add(response) }
    }

    @Before
    fun start() = backend.start()

    @After
    fun stop() {
        // CoreVehicleDriverService.instance is shared across tests, so serviceId is reset here
        // along with cancelling the subscription.
        screen.onlineUsersSubscription?.cancel()
        CoreVehicleDriverService.instance.serviceId = ""
        backend.shutdown()
    }

    /**
     * poll returns null after 30 seconds, so !! turns a missing reply into a test failure instead
     * of a hang.
     */
    private fun vehicles() = queried.poll(30, TimeUnit.SECONDS)!!.data()!!.getLatestMessagesForUser()!!
    private fun push() = pushed.poll(30, TimeUnit.SECONDS)!!.data()!!.services()!!

    @Test
    fun queryAndSubscriptionReadTheSelectedCustomersVehicle() {
        KOKHTTPGQL.instance.setServer(RuntimeEnvironment.getApplication())
        KOKHTTPGQL.getInstance().updateCustomer("gql-acme")
        CoreVehicleDriverService.instance.serviceId = "SVC1"

        screen.getInitialPosition()
        val acme = vehicles()
        assertEquals(listOf("SVC1", "SVC4"), acme.map { it.service_id() })
        acme[0].run {
            assertEquals("AB12 CDE", registration())
            assertEquals("Ann Driver", driver_name())
            assertEquals(53.798, latitude()!!, 1e-9)
            assertEquals(-1.5461, longitude()!!, 1e-9)
            assertEquals("Off", ignition_state())
            assertEquals(false, is_private())
            assertEquals(PrivacyFlagStatus.OFF, privacy_flag_status())
        }

        screen.subscribeOnlineUsers()
        // The first push reports the current state. setIgnition on SVC1 then causes a second push
        // showing On.
        assertEquals("Off", push().ignition_state())
        backend.setIgnition("SVC1", true)
        push().run {
            assertEquals("SVC1", service_id())
            assertEquals("On", ignition_state())
            assertEquals("Ann Driver", driver_name())
        }

        // Another customer's token: later calls see only that customer's vehicles.
        KOKHTTPGQL.getInstance().updateCustomer("gql-bright")
        // The same query rerun after switching the customer returns only gql-bright's two
        // vehicles.
        screen.getInitialPosition()
        assertEquals(listOf("SVC2", "SVC3"), vehicles().map { it.service_id() })
    }
}
