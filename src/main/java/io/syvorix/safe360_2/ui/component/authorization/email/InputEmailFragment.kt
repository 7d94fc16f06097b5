/*
 * Shows the email entry page of the authorization flow. After the activity is created, it wires
 * the button, focus and text listeners to the layout and then binds observers to an
 * EmailViewModel. The button's click listener submits the email through that view model. The host
 * activity is captured in onViewCreated and later read to choose between sign-up and sign-in.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.support.keyboard.KeyboardHelper
import io.syvorix.safe360_2.ui.base.BasePageFragment
import java.util.Objects

@Identifiable(id = R.layout.fragment_input_email)
class InputEmailFragment : BasePageFragment() {
    internal var activity: EmailActivity? = null
    internal var isVisible: Boolean? = true
    var keyboardManager: KeyboardHelper? = null
    lateinit var inputEmailViewModel: EmailViewModel

    private val abstractTextWatcher = EmailTextWatcher(this)

    fun isEmailValid(email : String) : Boolean {
        return !(!email.contains("@") || email.lastIndexOf(".")+1 == email.length
                || email.indexOf("@") >= email.lastIndexOf(".")-1 || email[email.indexOf("@") + 1] == '.')
    }

    private fun initUI() {
        setPageVisible(false)
        requireView().findViewById<Button>(R.id.btn_sign_up_email).setOnClickListener(SignUpClickListener2(this))
        requireView().findViewById<TextInputEditText>(R.id.edt_email).onFocusChangeListener = EmailFocusListener(this)
        keyboardManager = KeyboardHelper(Objects.requireNonNull(view))

        if(activity!!.isSignUp())
            requireView().findViewById<TextView>(R.id.lbl_email).text = getString(R.string.sign_up)
        else
            requireView().findViewById<TextView>(R.id.lbl_email).text = getString(R.string.sign_in)

        requireView().findViewById<TextInputEditText>(R.id.edt_email).addTextChangedListener(abstractTextWatcher)
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment, and every observer is
     * bound with the fragment as lifecycle owner.
     */
    private fun setUpViewModel(){
        inputEmailViewModel = ViewModelProviders.of(this).get(EmailViewModel::class.java)
        inputEmailViewModel.getSuccess().observe(this, EmailNavigationObserver(this))
        inputEmailViewModel.loading.observe(this, EmailProgressObserver(this))
        inputEmailViewModel.error.observe(this, EmailErrorObserver(this))
    }

    /**
     * initUI dereferences activity, which onViewCreated has already set, because a fragment's
     * onViewCreated runs before onActivityCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUI()
        setUpViewModel()
    }

    override fun onPause() {
        super.onPause()
        keyboardManager!!.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = getActivity() as EmailActivity?
    }

    /**
     * Sets the isVisible flag; the observers call it by this name.
     */
    fun setVisible(visible: Boolean?) {
        isVisible = visible
    }

    fun setPageVisible(visible: Boolean?) {
        isVisible = visible
    }

    fun getEmailActivity(): EmailActivity? = activity

    companion object {
        fun newInstance() : InputEmailFragment = InputEmailFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
