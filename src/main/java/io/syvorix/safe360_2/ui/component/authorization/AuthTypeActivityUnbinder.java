/*
 * ButterKnife unbinder for AuthTypeActivity. The constructor looks up each view by id in source
 * and stores it in the activity's fields, and unbind drops those references after the base class
 * unbinds.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.base.ActivityUnbinder;
import io.syvorix.safe360_2.utils.views.CustomButton;

public class AuthTypeActivityUnbinder<T extends AuthTypeActivity> extends ActivityUnbinder<T> {

  /**
   * The superclass constructor runs first, then every view field is bound. Each new field needs a
   * matching null in unbind().
   */
  public AuthTypeActivityUnbinder(T target, butterknife.internal.Finder finder, Object source) {
    super(target, finder, source);
    // The optional lookup returns null when the layout has no btn_facebook_auth view, which is why
    // updateViews checks btnFacebook for null.
    target.btnFacebook = finder.findOptionalViewAsType(source, R.id.btn_facebook_auth, "field 'btnFacebook'",
        ImageButton.class);
    // Required lookups throw if the id is missing, and the field description goes into the
    // message. A layout lacking any of these views fails at bind time.
    target.btnGoogle = finder.findRequiredViewAsType(source, R.id.btn_google_auth, "field 'btnGoogle'",
        ImageButton.class);
    target.btnEmail = finder.findRequiredViewAsType(source, R.id.btn_email_auth, "field 'btnEmail'", ImageButton.class);
    target.txtAuth = finder.findRequiredViewAsType(source, R.id.txt_auth, "field 'txtAuth'", TextView.class);
    target.ivCloseSkipRegistrationFlow = finder.findRequiredViewAsType(source, R.id.ivCloseSkipRegistrationFlow, "field 'ivCloseSkipRegistrationFlow'", ImageView.class);
    target.btnSkipRegistration = finder.findRequiredViewAsType(source, R.id.btnSkipRegistration, "field 'btnSkipRegistration'", CustomButton.class);
    target.btnSignInToolbar = finder.findRequiredViewAsType(source, R.id.btn_sign_in_toolbar, "field 'btnSignInToolbar'", Button.class);
    target.btnSkip = finder.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", Button.class);
    // Looked up without a type argument, as a plain View, because the activity uses only View
    // methods on it.
    target.vBlackMat = finder.findRequiredView(source, R.id.vBlackMat, "field 'vBlackMat'");
    target.clSkipRegistrationFlow = finder.findRequiredViewAsType(source, R.id.clSkipRegistrationFlow, "field 'clSkipRegistrationFlow'", ConstraintLayout.class);
    target.rlGlobalProgress = finder.findRequiredViewAsType(source, R.id.rl_global_progress, "field 'rlGlobalProgress'", RelativeLayout.class);
  }

  /**
   * target is read into a local before super.unbind(), so the fields below are still reached through
   * it. Every field bound above is reset to null here.
   */
  @Override public void unbind() {
    final AuthTypeActivity target = this.target;

    super.unbind();

    // Clearing the fields lets the views and their context be garbage-collected even while the
    // activity object stays referenced.
    target.btnFacebook = null;
    target.btnGoogle = null;
    target.btnEmail = null;
    target.txtAuth = null;
    target.ivCloseSkipRegistrationFlow = null;
    target.btnSkipRegistration = null;
    target.btnSignInToolbar = null;
    target.btnSkip = null;
    target.vBlackMat = null;
    target.clSkipRegistrationFlow = null;
    target.rlGlobalProgress = null;
  }
}
