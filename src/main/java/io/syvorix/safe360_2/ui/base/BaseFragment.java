/*
 * Base for fragments whose layout id comes from the MarkerLayout annotation and that may own a
 * BasePresenter. onAttach stores the AppCompatActivity and its fragment manager. onCreate runs the
 * subclass init hooks. onCreateView inflates and binds views and hands the arguments to the
 * presenter. onActivityCreated installs the bound toolbar as the action bar. onStart and onStop
 * drive the presenter's started flag, and onDestroyView releases the bindings.
 */
package io.syvorix.safe360_2.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.syvorix.safe360_2.ui.base.marker.MarkerDataProvider;
import io.syvorix.safe360_2.ui.base.marker.MarkerLayout;
import io.syvorix.safe360_2.util2.FontUtils;

public abstract class BaseFragment extends Fragment implements MarkerDataProvider {
    public final String className = getClass().getName();
    protected BasePresenter presenter;
    protected FragmentManager fragmentManager;
    private AppCompatActivity activity;
    private View rootView;
    private Unbinder unbinder;
    Toolbar toolbar;
    TextView txt_toolbar_title;

    protected abstract void initViews();

    protected abstract void initListeners();

    /**
     * A subclass without MarkerLayout fails at inflation with a RuntimeException rather than
     * getting a default layout.
     */
    private int getLayoutId() {
        if (getClass().getAnnotation(MarkerLayout.class) == null) {
            throw new RuntimeException("Not found Layout annotation.");
        }
        MarkerLayout annotation = getClass().getAnnotation(MarkerLayout.class);
        return annotation.value();
    }

    protected void setupToolbar() {
        // Both are needed: toolbar comes from binding in onCreateView, and activity is only set
        // when the host is an AppCompatActivity.
        if (toolbar != null && activity != null) {
            if (txt_toolbar_title != null) txt_toolbar_title.setTypeface(FontUtils.getToolbarTitleFont(activity));
            activity.setSupportActionBar(toolbar);
            //noinspection ConstantConditions
            activity.getSupportActionBar().setTitle("");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs before super, after onCreateView has bound the toolbar, so the action bar is set by
        // the time the parent callback runs.
        setupToolbar();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
            fragmentManager = activity.getSupportFragmentManager();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews and initListeners run before onCreateView, so they cannot rely on views bound
        // there.
        initViews();
        initListeners();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items added to the menu earlier are dropped, so only this fragment's own menu items
        // remain.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Arguments reach the presenter on each view creation, so a subclass must assign presenter
        // before this point.
        if (presenter != null)
            presenter.handleArguments(getArguments());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that was destroyed before onCreateView finished binding.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null)
            presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null)
            presenter.stop();
    }
}
