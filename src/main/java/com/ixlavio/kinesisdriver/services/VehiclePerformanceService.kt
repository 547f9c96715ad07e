/*
 * Holds one eagerly created VehiclePerformanceService, reachable only through getInstance.
 */
package com.ixlavio.kinesisdriver.services

class VehiclePerformanceService {
    companion object {
        private val instance: VehiclePerformanceService = VehiclePerformanceService()

        fun getInstance(): VehiclePerformanceService {
            return instance
        }
    }
}
