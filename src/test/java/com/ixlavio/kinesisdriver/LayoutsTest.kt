package com.ixlavio.kinesisdriver

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /** Each of the 44 layouts with a binding class inflates from aapt's resources and binds its views. */
    @Test
    fun everyBindingInflates() {
        val bindings = R.layout::class.java.fields.mapNotNull { field ->
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            try {
                Class.forName("com.ixlavio.kinesisdriver.databinding.${name}Binding")
            } catch (e: ClassNotFoundException) {
                // Layouts with no binding class are left out of the count.
                null
            }
        }
        // Fixed count, so adding or removing a bound layout must update it.
        assertEquals(44, bindings.size)
        val failures = bindings.mapNotNull { binding ->
            // a fresh activity each time: a <fragment> id may be inflated once per activity
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            try {
                binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater) as ViewBinding
                null
            } catch (e: Exception) {
                "${binding.simpleName}: ${e.cause ?: e}"
            }
        }
        // Compared with "" so a failure lists every broken binding at once.
        assertEquals("", failures.joinToString("\n"))
    }
}
