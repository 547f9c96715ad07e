package com.ixlavio.kinesisdriver.models.driverperformance

/**
 * This class represents the mobile document of a driver performance report
 * It's the top level item, the data container
 *
 */
data class DetailedReport(
        // Data container
        var data: DetailedReportData = DetailedReportData(),
        // The measurement unit used for speed
        var distance_unit: String = "MPH"
)
