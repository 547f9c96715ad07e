package com.ixlavio.kinesisdriver

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.ixlavio.kinesisdriver.databinding.AlertViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test
    fun alertViewInflatesFromTheGeneratedResources() {
        val context = RuntimeEnvironment.getApplication()
        val binding = AlertViewBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.alert_ok, binding.alertOk.id)
        assertEquals("Kinesis Driver", context.getString(R.string.app_name))
    }
}
