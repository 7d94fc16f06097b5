/*
 * Runs the people search after each edit of the search text, waiting 150 ms so that fast typing
 * leads to one filter pass.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import android.text.Editable;
import android.view.View;

import io.syvorix.safe360_2.util2.SimpleTextWatcher;

class PeopleSearchWatcher extends SimpleTextWatcher {
    final PeopleFragment fragment;

    PeopleSearchWatcher(PeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Clears every pending callback on the fragment's handler, so typing "a" and then "ab"
        // within 150 ms filters only "ab".
        fragment.mHandler.removeCallbacksAndMessages(null);
        fragment.ivBtnSearchClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        // Debounce filtering while the user is typing
        fragment.mHandler.postDelayed(
            () -> {
                // Skipped once the fragment is no longer attached to an activity.
                if (fragment.getActivity() != null)
                    fragment.adapter.getFilter().filter(s.toString().toLowerCase());
            },
            150L
        );
    }
}
