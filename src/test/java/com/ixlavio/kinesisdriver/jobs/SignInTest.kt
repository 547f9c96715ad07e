/*
 * Walks the sign-in flow under Robolectric against the server from AppRun.server(): signing in,
 * choosing a customer, the main menu, back, home and breadcrumbs, logout, an expired session and
 * the privacy notice. Screens are identified by fragment tag. go taps a view and then waits until
 * the fragment with the given tag is resumed, so each navigation step is both an action and a
 * check. Results are read from visible texts, the app's settings, its SQLite database, a private
 * field of KOKHTTPGQL by reflection, and Robolectric's latest dialog.
 */
package com.ixlavio.kinesisdriver.jobs

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import com.ixlavio.kinesisdriver.AppRun
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.communications.KOKHTTPGQL
import com.ixlavio.kinesisdriver.constants.SettingsConstants.SettingsKeys
import com.ixlavio.kinesisdriver.services.SettingService
import com.ixlavio.kinesisdriver.stubs.BackendStandIn
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import com.ixlavio.kinesisdriver.views.customViews.TitledCancellableEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign in, choose a customer, main menu, back/home/breadcrumbs, log out, session expiry, privacy notice (issue 12). */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val server = AppRun.server()

    @After
    fun stop() = server.shutdown()

    /**
     * A fragment counts as the current screen only once resumed; one that is merely added or sits
     * in the back stack gives false.
     */
    private fun on(a: KinesisDriverActivity, screen: String) = a.supportFragmentManager.findFragmentByTag(screen)?.isResumed == true
    private fun go(a: KinesisDriverActivity, id: Int, screen: String) { a.findViewById<View>(id).performClick(); AppRun.waitUntil { on(a, screen) } }
    /**
     * Reads through SettingService's shared instance; callers poll it with waitUntil where a write
     * may still be pending.
     */
    private fun setting(key: SettingsKeys) = SettingService.instance.readStringJob(key)
    /**
     * Queries the activity's static database and returns the first column of the first row; on an
     * empty result getString fails the test.
     */
    private fun one(sql: String) = KinesisDriverActivity.database.query(sql, null).use { it.moveToFirst(); it.getString(0) }
    /**
     * The inner edit of the custom field, whose text and compound drawables the tests read.
     */
    private fun field(a: KinesisDriverActivity, id: Int) = a.findViewById<TitledCancellableEditText>(id).edit
    private fun alertText(a: KinesisDriverActivity) = a.findViewById<TextView>(R.id.alert_text).takeIf { a.findViewById<View>(R.id.alert_view).isShown }?.text?.toString()
    /**
     * Takes the newest dialog Robolectric recorded and returns its message only if it is a
     * platform AlertDialog still showing; a dismissed or other dialog gives null.
     */
    private fun dialogText(a: KinesisDriverActivity) = (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing }
        ?.let { shadowOf(it).message?.toString() }

    /**
     * Users with several customers pass Customer_Select instead of the default Main_Menu.
     */
    private fun signInTo(a: KinesisDriverActivity, name: String, screen: String = "Main_Menu") {
        AppRun.signIn(a, "$name@example.com", "$name-pass")
        AppRun.waitUntil { on(a, screen) }
    }

    @Test
    fun signInWithOneCustomerOpensTheMainMenuAndLogoutRefillsTheFields() {
        val a = AppRun.launch()
        signInTo(a, "ann")
        // Texts are gathered from the whole window, so the tile labels match wherever they sit.
        val texts = AppRun.visibleTexts(a.window.decorView)
        assertTrue(texts.containsAll(listOf("Live map", "Journey history", "Driver performance", "Private / business miles", "Privacy")))
        assertTrue(a.findViewById<View>(R.id.main_button_privacy).isShown)
        // the settings are written on the app's background queue
        AppRun.waitUntil { setting(SettingsKeys.Customer_ID) == "CUST1" && setting(SettingsKeys.Pass) == "ann-pass" }
        // The signed-in user, customer and driver are stored locally; each query reads the first
        // row only.
        assertEquals("Ann", one("select user_first_name from User"))
        assertEquals("Acme Fleet", one("select customer_name from Customer"))
        assertEquals("CUST1", one("select customer_id from Driver"))
        go(a, R.id.left_nav_button, "Login_Fragment")    // the logout button
        // After logout the login fields must be filled again with the last user's email and
        // password.
        AppRun.waitUntil { field(a, R.id.password_field).text.toString() == "ann-pass" && field(a, R.id.email_field).text.toString() == "ann@example.com" }
    }

    @Test
    fun signInWithSeveralCustomersMakesTheTappedCustomerCurrent() {
        val a = AppRun.launch()
        signInTo(a, "bob", "Customer_Select")
        val list = a.findViewById<ListView>(android.R.id.list)
        AppRun.waitUntil { list.adapter?.count == 2 }
        // Found by text, not position, then clicked with the row view, position and adapter id the
        // item-click listener needs.
        val acme = (0 until 2).first { AppRun.visibleTexts(list.getChildAt(it)).contains("Acme Fleet") }
        list.performItemClick(list.getChildAt(acme), acme, list.adapter.getItemId(acme))
        AppRun.waitUntil { on(a, "Main_Menu") }
        assertEquals("CUST1", setting(SettingsKeys.Customer_ID))
        assertTrue(a.findViewById<View>(R.id.main_button_privacy).isShown)   // bob has privacy through his driver_app group
        // Reads KOKHTTPGQL's private token by reflection; choosing Acme Fleet must leave
        // "gql-acme" as the client's token.
        assertEquals("gql-acme", KOKHTTPGQL::class.java.getDeclaredField("token").apply { isAccessible = true }.get(KOKHTTPGQL.instance))
        go(a, R.id.left_nav_button, "Customer_Select")   // back, not logout, for a user with several customers
        go(a, R.id.left_nav_button, "Login_Fragment")    // the logout button
    }

    @Test
    fun loginRefusesEmptyFieldsWrongPasswordAndFleetManagers() {
        (server.data.users as MutableList).add(BackendStandIn.UserData(5, "eve@example.com", "eve-pass", "Eve", "Manager", customers = listOf("CUST1")))
        // eve is added before launch with a customer but no driver_id or permissions, and is
        // expected to be refused with fleetmanagererror.
        val a = AppRun.launch()
        // An empty password is refused without a request: the error icon shows on the password
        // field only and no dialog opens.
        AppRun.signIn(a, "ann@example.com", "")
        assertNotNull(field(a, R.id.password_field).compoundDrawables[2])   // the field's error icon
        assertNull(field(a, R.id.email_field).compoundDrawables[2])
        assertNull(dialogText(a))
        AppRun.signIn(a, "ann@example.com", "wrong")
        // A wrong password needs a server round trip, so the dialog is awaited before its message
        // is checked.
        AppRun.waitUntil { dialogText(a) != null }
        assertEquals(a.getString(R.string.error_username_password_incorrect), dialogText(a))
        // Dismissed so that this dialog does not answer the later dialogText checks.
        ShadowDialog.getLatestDialog().dismiss()
        AppRun.signIn(a, "eve@example.com", "eve-pass")
        AppRun.waitUntil { alertText(a) != null }
        assertEquals(a.getString(R.string.fleetmanagererror), alertText(a))
        // The refused user stays on the login screen.
        assertTrue(on(a, "Login_Fragment"))
    }

    @Test
    fun userWithNoVehicleAfterAnotherUserSeesTheNoVehiclesAlertAndALockedPrivacyTile() {
        val a = AppRun.launch()
        signInTo(a, "ann")
        go(a, R.id.left_nav_button, "Login_Fragment")
        AppRun.waitUntil { field(a, R.id.password_field).text.toString() == "ann-pass" }
        // dan signs in on the same activity after ann has logged out; he gets no_vehicles, and
        // privacy_locked replaces the privacy tile.
        signInTo(a, "dan")
        AppRun.waitUntil { alertText(a) != null }
        assertEquals(a.getString(R.string.no_vehicles), alertText(a))
        assertFalse(a.findViewById<View>(R.id.main_button_privacy).isShown)
        assertTrue(a.findViewById<View>(R.id.privacy_locked).isShown)
    }

    @Test
    fun backHomeAndBreadcrumbsFollowThePath() {
        val a = AppRun.launch()
        signInTo(a, "ann")
        go(a, R.id.main_button_live_map, "Live_Map")
        // Back from Live_Map returns straight to the menu.
        a.onBackPressed()
        AppRun.waitUntil { on(a, "Main_Menu") }
        go(a, R.id.main_button_jh, "Journey_History_Date_Picker_Fragment")
        go(a, R.id.sevenday_button, "Journey_Days")
        // The breadcrumb button opens the crumb menu without leaving Journey_Days.
        go(a, R.id.breadcrumb_button, "Journey_Days")
        val crumbs = a.findViewById<ViewGroup>(R.id.breadcrumb_menu_space)
        // One numbered crumb is listed, for the journey history step.
        assertEquals(listOf("1.", "Journey history"), AppRun.visibleTexts(crumbs))
        // Tapping the first crumb's container goes back to the date picker.
        crumbs.getChildAt(0).findViewById<View>(R.id.personal_business_container).performClick()
        AppRun.waitUntil { on(a, "Journey_History_Date_Picker_Fragment") }
        assertTrue(a.findViewById<View>(R.id.swipe_space).isShown)   // the screen's header is back
        a.onBackPressed()
        AppRun.waitUntil { on(a, "Main_Menu") }
        // Each remaining tile opens its screen, and the right nav button brings back the menu.
        for ((tile, screen) in listOf(R.id.main_button_dp to "Driver_Performance_Date_Picker",
                R.id.main_button_mileage to "Personal_Business_Mileage_Date_Picker_Fragment", R.id.main_button_privacy to "Privacy_Fragment")) {
            go(a, tile, screen)
            go(a, R.id.right_nav_button, "Main_Menu")    // home
        }
    }

    @Test
    fun anExpiredSessionReturnsToLoginWithTheSessionExpiredAlert() {
        val a = AppRun.launch()
        signInTo(a, "ann")
        server.shutdown(); server.start()                // the stand-in forgets every token
        go(a, R.id.main_button_jh, "Journey_History_Date_Picker_Fragment")
        // The request made by the seven-day button fails with the old session, so the app lands on
        // login instead of Journey_Days.
        go(a, R.id.sevenday_button, "Login_Fragment")
        AppRun.waitUntil { dialogText(a) != null }
        assertEquals(a.getString(R.string.session_expired), dialogText(a))
    }

    @Test
    fun thePrivacyNoticeOpensFromLoginAndItsCrossClosesIt() {
        val a = AppRun.launch()
        AppRun.waitUntil { on(a, "Login_Fragment") }
        go(a, R.id.gdpr_button, "GDPR_Fragment")
        // Robolectric's WebView shadow records the last URL loaded, which must be the gdpr_url
        // string.
        assertEquals(a.getString(R.string.gdpr_url), shadowOf(a.findViewById<WebView>(R.id.gdpr_view)).lastLoadedUrl)
        // The right nav button is the notice's cross.
        go(a, R.id.right_nav_button, "Login_Fragment")
    }
}
