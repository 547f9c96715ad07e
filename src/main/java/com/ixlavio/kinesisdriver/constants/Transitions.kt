package com.ixlavio.kinesisdriver.constants

/**
 * How a fragment slides in when navigated to.
 */
enum class Transitions {
    /**
     * None means the fragment appears without any slide animation.
     */
    None,
    InFromLeft,
    InFromRight
}
