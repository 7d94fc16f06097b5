/*
 * Screen that asks a survey question, with the answer field inside a bottom sheet, and sends the
 * answer. onCreate reads the day count from the intent, wires the listeners in initUI, then
 * decodes the stored JWT into userDataJWT. The listener classes read these internal fields and the
 * injected surveyUseCase back through the activity. Leaving, by back or after a send result, opens
 * SplashActivity with the isSurveyWorkerNotification extra and finishes this screen.
 */
package io.syvorix.safe360_2.ui.component.question

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.FacebookSdk
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.data.user.UserDataJWT
import io.syvorix.safe360_2.ui.base.BaseActivity
import io.syvorix.safe360_2.ui.component.authorization.splash.SplashActivity
import io.syvorix.safe360_2.usecase.survey.SurveyUseCase
import io.syvorix.safe360_2.util2.JwtUtils
import io.syvorix.safe360_2.utils.SafeControlPreferences
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.support.keyboard.KeyboardHelper
import java.util.Objects
import javax.inject.Inject
import kotlin.jvm.internal.Ref

@Identifiable(id = R.layout.activity_question)
class QuestionActivity : BaseActivity() {

    /**
     * Sent with the survey. It defaults to 3 when the intent has no daysWithoutUsing extra.
     */
    internal var daysWithoutUsing = 0

    @set:Inject
    var prefs: SafeControlPreferences? = null
    @set:Inject
    var surveyUseCase: SurveyUseCase? = null

    /**
     * Cleared by AnswerTouchListener after its one-time setup on the first touch.
     */
    internal var isFirstTouch = true

    internal var userDataJWT: UserDataJWT? = null

    override fun initDagger() {
        // Reaches the application object through FacebookSdk's application context and injects the
        // @Inject setters, prefs and surveyUseCase, into this activity.
        val safeControlApplication = FacebookSdk.getApplicationContext() as SafeControlApplication
        safeControlApplication.apiClient.inject(this)
    }

    override fun onBackPressed() {
        val intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("isSurveyWorkerNotification", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun initPresenter() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        daysWithoutUsing = intent!!.getIntExtra("daysWithoutUsing", 3)
        initUI()
        // userDataJWT is read with a null-safe call in SendClickListener, so a null result leaves
        // the survey's userId null.
        userDataJWT = JwtUtils.parseSessionPayload(prefs!!.jwtToken, this@QuestionActivity)
    }

    private fun initUI() {
        setToolbarUpIndicator(R.drawable.ic_back)
        val bottomSheet = findViewById<ConstraintLayout>(R.id.bottom_sheet)

        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // The field starts unfocusable with no cursor. QuestionSheetCallback turns focus and the
        // cursor on when the sheet expands.
        findViewById<EditText>(R.id.edt_answer).setCursorVisible(false)
        findViewById<EditText>(R.id.edt_answer).setFocusableInTouchMode(false)
        findViewById<EditText>(R.id.edt_answer).setFocusable(false)
        val keyboardHelper = KeyboardHelper(Objects.requireNonNull(findViewById<EditText>(R.id.edt_answer)))
        // These three holders are shared with QuestionSheetCallback, which rewrites them on every
        // slide.
        val collapseRatio = Ref.FloatRef()
        val widthRatio = Ref.FloatRef()
        val heightRatio = Ref.FloatRef()
        bottomSheetBehavior.setBottomSheetCallback(QuestionSheetCallback(this, keyboardHelper, collapseRatio, widthRatio, heightRatio))

        findViewById<EditText>(R.id.edt_answer).addTextChangedListener(AnswerTextWatcher(this))

        val callback = SurveyResultCallback(this)
        findViewById<Button>(R.id.btn_send).setOnClickListener(SendClickListener(this, callback))

        findViewById<EditText>(R.id.edt_answer).setOnClickListener(SheetToggleListener(bottomSheetBehavior))

        findViewById<EditText>(R.id.edt_answer).setOnTouchListener(AnswerTouchListener(this, keyboardHelper))
    }
}
