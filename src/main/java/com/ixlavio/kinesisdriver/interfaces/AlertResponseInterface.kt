package com.ixlavio.kinesisdriver.interfaces

/**
 * Receives the button pressed on an alert shown by KinesisDriverActivity.showAlert.
 */
interface AlertResponseInterface {
    /**
     * Called for the alert's positive button; negativeClicked for its negative one.
     */
    fun positiveClicked()
    fun negativeClicked()
}
