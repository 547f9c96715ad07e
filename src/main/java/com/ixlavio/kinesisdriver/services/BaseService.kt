package com.ixlavio.kinesisdriver.services

/**
 * Gives a service the shared log and the screen metrics.
 */
open class BaseService {
    /**
     * Looked up on each access, so every service writes to the one shared log.
     */
    val log: LoggingService
        get() {
            return LoggingService.getSharedService()
        }
    val display: DisplayService
        get() {
            return DisplayService.getInstance()
        }
}
