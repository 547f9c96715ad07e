/*
 * Exposes one shared instance through getInstance and holds no state.
 */
package com.ixlavio.kinesisdriver.services

class DriverPerformanceService {
    companion object {
        private val instance = DriverPerformanceService()
        fun getInstance() = instance
    }

}
