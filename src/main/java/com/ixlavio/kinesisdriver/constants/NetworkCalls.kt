package com.ixlavio.kinesisdriver.constants

/**
 * Tag of the request in flight, so a screen with several calls knows which reply it is parsing.
 */
enum class NetworkCalls {
    /**
     * No_Call means no request is in flight, so no reply is expected.
     */
    No_Call,
    Login,
    Get_Address,
    Get_Address_Live_Map,
    Get_Positions,
    Get_Stations,
    Get_Telematics,
    Get_Telematics_Groups,
    Get_Directions,
    Get_History,
    Get_Individual_Journeys,
    Get_Company_Performance,
    Get_Event_Summary,
    Get_Event_Breakdown,
    Get_Last_7,
    Send_Comment,
    /**
     * Next_Journey and Previous_Journey share names with PrivacyPeriod entries but are a separate
     * type.
     */
    Next_Journey,
    Previous_Journey
}
