/*
 * Enables the send button only while the answer text, with leading and trailing whitespace
 * trimmed, is not empty, checking again on every change.
 */
package io.syvorix.safe360_2.ui.component.question

import android.widget.Button
import io.syvorix.safe.R
import io.syvorix.safe360_2.util2.SimpleTextWatcher

class AnswerTextWatcher(val activity: QuestionActivity) : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            activity.findViewById<Button>(R.id.btn_send).setEnabled(s.toString().trim().length > 0)
        }

    }
