package io.syvorix.safe360_2.ui.component.authorization;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.ui.base.BaseActivity;
import io.syvorix.safe360_2.ui.component.authorization.presentation.PresentationBaseFragment;
import io.syvorix.safe360_2.ui.component.authorization.presentation.PresentationFragmentFour;
import io.syvorix.safe360_2.ui.component.authorization.presentation.PresentationFragmentOne;
import io.syvorix.safe360_2.ui.component.authorization.presentation.PresentationFragmentThree;
import io.syvorix.safe360_2.ui.component.authorization.presentation.PresentationFragmentTwo;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The four presentation pages in a pager over a city image that scrolls in parallax, with the
 * page's description under them; the start button leads on to the sign-in chooser.
 */
@Identifiable(id = R.layout.activity_onboarding)
public class OnBoardingActivity extends BaseActivity {

    /**
     * Set by OnBoardingActivityInjector.
     */
    UserPreferences prefs;

    private AuthPagerAdapter presentationFragmentsList;
    private PresentationBaseFragment presentationBaseFragment;
    private String description;
    private AlphaAnimation alphaAnimation;

    /**
     * How far the city image moves per pixel the pager scrolls: over the whole scroll from the
     * first page to the last, the image slides left by the part of it wider than the pager.
     */
    static float computeFactorOf(OnBoardingActivity activity) {
        ViewPager pager = activity.findViewById(R.id.guideVP);
        ImageView city = activity.findViewById(R.id.img_city);
        int scrollWidth = pager.getWidth() * (activity.getPresentationFragmentsList().getCount() - 1);
        if (scrollWidth <= 0) {
            return 0f;
        }
        return -(float) (city.getWidth() - pager.getWidth()) / scrollWidth;
    }

    public AuthPagerAdapter getPresentationFragmentsList() {
        return presentationFragmentsList;
    }

    /**
     * Holds the page being stopped or started.
     */
    public void setBatteryListener(PresentationBaseFragment fragment) {
        presentationBaseFragment = fragment;
    }

    public PresentationBaseFragment getPresentationBaseFragment() {
        return presentationBaseFragment;
    }

    /**
     * The text the description shows from the middle of its next fade on.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    String getDescription() {
        return description;
    }

    public void setAlphaAnimation(AlphaAnimation alphaAnimation) {
        this.alphaAnimation = alphaAnimation;
    }

    /**
     * The description's fade animation.
     */
    public Animation checkDailyUpdate() {
        return alphaAnimation;
    }

    @Override
    protected void setupViews() {
        ((SafeControlApplication) getApplicationContext()).getApiClient().inject(this);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presentationFragmentsList = new AuthPagerAdapter(getSupportFragmentManager());
        presentationFragmentsList.addPage(PresentationFragmentOne.Companion.newInstance());
        presentationFragmentsList.addPage(PresentationFragmentTwo.Companion.newInstance());
        presentationFragmentsList.addPage(PresentationFragmentThree.Companion.newInstance());
        presentationFragmentsList.addPage(PresentationFragmentFour.Companion.newInstance());

        ViewPager pager = findViewById(R.id.guideVP);
        pager.setOffscreenPageLimit(presentationFragmentsList.getCount());
        pager.setAdapter(presentationFragmentsList);
        pager.addOnPageChangeListener(new OnBoardingPageChangeListener(this));

        description = getString(R.string.presentation_screen1_title);
        ((TextView) findViewById(R.id.txt_presentation_description)).setText(description);

        findViewById(R.id.btn_onboarding_start).setOnClickListener(view ->
                startActivity(new Intent(this, AuthTypeActivity.class)));
    }
}
