package com.ixlavio.kinesisdriver.services

import com.ixlavio.kinesisdriver.database.entities.Setting
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity

/**
 * Saves one setting; insertSetting replaces any row with the same key.
 */
class WriteSettingJob(val setting: Setting) : Runnable {
    /**
     * When queued through singleThreadAsync, jobs run in order, so the last setting queued for a
     * key is the one kept.
     */
    override fun run() {
        KinesisDriverActivity.database.settingDao().insertSetting(setting)
    }
}
