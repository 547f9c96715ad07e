package com.ixlavio.kinesisdriver

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixlavio.kinesisdriver.stubs.BackendStandIn
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import com.ixlavio.kinesisdriver.views.customViews.TitledCancellableEditText
import java.io.File
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the app as its host does here: KinesisDriverActivity in Robolectric, against the backend stand-in. */
object AppRun {
    /**
     * Returned already started; the caller shuts it down.
     */
    fun server() = BackendStandIn().apply { start() }

    /**
     * setup() takes the activity through create, start and resume.
     */
    fun launch(): KinesisDriverActivity = Robolectric.buildActivity(KinesisDriverActivity::class.java).setup().get()

    /**
     * Lets the main looper run the app's posted work until [done]: network replies come from other threads, and
     * the app's clock moves on with real time, so delayed work runs too.
     */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Moves the looper clock on 20 ms and runs every task due by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // Gives other threads real time to post their replies.
            Thread.sleep(20)
        }
    }

    /** The texts of the shown TextViews (buttons and fields included), in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        // isShown is false when any ancestor is hidden, so a hidden subtree adds nothing.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        // The hint counts only when the text is blank, as an empty field shows it.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }, view.hint?.toString()?.takeIf { view.text.isNullOrBlank() && it.isNotBlank() })
        else -> emptyList()
    }

    /**
     * Types the email and password into Login and taps Log in, as a user does. Login refills its fields from the
     * stored settings on the app's background executor; typing waits until those reads are back, as a user's would.
     */
    fun signIn(activity: KinesisDriverActivity, email: String, password: String) {
        // With reads still running, a late refill could overwrite the typed text.
        waitUntil { activity.findViewById<View>(R.id.loginbutton)?.isShown == true && backgroundReads.activeCount == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TitledCancellableEditText>(R.id.email_field).edit.setText(email)
        activity.findViewById<TitledCancellableEditText>(R.id.password_field).edit.setText(password)
        activity.findViewById<View>(R.id.loginbutton).performClick()
    }

    /**
     * Reached by reflection, so the field name must follow the helpers file.
     */
    private val backgroundReads = Class.forName("com.ixlavio.kinesisdriver.helpers.AsyncHelperKt")
        .getDeclaredField("sharedExecutor").apply { isAccessible = true }.get(null) as ThreadPoolExecutor

    fun screenshot(activity: KinesisDriverActivity, file: File) {
        val root = activity.window.decorView
        // The decor view must be laid out: a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
