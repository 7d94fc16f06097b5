/*
 * Hosts the screen for entering an emailed verification code. Helper listeners and observers get
 * this fragment passed in and reach its views and fields directly. The view model's success,
 * loading and error data drive CodeVerifiedObserver, ProgressObserver and CodeErrorObserver. A
 * Handler runs the resend timer task, which is posted when the screen opens and again on each
 * resend, and is cleared when the view is destroyed.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.view.View
import androidx.lifecycle.ViewModelProviders
import io.syvorix.safe.R
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.util2.UserPreferences
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.support.keyboard.KeyboardHelper
import kotlinx.android.synthetic.main.fragment_input_code.*
import java.util.Objects

@Identifiable(id = R.layout.fragment_input_code)
class InputCodeFragment : BasePageFragment() {

    /**
     * Null until onActivityCreated. CodeVerifiedObserver reads it with non-null assertions.
     */
    var prefs: UserPreferences? = null
    private var email: String? = null
    private var keyboardManager: KeyboardHelper? = null
    internal lateinit var inputCodeViewModel: EmailFlowViewModel
    internal var activity: EmailActivity? = null
    /**
     * One-shot gate on the button fade in progressState. Observers set it, and progressState
     * resets it to true.
     */
    internal var isVisible: Boolean? = true
    internal var startTime = 60
    internal val timerHandler = Handler()
    internal val timerRunnable = ResendTimerTask(this)
    private val abstractTextWatcher = CodeTextWatcher(this)

    /**
     * initUi must run before setUpViewModel, because it sets activity, which the observers and
     * listeners assert is non-null. onResume relies on keyboardManager being set here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        prefs = UserPreferences(getActivity()!!)
        initUi()
        setUpViewModel()
        keyboardManager = KeyboardHelper(Objects.requireNonNull<View>(view))
    }

    /**
     * Drops pending timer callbacks so the timer task does not run after the fragment's views are
     * gone.
     */
    override fun onDestroyView() {
        timerHandler.removeCallbacksAndMessages(null)
        stopTimer()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        keyboardManager!!.hideKeyboard()
    }

    /**
     * Passing true disables the button, hides the keyboard, fades the button to alpha 0 and scales
     * the progress indicator to full size. Passing false reverses the alpha and scale. The button
     * stays disabled or enabled even when the fade is skipped.
     */
    internal fun progressState(visible: Boolean) {
        btn_sign_up_code!!.isEnabled = !visible
        if (isVisible!!) {
            btn_sign_up_code!!
                .animate()
                .alpha((if (visible) 0 else 1).toFloat())
                .setDuration(200)
                .start()
        }
        if (visible) {
            keyboardManager!!.hideKeyboard()
        }
        cpb_progress!!
            .animate()
            .scaleX((if (visible) 1 else 0).toFloat())
            .scaleY((if (visible) 1 else 0).toFloat())
            .setDuration(300)
            .start()
        // Resetting here means a false set by an observer suppresses only one fade.
        isVisible = true
    }


    private fun initUi() {
        setToolbarIcon(false)
        setupToolbarPadding()

        edt_code!!.run {
            // AllCaps upper-cases typed letters, and LengthFilter(5) caps the length that
            // CodeTextWatcher treats as complete.
            filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(5))
            setAllCaps(true)
            addTextChangedListener(abstractTextWatcher)
            requestFocus()
        }

        txt_time!!.visibility = View.VISIBLE
        btn_sign_up_code.setOnClickListener(SignUpClickListener(this))
        btn_resend.setOnClickListener(ResendClickListener(this))
        edt_code.onFocusChangeListener = ErrorClearFocusListener(this)
        activity = getActivity() as EmailActivity?
        arguments?.run {
            email = getString("email")
        }
        lbl_code!!.text = getString(R.string.lbl_verification_code_sent, email)
        // A zero delay starts the timer task on the next loop of the main thread.
        timerHandler.postDelayed(timerRunnable, 0)
        btn_resend!!.visibility = View.GONE
    }

    private fun setUpViewModel() {
        inputCodeViewModel = ViewModelProviders.of(this)
            .get(EmailFlowViewModel::class.java)

        inputCodeViewModel.successLiveData
            .observe(this, CodeVerifiedObserver(this))
        inputCodeViewModel.loadingLiveData
            .observe(this, ProgressObserver(this))
        inputCodeViewModel.getError()
            .observe(this, CodeErrorObserver(this))
    }

    private fun stopTimer() {
        timerHandler.removeCallbacksAndMessages(null)
    }

    companion object {

        fun newInstance(): InputCodeFragment =
            InputCodeFragment()

        /**
         * Splits seconds into minutes and remainder by integer division. For example, 125 gives 2
         * and 5, and 59 gives 0 and 59.
         */
        fun toMinutesAndSeconds(currentSeconds: Int): IntArray {
            val minutes = currentSeconds / 60
            val seconds = currentSeconds - minutes * 60
            return intArrayOf(minutes, seconds)
        }
    }
}
