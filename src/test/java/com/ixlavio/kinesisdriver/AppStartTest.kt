package com.ixlavio.kinesisdriver

import android.view.View
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (the README's start command runs this): the backend stand-in, then KinesisDriverActivity,
 * which opens Login. Prints the screen's visible texts and writes a PNG of it to -Dstart.png (default
 * target/start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun startShowsTheLoginScreen() {
        // Started before the activity; the finally block shuts it down even when an assertion
        // fails.
        val server = AppRun.server()
        try {
            val activity = AppRun.launch()
            AppRun.waitUntil { activity.findViewById<View>(R.id.loginbutton)?.isShown == true }
            val texts = AppRun.visibleTexts(activity.window.decorView)
            println("Screen texts: " + texts.joinToString(" | "))
            // A relative path resolves against the working directory.
            val png = File(System.getProperty("start.png") ?: "target/start.png")
            AppRun.screenshot(activity, png)
            println("Screenshot: " + png.absolutePath)
            assertTrue(activity.findViewById<View>(R.id.email_field).isShown)
            assertTrue(activity.findViewById<View>(R.id.password_field).isShown)
            // Compared with the string resource, so the test follows the text of R.string.login.
            assertTrue(texts.contains(activity.getString(R.string.login)))
        } finally {
            server.shutdown()
        }
    }
}
