/*
 * Declares the screen ids as one enum in a fixed order, from No_Fragment first to Test last, with
 * no fields or methods.
 */
package com.ixlavio.kinesisdriver.constants

/**
 * Screen ids. The name is the fragment's tag and back-stack name; the ordinal goes into each
 * fragment's arguments.
 */
enum class Fragments {
    /**
     * No_Fragment has ordinal 0. The 35 entries run from 0 to 34, so inserting or reordering an
     * entry changes the ordinal of every entry after it.
     */
    No_Fragment,
    Login_Fragment,
    GDPR_Fragment,
    Customer_Select,
    Main_Menu,
    Live_Map,
    ETA,
    Find_My_Vehicle,
    Street_View,
    Privacy_Fragment,
    Contact_Us,
    Journey_History_Date_Picker_Fragment,
    Journey_History,
    Journey_Days,
    Journey_History_Individual_Picker_Fragment,
    Journey_Map,
    Driver_Journey_History,
    Personal_Business_Mileage_Date_Picker_Fragment,
    Personal_Business_All_Mileage,
    Personal_Business_Mileage_Day_Fragment,
    Mileage_Map_Fragment,
    Driver_Performance_Date_Picker,
    Driver_Performance,
    Driver_Performance_Breakdown,
    Driver_Performance_Event_Selector,
    Driver_Performance_Event_Item_Selector,
    Driver_Performance_Idling_Item_Selector,
    Driver_Performance_Speed_Selector,
    Driver_Performance_Speed_Excess_Selector,
    Driver_Performance_Speed_Item_Selector,
    Driver_Performance_Event_Map,
    Driver_Performance_Event_StreetView,
    Driver_Performance_Speeding_Date_Picker,
    Driver_Performance_Speeding,
    Test
}
