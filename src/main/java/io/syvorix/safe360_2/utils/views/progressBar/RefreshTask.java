/*
 * Timer task that advances the progress bar's highlight on each tick, running on the Timer's
 * thread.
 */
package io.syvorix.safe360_2.utils.views.progressBar;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

    final CustomProgressBar bar;

    RefreshTask(CustomProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.advanceHighlight();
    }
}
