package com.ixlavio.kinesisdriver.constants

/**
 * Mixed_Mileage marks a day that holds both personal and business journeys.
 */
enum class MileageTypes {
    /**
     * None is no mileage type at all, apart from the three kinds below.
     */
    None,
    Business_Mileage,
    Personal_Mileage,
    Mixed_Mileage
}
