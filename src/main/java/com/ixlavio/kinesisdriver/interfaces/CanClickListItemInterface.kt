package com.ixlavio.kinesisdriver.interfaces

import com.ixlavio.kinesisdriver.constants.MileageTypes

/**
 * The mileage list adapters report a tapped row and a swipe that marks a row's journeys.
 */
interface CanClickListItemInterface {
    fun ListItemClicked(position: Int)
    fun RefreshView()
    /**
     * position is the swiped row; type is the mileage type given to all of its journeys.
     */
    fun SetAllJourneys(position: Int, type: MileageTypes)
}
