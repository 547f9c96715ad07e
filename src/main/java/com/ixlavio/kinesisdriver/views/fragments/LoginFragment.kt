/*
 * Runs the login screen. attemptLogin checks the typed email and password and posts them as a form
 * to the login endpoint. The overridden parseSuccess and parseFailure callbacks handle the reply.
 * A reply with a token stores that token and the user ID, then requests the users endpoint. A
 * reply without a token is read as user data, and the login is then completed or refused. After a
 * successful login the entered credentials are saved to settings, so onResume can refill the
 * fields. A welcome panel then fades in and the screen navigates onward two seconds later.
 */
package com.ixlavio.kinesisdriver.views.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.communications.URLConstructor
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.SettingsConstants
import com.ixlavio.kinesisdriver.constants.Transitions
import com.ixlavio.kinesisdriver.database.entities.User
import com.ixlavio.kinesisdriver.helpers.LoginHelper
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_JSON
import com.ixlavio.kinesisdriver.helpers.showAlert
import com.ixlavio.kinesisdriver.models.user.LoginModel
import com.ixlavio.kinesisdriver.models.user.UsersModel
import com.ixlavio.kinesisdriver.services.SettingService
import com.ixlavio.kinesisdriver.views.customViews.TitledCancellableEditText
import com.ixlavio.kinesisdriver.views.fragments.base.BaseFragment
import okhttp3.FormBody

class LoginFragment : BaseFragment() {

    companion object {
        /**
         * The fragment ID is set directly on the instance, and its enum ordinal is also put in the
         * arguments under "index". For example, an enum constant declared third is stored as 2.
         */
        fun newInstance(index: Fragments) : LoginFragment {
            val bundle = Bundle()
            val loginFragment = LoginFragment()
            loginFragment.fragmentID = index
            bundle.putInt("index", index.ordinal)
            loginFragment.arguments = bundle
            return loginFragment
        }
    }

    override fun setNavColour() {
        mActivity?.darkNavigation()
    }

    /**
     * These views are assigned in onCreateView. Touching them earlier, or from a delayed callback
     * after the view is gone, throws on the uninitialised lateinit property.
     */
    lateinit var emailField : TitledCancellableEditText
    lateinit var passwordField : TitledCancellableEditText
    lateinit var loginLayout : LinearLayout
    lateinit var loginAnimation : LottieAnimationView
    lateinit var welcomeLayout : LinearLayout
    lateinit var driverName : TextView
    private var basicToken = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        super.onCreateView(inflater, container, savedInstanceState)

        setScreenName("Login");

        val view = inflater.inflate(R.layout.fragment_login, container, false)

        emailField = view.findViewById(R.id.email_field)
        passwordField = view.findViewById(R.id.password_field)
        val loginButton : Button = view.findViewById(R.id.loginbutton)
        val forgottenPassword : TextView = view.findViewById(R.id.forgotten_password)
        forgottenPassword.visibility = View.GONE
        loginLayout = view.findViewById(R.id.login_layout)
        welcomeLayout = view.findViewById(R.id.welcome_layout)
        driverName = view.findViewById(R.id.drivername)
        loginAnimation = view.findViewById(R.id.loginanimation)

        // The welcome panel starts fully transparent and only fades in from animateOutLoginLayout
        // after a user is accepted.
        welcomeLayout.alpha = 0f

        val gdprButton : TextView? = view.findViewById(R.id.gdpr_button)

        gdprButton?.setOnClickListener { goToGDPR() }


        // With the animation flag on, the form is both GONE and transparent, so animateLoginLayout
        // can make it visible and fade it in 3000 ms later. Without the flag, it is shown at full
        // opacity at once.
        if(resources.getBoolean(R.bool.should_use_login_animation))
        {
            Handler().postDelayed({
                animateLoginLayout()
            },3000)
            loginLayout.visibility = View.GONE
            loginLayout.alpha = 0f
        }
        else
        {
            loginLayout.visibility = View.VISIBLE
            loginLayout.alpha = 1f
        }

        // Field badges are only added in the animated layout variant.
        if(resources.getBoolean(R.bool.should_use_login_animation)) {
            emailField.setBadge(R.drawable.user)
            passwordField.setBadge(R.drawable.password)
        }

        emailField.setReturnKey(EditorInfo.IME_ACTION_NEXT)
        passwordField.setReturnKey(EditorInfo.IME_ACTION_DONE)
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

        // The keyboard's Next action moves focus to the password field. Any other action returns
        // false, leaving it to default handling.
        emailField.edit.setOnEditorActionListener { _, i, _ ->
            if(i == EditorInfo.IME_ACTION_NEXT)
            {
                passwordField.requestFocus()
                return@setOnEditorActionListener true
            }
            else
            {
                return@setOnEditorActionListener false
            }
        }
        // The keyboard's Done action hides the keyboard and submits, the same path as the login
        // button.
        passwordField.edit.setOnEditorActionListener { _, i, _ ->
            if(i == EditorInfo.IME_ACTION_DONE)
            {
                closeKBNoFocus()
                attemptLogin()
                return@setOnEditorActionListener true
            }
            else
            {
                return@setOnEditorActionListener false
            }
        }

        loginButton.setOnClickListener { attemptLogin() }
        return view
    }

    override fun checkCustomerID() {

    }

    override fun onResume() {
        super.onResume()
        closeIfNeeded()

        // These values are the trimmed credentials written by animateOutLoginLayout after the last
        // accepted login, so the form comes back pre-filled.
        settings.readString(SettingsConstants.SettingsKeys.Email_Address) { email ->
            emailField.setText(email)
        }

        settings.readString(SettingsConstants.SettingsKeys.Pass) { pass ->
            passwordField.setText(pass)
        }

        if(resources.getBoolean(R.bool.should_use_login_animation))
        {
            loginAnimation.playAnimation()
        }
        Handler().postDelayed({
            mActivity?.runOnUiThread {
            }
        }, 1000)
    }

    /**
     * Both fields are checked before returning, so two blank fields get two error marks. For
     * example, a blank email with a filled password marks only the email field and sends nothing.
     */
    private fun attemptLogin() {
        var cancel = false
        val emailText = emailField.text.trim()
        val passwordText = passwordField.text.trim()

        if (emailText.isBlank()) {
            emailField.setError("")
            cancel = true
        }
        if (passwordText.isBlank()) {
            passwordField.setError("")
            cancel = true
        }
        if(cancel){
            return
        }

        basicToken = LoginHelper().auth(emailText, passwordText)

        println("LOGIN: ${urlConstructor.login()}")

        // The credentials go as form fields "username" and "password". The token argument is empty
        // because no user token exists before login.
        val formBodyBuilder = FormBody.Builder()
        formBodyBuilder.add("username", emailText)
        formBodyBuilder.add("password", passwordText)

        PostNetworkRequest(urlConstructor.login(), formBodyBuilder.build(), MEDIA_TYPE_JSON, "")

        return
    }

    private fun forgotPassword()
    {

        callResetPassword()
    }

    override fun invalidToken() {
        invalidLoginUI()
    }

    override fun accountLocked(message: Int) {
        accountLockedLoginUI(message)
    }

    /**
     * The spinner is stopped before parsing, so the indicator clears whichever branch runs.
     */
    override fun parseSuccess(response: String) {
        log.LogLongEntry(response)
        stopSpinner()
        val model = gson.fromJson(response, LoginModel::class.java)

        // A non-empty token means the login step succeeded. A reply whose token is empty is
        // instead parsed as a users payload, and updateOrAdd gives the user passed on to
        // onLoginCompleted.
        if (model.token.isNotEmpty())  {

            // The token is kept on the shared URLConstructor with a "Token " prefix, so a token
            // "abc" becomes "Token abc". The users request then sends that value.
            URLConstructor.constructor.userToken = "Token ${model.token}"
            SettingService.instance.writeInt(SettingsConstants.SettingsKeys.User_ID, model.id)
            GetNetworkRequest(urlConstructor.users(), URLConstructor.constructor.userToken)
        } else {
            val model = gson.fromJson(response, UsersModel::class.java)
            val myUser = model.updateOrAdd()
            onLoginCompleted(myUser)
        }
        return
    }

    /**
     * Nothing happens if the fragment has no activity. A null user shows the incorrect-credentials
     * alert. A fleet manager gets an error and stays on this screen. Anyone else moves on to the
     * welcome animation. All UI work is posted to the activity's UI thread.
     */
    private fun onLoginCompleted(myUser: User?) {

        val activity = mActivity

        if (activity != null) {

            if (myUser != null) {
                activity.runOnUiThread {

                    if (core.isFleetManager()) {
                        showAlert(R.string.fleetmanagererror)
                    }
                    else {
                        animateOutLoginLayout(myUser)
                    }
                }
            } else {
                activity.runOnUiThread {
                    showAlert(R.string.error_username_password_incorrect)
                }
            }
        }

        return
    }

    /**
     * A null or blank service ID does not stop navigation. It only records the no-vehicles message
     * for the main menu to show. Single-customer users skip the customer selection screen.
     */
    private fun tryToLogIn() {
        val serviceId = core.getServiceId()
        if (serviceId == null || serviceId.isBlank())
        {
            core.mainMenuErrorToShow = R.string.no_vehicles
        }

        if (core.isASingleCustomerUser()) {
            navigateTo(Fragments.Main_Menu, Transitions.None)
        }
        else {
            navigateTo(Fragments.Customer_Select, Transitions.None)
        }
    }

    /**
     * Only the exact string "UPError" gives the plain credentials alert. Every other error goes
     * through invalidToken, which shows the same message with the app name as its title.
     */
    override fun parseFailure(error: String) {

        stopSpinner()

        if(error == "UPError")
        {
            val activity = mActivity

            if (activity != null) {
                activity.runOnUiThread {
                    showAlert(R.string.error_username_password_incorrect)
                }
            }
        }
        else {
            invalidToken()
        }
    }


    private fun invalidLoginUI()
    {
        val activity = mActivity

        if (activity != null)
        {
            activity.runOnUiThread {
                // Stuff that updates the UI
                showAlert(activity.window.context, R.string.app_name, R.string.error_username_password_incorrect)
                stopSpinner()
            }
        }
    }

    /**
     * message is a string resource ID. Any exception while building or showing the dialog is
     * swallowed, so stopSpinner still runs afterwards.
     */
    private fun accountLockedLoginUI(message: Int)
    {
        val activity = mActivity
        if (activity != null)
        {
            activity.runOnUiThread {
                try
                {
                    AlertDialog.Builder(activity.window.context)
                            .setMessage(message)
                            .setPositiveButton(activity.window.context.getString(R.string.ok))
                            { _, _ ->
                            }
                            .show()
                }
                catch (e: Exception)
                {
                    // Failures to show the dialog are ignored
                }

                stopSpinner()
            }
        }
    }

    /**
     * The view is made visible before the fade, because alpha animation has no visible effect on a
     * GONE view.
     */
    private fun animateLoginLayout()
    {
        loginLayout.visibility = View.VISIBLE
        loginLayout.animate().alpha(1f).setDuration(500)
    }

    /**
     * The trimmed credentials are saved only here, once a user is accepted. The name is shown as
     * first and last name joined by one space. The two panels cross-fade over 500 ms, and
     * navigation waits 2000 ms, leaving the welcome text on screen for about 1.5 s after the fade.
     */
    private fun animateOutLoginLayout(myUser: User)
    {
        val emailText = emailField.text.trim()
        val passwordText = passwordField.text.trim()
        settings.writeString(SettingsConstants.SettingsKeys.Email_Address, emailText)
        settings.writeString(SettingsConstants.SettingsKeys.Pass, passwordText)
        driverName.text = myUser.user_first_name + " " + myUser.user_last_name
        loginLayout.animate().alpha(0f).setDuration(500)
        welcomeLayout.animate().alpha(1f).setDuration(500)

        Handler().postDelayed({
            tryToLogIn()
        },2000)

    }


    /**
     * Opens the GDPR screen with no transition. It is reached from the optional gdpr_button, which
     * is only wired when the layout contains it.
     */
    private fun goToGDPR()
    {
        navigateTo(Fragments.GDPR_Fragment, Transitions.None)
    }


}
