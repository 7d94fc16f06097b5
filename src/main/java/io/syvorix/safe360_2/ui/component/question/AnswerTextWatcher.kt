package io.syvorix.safe360_2.ui.component.question

import android.widget.Button
import io.syvorix.safe360_2.ViewIds
import io.syvorix.safe360_2.util2.SimpleTextWatcher

class AnswerTextWatcher(val activity: QuestionActivity) : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Send is enabled only when the answer contains a non-whitespace character.
            activity.findViewById<Button>(ViewIds.btn_send).setEnabled(s.toString().trim().length > 0)
        }

    }
