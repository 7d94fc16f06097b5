package io.syvorix.safe360_2.base;

import android.app.IntentService;

public abstract class BaseIntentService extends IntentService {
  /**
   * Uses the runtime subclass's simple name, so each subclass gets its own tag.
   */
  public final String tag = getClass().getSimpleName();

  /**
   * Creates an IntentService.  Invoked by your subclass's constructor.
   *
   * @param name Used to name the worker thread.
   */
  public BaseIntentService(String name) {
    super(name);
  }

}
