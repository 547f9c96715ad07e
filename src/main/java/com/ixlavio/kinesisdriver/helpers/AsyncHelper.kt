package com.ixlavio.kinesisdriver.helpers

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

// Daemon threads, so idle workers never keep the process alive
private val daemonThreads = ThreadFactory { Thread(it).apply { isDaemon = true } }
/**
 * Cached pool, so asyncExecutor calls may run at once and finish in any order.
 */
private val sharedExecutor: ExecutorService = Executors.newCachedThreadPool(daemonThreads)
// One thread, so queued work (database writes) runs in the order it was queued
private val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor(daemonThreads)
/**
 * Coroutines on this dispatcher share the thread and queue used by singleThreadAsync.
 */
private val singleThreadDispatcher: CoroutineDispatcher = singleThreadExecutor.asCoroutineDispatcher()

/**
 * Runs action on the shared background executor and hands its result to response on the main
 * thread.
 */
fun <T> asyncExecutor(action: () -> T, response: (T) -> Unit) {
    // If action throws, response is never called.
    sharedExecutor.execute {
        val result = action()
        // Posted to the main looper, so response may touch views.
        Handler(Looper.getMainLooper()).post { response(result) }
    }
}

fun singleThreadAsync(job: Runnable) {
    singleThreadExecutor.execute(job)
}

fun getSingleThreadDispatcher(): CoroutineDispatcher {
    return singleThreadDispatcher
}
