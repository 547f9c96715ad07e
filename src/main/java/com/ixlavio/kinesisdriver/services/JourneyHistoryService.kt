/*
 * Exposes one shared instance through getInstance and holds no state.
 */
package com.ixlavio.kinesisdriver.services

class JourneyHistoryService {

    companion object {
        private val instance = JourneyHistoryService()
        fun getInstance() = instance
    }

}
