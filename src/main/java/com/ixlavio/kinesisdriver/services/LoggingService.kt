package com.ixlavio.kinesisdriver.services

import android.util.Log as AndroidLog

/**
 * The app's log, written to android.util.Log. Reached as LoggingService.sharedService and as
 * LoggingService.getSharedService().
 */
class LoggingService {
    companion object {
        private const val TAG = "WRD"
        // Logcat cuts an entry at about 4000 characters
        private const val MAX_ENTRY = 4000

        /**
         * JvmField lets Java read it as a field; getSharedService returns the same instance.
         */
        @JvmField val sharedService = LoggingService()
        fun getSharedService() = sharedService

        fun LogLongEntry(service: LoggingService, entry: String) {
            service.LogLongEntry(entry)
        }
    }

    fun Log(entry: String) {
        AndroidLog.d(TAG, entry)
    }

    fun LogError(entry: String?) {
        // A null entry is logged as the text "null".
        AndroidLog.e(TAG, entry.toString())
    }

    fun LogNetwork(entry: String) {
        AndroidLog.i(TAG, entry)
    }

    fun LogList(entry: String) {
        AndroidLog.v(TAG, entry)
    }

    /**
     * Long replies are written in pieces, so none is cut off.
     */
    fun LogLongEntry(entry: String) {
        // A 9000-character entry becomes three entries of 4000, 4000 and 1000; an empty entry
        // writes nothing.
        entry.chunked(MAX_ENTRY).forEach { AndroidLog.d(TAG, it) }
    }
}
