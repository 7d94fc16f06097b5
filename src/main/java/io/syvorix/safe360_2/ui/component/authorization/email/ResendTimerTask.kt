/*
 * Ticks a once-per-second countdown on InputCodeFragment's timer text. It formats
 * fragment.startTime as zero-padded minutes and seconds, so 1 and 5 give 01:05, then reschedules
 * itself through the fragment's timerHandler.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.view.View
import android.widget.Button
import android.widget.TextView
import io.syvorix.safe.R

class ResendTimerTask(private val fragment: InputCodeFragment) : Runnable {

    override fun run() {
        val mins = InputCodeFragment.toMinutesAndSeconds(fragment.startTime)[0]
        val secs = InputCodeFragment.toMinutesAndSeconds(fragment.startTime)[1]
        var time = fragment.requireView().findViewById<TextView>(R.id.txt_time)
        time.text = String.format("%s:%s", if (mins < 10) "0$mins" else mins, if (secs < 10) "0$secs" else secs)


        // The next tick is posted before the zero check, so at 0 the removeCallbacksAndMessages
        // call below cancels it. startTime then ends at 59 after the decrement.
        fragment.timerHandler.postDelayed(this,1000)

        // Countdown finished: reset it, offer the resend button and stop ticking
        if (fragment.startTime == 0){
            fragment.startTime = 60
            if (fragment.view?.findViewById<Button>(R.id.btn_resend) != null) {
                val btn = fragment.requireView().findViewById<Button>(R.id.btn_resend)
                btn.visibility = View.VISIBLE
            }
            fragment.timerHandler.removeCallbacksAndMessages(null)
        }
        fragment.startTime--
    }
}
