package com.ixlavio.kinesisdriver.models.directions

/**
 * Data starts null when the parsed input carries no data field.
 */
data class GoogleResponse(
        private var data: Data? = null
) {
    // Falls back to an empty Data when none was parsed
    fun getData(): Data {
        // A fresh Data is returned on each call while data is null, so changes to it are lost.
        return data ?: Data()
    }

    fun setData(data: Data) {
        this.data = data
    }

    override fun toString(): String {
        return super.toString() + ", data: " + data
    }
}
