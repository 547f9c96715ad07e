package com.ixlavio.kinesisdriver.models.individual

import com.ixlavio.kinesisdriver.constants.Fragments

/**
 * Model to make displaying the correct fragment easier to handle
 */
data class FragmentModel(
        var fragment: Fragments,
        var title: String = ""
)
