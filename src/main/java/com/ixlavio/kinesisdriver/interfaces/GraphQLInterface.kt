/*
 * Interface whose default methods fetch vehicle data once through an Apollo query and keep a live
 * Apollo subscription for the current service. Every reply and lifecycle event goes to hook
 * methods that implementers override. getInitialPosition enqueues a VehiclesQuery, passes each
 * response to processDriverQuery and logs failures. subscribeOnlineUsers builds a
 * ServicesSubscription for the service id from CoreVehicleDriverService and stores the query and
 * call in the implementer's properties. It routes data to processDriverSubscription and events to
 * the wS hooks, and on failure cancels and posts restartScheduler one second later on the main
 * thread.
 */
package com.ixlavio.kinesisdriver.interfaces

import android.os.Handler
import android.os.Looper
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.ixlavio.kinesisdriver.ServicesSubscription
import com.ixlavio.kinesisdriver.VehiclesQuery
import com.ixlavio.kinesisdriver.communications.KOKHTTPGQL
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService
import com.ixlavio.kinesisdriver.services.LoggingService

interface GraphQLInterface {
    /**
     * The failure path reads this to cancel the active call, so implementers must back it with a
     * real stored property.
     */
    var onlineUsersSubscription: ApolloSubscriptionCall<ServicesSubscription.Data>?
    var onlineUsersSubscriptionQuery: ServicesSubscription?

    fun getInitialPosition() {
        KOKHTTPGQL.instance.apolloClient().query(
            VehiclesQuery
            .builder()
            .build()).enqueue(object : ApolloCall.Callback<VehiclesQuery.Data>() {
            override fun onFailure(e: ApolloException) {
                LoggingService.sharedService.LogError("Apollo service failed: ${e.localizedMessage}")
            }
            override fun onResponse(response: Response<VehiclesQuery.Data>) {
                processDriverQuery(response)
            }
        })
    }

    fun subscribeOnlineUsers() {
        // Each call replaces both stored properties with a new query and a new call.
        onlineUsersSubscriptionQuery = ServicesSubscription.builder()
            .serviceIds(listOf(CoreVehicleDriverService.instance.serviceId))
            .build()

        onlineUsersSubscription = KOKHTTPGQL.instance.apolloClient().subscribe(onlineUsersSubscriptionQuery!!)
            onlineUsersSubscription?.execute(object : ApolloSubscriptionCall.Callback<ServicesSubscription.Data> {

            override fun onFailure(e: ApolloException) {
                onlineUsersSubscription?.cancel()
                // The failure callback runs on a client worker thread; the one-second delayed
                // restart is posted to the main thread, so that thread is not held.
                Handler(Looper.getMainLooper()).postDelayed({ restartScheduler() }, 1000)
            }

            override fun onResponse(response: Response<ServicesSubscription.Data>) {
                processDriverSubscription(response)
            }

            override fun onConnected() {
                wSConnected()
            }

            override fun onTerminated() {
                wSTerminated()
            }

            override fun onCompleted() {
                wSCompleted()
            }
        })
    }

    fun wSConnected() {}
    fun wSTerminated() {}
    fun wSCompleted() {}
    /**
     * Called one second after a subscription failure; the default does nothing, so an implementer
     * that does not override it gets no restart.
     */
    fun restartScheduler() {}

    /**
     * onResponse forwards every response unchanged, so a response carrying GraphQL errors also
     * arrives here.
     */
    fun processDriverQuery(response: Response<VehiclesQuery.Data>) {}
    fun processDriverSubscription(response: Response<ServicesSubscription.Data>) {}
}
