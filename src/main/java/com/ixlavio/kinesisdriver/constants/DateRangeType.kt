package com.ixlavio.kinesisdriver.constants

/**
 * Exactly these six: getDateFromRange has a when over them without an else.
 */
enum class DateRangeType {
    /**
     * Names are lower case, unlike the other enums in this package, and valueOf matches case
     * exactly.
     */
    today,
    yesterday,
    sevendays,
    thirtydays,
    custom,
    unknown
}
