package io.syvorix.safe360_2.ui.component.question;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe.R;

/**
 * The survey job: a signed-in user types an answer on the survey screen and sends it; the app
 * posts survey/post and the screen leaves after the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    @Test
    public void sendPostsTheSurvey() throws Exception {
        StandIn.signUp("survey-" + System.nanoTime() + "@test.example");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("daysWithoutUsing", 5);
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        String answer = "too many notifications " + System.nanoTime();
        ((EditText) question.findViewById(R.id.edt_answer)).setText(answer);

        question.findViewById(R.id.btn_send).performClick();

        StandIn.until("the screen to leave after the answer", question::isFinishing);
        // The REST stand-in logs every survey it accepted, with its sender.
        StandIn.until("survey/post to be accepted", () -> {
            try {
                String log = new String(Files.readAllBytes(Paths.get(System.getProperty("standin.log"))));
                return log.contains("\"text\":\"" + answer + "\"") && log.contains("\"daysWithoutUsing\":5");
            } catch (java.io.IOException e) {
                return false;
            }
        });
        assertTrue(question.isFinishing());
    }
}
