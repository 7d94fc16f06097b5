/*
 * Shows the member list that the MainActivity's loading controller delivers, and keeps each row
 * current from pushed battery, location, online-status and location-sharing events.
 * onActivityCreated wires things in order: dependencies, then views and adapter, then Rx
 * subscriptions on the subjects reached through scheduleSurveyWork(). Each event pipeline finds
 * the matching member by id in the adapter's list on an io thread, updates that member and stores
 * its row index in the event. It then rebinds only that row on the main thread, unless the swipe
 * state is 1. Invite and share taps pass a gate that sends users with two or more members and no
 * subscription to the subscription screen. The stream subscriptions live in mDisposables and
 * mSubscribe, and onDestroy disposes them.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import android.app.ActivityOptions;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.profile2.ProfileCallbacks;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.Members;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery.BatteryStatus;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.status.StatusOnline;
import io.syvorix.safe360_2.ui.base.BasePageFragment;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationCodeActivity;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationActivity;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.util2.AppConstants;
import io.syvorix.safe360_2.util2.DimensionUtils;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.SimpleTextWatcher;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.analytics.Analytics;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.analytics.tag.SwipeHelper;
import io.syvorix.safe360_2.support.keyboard.KeyboardHelper;
import io.syvorix.safe360_2.support.keyboard.KeyboardState;
import io.syvorix.safe360_2.support.mapping.MemberUpdater;
import io.syvorix.safe360_2.utils.views.tutorial.TutorialStep;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Fields below are package-private because LocShareListener, which is built with this fragment,
 * reads mSettings and adapter and writes subscriptionSource directly.
 */
@Identifiable(id = R.layout.fragment_people)
public class PeopleFragment extends BasePageFragment implements View.OnClickListener {


    /**
     * Null until the first members event arrives. onMembersLoaded replaces it with
     * response.getModels(), which may itself be null.
     */
    List<Member> members = null;
    PeopleAdapter adapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txtTitleToolbar;
    Button btnInvite;
    Button btnShare;
    ImageView imgSearchToolbar;
    Group peopleEmptyListGroup;
    EditText edtSearch;
    LinearLayout llPeopleButtons;
    Group peopleButtons_group;
    RelativeLayout rlSearch;
    ImageView ivBtnSearchClear;
    View viewGradientWhite;
    ImageView icGamesLogo;
    Group userNotFoundGroup;
    MainActivity mMainActivity;
    UserPreferences mSettings;
    private UserDataJWT mLocationHelper;
    Handler mHandler = new Handler();
    private Geocoder mGeocoder;
    private SwipeHelper mScrollListener;
    /**
     * True while the search bar is open. toggleSearch flips it, and onMembersLoaded forces it back
     * to false by toggling when a new list arrives.
     */
    private Boolean mIsSearching = false;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Handler buttonHandler = new Handler();
    private Handler mHighlightHandler = new Handler();
    /**
     * Id of a member to highlight after the next load. -1 means none, and onMembersLoaded only
     * acts on values above 0.
     */
    private Integer mPendingMemberId = -1;
    EventBus mSession;
    /**
     * Holds every stream subscription made in bindObservables; onDestroy disposes it.
     */
    io.reactivex.disposables.CompositeDisposable mDisposables;
    /**
     * Network-connectivity subscription from observeSearchState, disposed separately from
     * mDisposables in onDestroy.
     */
    private io.reactivex.disposables.Disposable mSubscribe;
    private SimpleTextWatcher searchTextWatcher = new PeopleSearchWatcher(this);
    private ProfileCallbacks.ProfileCallback dataListener = new PeopleProfileCallback(this);
    /**
     * The adapter reports whether it is enabled. When it is not, the user-not-found group is
     * shown; when it is, that group is hidden. Nothing happens until both the adapter and the
     * group exist.
     */
    private PeopleAdapter.EnabledListener emptyStateListener = enabled -> {
        if (adapter != null && userNotFoundGroup != null) {
            userNotFoundGroup.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
    };
    private PeopleAdapter.LocationShareListener locShareListener = new LocShareListener(this);
    private PeopleAdapter.InviteListener inviteListener = () -> startInvitation();
    private PeopleAdapter.ShareListener shareListener = () -> startShareInvitation();
    private com.faltenreich.skeletonlayout.Skeleton shimmerLayout;
    /**
     * Set to a tag just before openSubscription is called, to record which action led there.
     * onResume resets it to an empty string.
     */
    String subscriptionSource;

    /**
     * Opens the subscription screen instead of sharing when the list has two or more members and
     * no active subscription. For example, 2 members without a subscription open the subscription
     * screen. One member, or any count with a subscription, opens ShareInvitationCodeActivity with
     * a scene transition, and its result returns to onActivityResult under
     * SHARE_CODE_REQUEST_CODE.
     */
    private void startShareInvitation() {
        if (adapter.getMemberList() != null && adapter.getMemberList().size() >= 2 && !mSettings.isSubscriptionActive()) {
            subscriptionSource = "SUBSCRIPTION_SHOW_INVITE";
            openSubscription();
        } else {
            // requireNonNull throws NullPointerException if the fragment is no longer attached to
            // a context when the event is tracked.
            Analytics.INSTANCE.trackEventWithSubType(Objects.requireNonNull(getContext()), "INVITE_MEMBERS", "INVITE_MEMBERS_SHOW1");
            Intent intent = new Intent(mMainActivity, ShareInvitationCodeActivity.class);
            startActivityForResult(intent, AppConstants.SHARE_CODE_REQUEST_CODE,
                    ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        }
    }


    /**
     * Gives the adapter the same list as both the full and the filtered set, so any earlier search
     * filter is dropped, then rebinds every row.
     */
    private void refreshMemberList() {
        adapter.setMembers(members);
        adapter.setFilteredMembers(members);
        adapter.notifyDataSetChanged();
    }

    public static PeopleFragment newInstance() {
        return new PeopleFragment();
    }

    /**
     * Scans the adapter list for the member whose id equals mPendingMemberId, highlights it, and
     * clears the highlight 1000 ms later by passing null. The id is reset to -1 before
     * highlighting, so that member is highlighted only once. If no member matches, the id stays
     * pending for the next load.
     */
    private void highlightPendingMember() {
        List<Member> list = adapter.getMemberList();
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            Member member = list.get(i);
            if (Objects.equals(member.getId(), mPendingMemberId)) {
                mPendingMemberId = -1;
                memberHighlighter.applyHighlight(member, true);
                adapter.notifyItemChanged(member.getPosition());
                // The delayed runnable keeps a reference to this member and rebinds its row with
                // the highlight removed after one second.
                mHighlightHandler.postDelayed(() -> {
                    memberHighlighter.applyHighlight(member, null);
                    adapter.notifyItemChanged(member.getPosition());
                }, 1000);
                break;
            }
        }
    }

    /**
     * Writes highlight, battery, location and online-status changes onto Member objects.
     * highlightPendingMember and the stream pipelines in bindObservables all go through it.
     */
    MemberUpdater memberHighlighter;

    /**
     * Opens or closes the search bar. While searching, pull-to-refresh is off and the adapter is
     * enabled; closing disables the adapter again. Both directions clear the search text, which
     * fires searchTextWatcher, and swap the toolbar icon. getView() must be non-null here or
     * requireNonNull throws.
     */
    private void toggleSearch() {
        mIsSearching = !mIsSearching;
        swipeRefreshLayout.setEnabled(!mIsSearching);
        adapter.setEnabled(mIsSearching);
        KeyboardHelper keyboardHelper = new KeyboardHelper(Objects.requireNonNull(getView()));
        if (mIsSearching) {
            keyboardHelper.showKeyboard();
        } else {
            keyboardHelper.hideKeyboard();
        }
        edtSearch.setText("");
        if (getActivity() != null) {
            imgSearchToolbar.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mIsSearching ? getActivity() : getActivity(), mIsSearching ? R.drawable.ic_search : R.drawable.ic_search_normal));
        }

        rlSearch.setVisibility(mIsSearching ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it hands this fragment to the
     * application's API client inject method and takes the shared EventBus session. Without
     * mSession, bindObservables would throw when it calls asObservable.
     */
    private void injectDependencies() {
        if (getActivity() != null) {
            SafeControlApplication app = (SafeControlApplication) getActivity().getApplicationContext();
            app.getApiClient().inject(this);
            mSession = app.getSession();
        }
    }

    private void observeSearchState() {
        mSubscribe = com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork.observeNetworkConnectivity(getActivity().getApplicationContext())
                .flatMapSingle(input -> com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork.checkInternetConnectivity())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinctUntilChanged((previousValue, value) -> previousValue.booleanValue() == value.booleanValue())
                .subscribe(state -> {

                });
    }

    /**
     * Uses the same members-and-subscription gate as startShareInvitation. onActivityResult checks
     * INVITATION_REQUEST_CODE to handle the member added here.
     */
    private void startInvitation() {
        if (adapter.getMemberList() != null && adapter.getMemberList().size() >= 2 && !mSettings.isSubscriptionActive()) {
            subscriptionSource = "SUBSCRIPTION_SHOW_INVITATION";
            openSubscription();
        } else {
            Intent intent = new Intent(getActivity(), InvitationActivity.class);
            startActivityForResult(intent, AppConstants.INVITATION_REQUEST_CODE,
                    ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        }
    }

    /**
     * Subscribes to every push channel the page reacts to. It must run after initViews, because
     * the subscribers use adapter, mScrollListener, recyclerView and edtSearch. It must also run
     * after injectDependencies, because it reads mSession. The subscriptions are collected into
     * mDisposables at the end.
     */
    private void bindObservables() {
        // Full member loads go to onMembersLoaded on the main thread.
        io.reactivex.disposables.Disposable membersDisposable = mMainActivity.scheduleSurveyWork().membersSubject
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onMembersLoaded);

        // Any message on this subject only stops the refresh spinner; its text is ignored.
        io.reactivex.disposables.Disposable nameDisposable = mMainActivity.scheduleSurveyWork().messageSubject
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::stopRefreshing);

        // A reload event, whatever its value, triggers loadMembers(0, 100) on the loading
        // controller.
        io.reactivex.disposables.Disposable reloadDisposable = mMainActivity.scheduleSurveyWork().reloadSubject
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::reloadMembers);


        // Consecutive events with the same user id and level are dropped. For example, user 7 at
        // 50 followed by user 7 at 50 passes once, while user 7 at 50 then user 8 at 50 passes
        // both.
        io.reactivex.disposables.Disposable statusDisposable = mMainActivity.scheduleSurveyWork().batterySubject
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .distinctUntilChanged((previous, current) -> Objects.equals(previous.getUserId(), current.getUserId())
                        && Objects.equals(previous.getLevel(), current.getLevel()))
                .map(batteryResponse -> {
                    // Runs off the main thread. With no list loaded, or an empty one, the event is
                    // returned untouched and no member changes.
                    List<Member> list = adapter.getMemberList();
                    if (list == null || list.size() <= 0) {
                        return batteryResponse;
                    }
                    Member member;
                    for (int i = 0; i < list.size(); i++) {
                        member = list.get(i);
                        // Only the first member with a matching id is updated, and its index
                        // becomes the row to refresh. If none matches, the event's position is not
                        // set here.
                        if (Objects.equals(member.getId(), batteryResponse.getUserId())) {
                            memberHighlighter.applyBattery(member, batteryResponse);
                            batteryResponse.setPosition(i);
                            break;
                        }
                    }
                    return batteryResponse;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(batteryResponse -> {
                    // When getSwipeState() returns 1 the rebind is skipped. The member object has
                    // already been updated above, so the row shows the new value on its next bind.
                    if (mScrollListener.getSwipeState() == 1) return;
                    adapter.notifyItemChanged(batteryResponse.getPosition());
                });


        // Consecutive fixes with identical latitude and longitude are dropped before the geocoder
        // is called.
        io.reactivex.disposables.Disposable locationDisposable = mMainActivity.scheduleSurveyWork().locationSubject
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .distinctUntilChanged((previous, current) ->
                        previous.getLatitude().equals(current.getLatitude()) &&
                                previous.getLongitude().equals(current.getLongitude()))
                .map(locationResponse -> {
                    List<Address> addresses;
                    try {
                        // Blocking reverse geocode asking for one address, run on the io
                        // scheduler. The Geocoder was built with English, so the address text is
                        // in English.
                        addresses = mGeocoder
                                .getFromLocation(locationResponse.getLatLng().latitude, locationResponse.getLatLng().longitude, 1);
                    } catch (IOException e) {
                        return locationResponse;
                    }
                    // Only the first result is used; a null or empty result leaves the address
                    // unset.
                    if (addresses != null && !addresses.isEmpty()) {
                        locationResponse.setAddress(addresses.get(0));
                    }
                    return locationResponse;
                })
                .map(locationResponse -> {
                    // Same member lookup as the battery stream, except that an empty list simply
                    // skips the loop.
                    List<Member> list = adapter.getMemberList();
                    if (list == null) {
                        return locationResponse;
                    }
                    Member member;
                    for (int i = 0; i < list.size(); i++) {
                        member = list.get(i);
                        if (Objects.equals(member.getId(), locationResponse.getUserId())) {
                            memberHighlighter.applyLocation(member, locationResponse);
                            locationResponse.setPostition(i);
                            break;
                        }
                    }
                    return locationResponse;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(locationResponse -> {
                    if (mScrollListener.getSwipeState() == 1) return;
                    adapter.notifyItemChanged(locationResponse.getPostition());
                });


        // Drops an event equal to the one before it, as judged by StatusOnline.equals.
        io.reactivex.disposables.Disposable onlineDisposable = mMainActivity.scheduleSurveyWork().onlineSubject
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .distinctUntilChanged(StatusOnline::equals)
                .map(statusOnline -> {
                    List<Member> list = adapter.getMemberList();
                    if (list == null) {
                        return statusOnline;
                    }
                    Member member;
                    for (int i = 0; i < list.size(); i++) {
                        member = list.get(i);
                        if (Objects.equals(member.getId(), statusOnline.getUserId())) {
                            memberHighlighter.applyStatus(member, statusOnline);
                            statusOnline.setPosition(i);
                            break;
                        }
                    }
                    return statusOnline;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(statusOnline -> {
                    if (mScrollListener.getSwipeState() == 1) return;
                    // The rebind is posted to the RecyclerView's queue instead of run at once, so
                    // it runs after the code currently executing on the main thread.
                    recyclerView.post(() -> adapter.notifyItemChanged(statusOnline.getPosition()));
                });

        // Only the location-sharing flag is copied onto the member the adapter holds. The incoming
        // member object just carries the row index to the subscriber.
        io.reactivex.disposables.Disposable locShareDisposable = mMainActivity.scheduleSurveyWork().locShareSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(member -> {
                    List<Member> userList = adapter.getMemberList();
                    if (userList == null) {
                        return member;
                    }
                    Member currentMember;
                    for (int i = 0; i < userList.size(); i++) {
                        currentMember = userList.get(i);
                        if (Objects.equals(currentMember.getId(), member.getId())) {
                            currentMember.setLocShareStatus(member.getLocShareStatus());
                            member.setPosition(i);
                            break;
                        }
                    }
                    return member;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(member -> {
                    // The list is redrawn even when the swipe state then skips the row rebind
                    // below.
                    recyclerView.invalidate();
                    if (mScrollListener.getSwipeState() == 1) return;
                    recyclerView.post(() -> adapter.notifyItemChanged(member.getPosition()));
                });
        // Keeps the search field's focus and cursor in step with the keyboard. When the keyboard
        // closes, focus is removed and the cursor hidden; when it opens, the cursor is shown and
        // focus requested. This needs the fragment's view to exist.
        io.reactivex.disposables.Disposable keyboardDisposable = new KeyboardHelper(Objects.requireNonNull(getView()))
                .observeState()
                .subscribe(state -> {
                    if (state == KeyboardState.CLOSED) {
                        edtSearch.clearFocus();
                        edtSearch.setCursorVisible(false);
                    } else {
                        edtSearch.setCursorVisible(true);
                        edtSearch.setFocusableInTouchMode(true);
                        edtSearch.requestFocus();
                    }
                });

        // Stores an id to highlight. highlightPendingMember applies it after the next members
        // load.
        io.reactivex.disposables.Disposable pendingDisposable = mMainActivity
                .scheduleSurveyWork()
                .selectedMemberSubject
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::setPendingMemberId);

        // Any BaseReceiptResponse on the session bus calls onResume directly, which clears
        // subscriptionSource and reapplies the hidden soft-input mode. Other event types are
        // ignored.
        io.reactivex.disposables.Disposable receiptDisposable = mSession.asObservable()
                .subscribe(resp -> {
                    if (resp instanceof BaseReceiptResponse) {
                        onResume();
                    }
                });
        // Subscriptions are added only when mDisposables' isDisposed() check is false. onDestroy uses the
        // same check before calling d().
        if (!mDisposables.isDisposed()) {
            mDisposables.add(membersDisposable);
            mDisposables.add(nameDisposable);
            mDisposables.add(receiptDisposable);
            mDisposables.add(statusDisposable);
            mDisposables.add(locationDisposable);
            mDisposables.add(onlineDisposable);
            mDisposables.add(keyboardDisposable);
            mDisposables.add(locShareDisposable);
            mDisposables.add(pendingDisposable);
            mDisposables.add(reloadDisposable);
        }
    }

    /**
     * Sets up the toolbar, adapter, list and listeners, and registers dataListener with the
     * loading controller. The refresh spinner starts on and stays until stopRefreshing or
     * onMembersLoaded turns it off.
     */
    private void initViews() {
        setupToolbarPadding();
        // The games logo is only made visible here; otherwise its layout visibility is left as it
        // is.
        if (mSettings.isGames()) {
            icGamesLogo.setVisibility(View.VISIBLE);
        }
        txtTitleToolbar.setText(getString(R.string.lbl_people));

        swipeRefreshLayout.setRefreshing(true);
        mMainActivity.getLoadingController().addListener(dataListener);
        setupAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A change duration of 0 makes notifyItemChanged swap row contents without a cross-fade,
        // which suits the frequent single-row updates from the streams. The animator was set on
        // the line above, so requireNonNull does not fail here.
        Objects.requireNonNull(recyclerView.getItemAnimator()).setChangeDuration(0);
        // The stream subscribers ask this swipe helper for getSwipeState() before rebinding rows.
        mScrollListener = new PeopleSwipeMenu(this, getContext(), recyclerView);
        btnInvite.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        ivBtnSearchClear.setOnClickListener(this);
        imgSearchToolbar.setOnClickListener(this);
        // Pull to refresh calls loadMembers(0, 100) and refresh() on the loading controller. The
        // spinner stops when messageSubject emits or members load.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mMainActivity.getLoadingController().loadMembers(0, 100);
            mMainActivity.getLoadingController().refresh();

        });
        // Search text changes go to PeopleSearchWatcher, which was built with this fragment.
        edtSearch.addTextChangedListener(searchTextWatcher);


    }

    /**
     * Creates the adapter and its four listeners only on the first call, using the current members
     * value, which is null before any load. Every call, first or not, copies the global
     * location-sharing setting into the adapter's enabled flag.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new PeopleAdapter(members);
            adapter.setLocationShareListener(locShareListener);
            adapter.setEnabledListener(emptyStateListener);
            adapter.setInviteListener(inviteListener);
            adapter.setShareListener(shareListener);
            recyclerView.setAdapter(adapter);
        }
        adapter.setEnabled(mSettings.getGlobalLocationSharing());
    }

    /**
     * Order matters here. mMainActivity and mGeocoder must exist before initViews and the streams
     * use them. injectDependencies must run before bindObservables reads mSession. initViews must
     * run before bindObservables, whose subscribers use adapter and mScrollListener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // observeSearchState calls getActivity() itself, so it does not depend on mMainActivity
        // being set yet.
        observeSearchState();
        mMainActivity = (MainActivity) getActivity();
        mGeocoder = new Geocoder(getContext(), Locale.ENGLISH);
        injectDependencies();

        // Parses the stored JWT into a UserDataJWT, using this fragment's context.
        mLocationHelper = JwtUtils.parseSessionPayload(mSettings.getJwtToken(), getContext());
        initViews();
        bindObservables();
        // Change the colors to accent
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // The pull must travel 156 dp, converted to pixels for this screen, before a refresh
        // starts.
        swipeRefreshLayout.setDistanceToTriggerSync((int) DimensionUtils.dpToPx(156f, getContext()));

        // Paired with the showOriginal() call at the top of onMembersLoaded.
        shimmerLayout = SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.user_item, 5);
        // Shows five placeholder user_item rows over the list, shimmering on a two-second cycle,
        // until the first members load.
        shimmerLayout.setShimmerDurationInMillis(2000);
        shimmerLayout.showSkeleton();
    }

    /**
     * resultCode is ignored. An invitation result counts only when data is present: it tracks the
     * returned member and reloads the list. A memberId of 0, which is also the default when the
     * extra is missing, selects the PEOPLE_TAB tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.INVITATION_REQUEST_CODE && data != null) {
            mMainActivity.trackMember(data.getIntExtra("memberId", 0));
            mMainActivity.getLoadingController().loadMembers(0, 100);
            if (data.getIntExtra("memberId", 0) == 0) {
                mMainActivity.selectTab(AppConstants.PEOPLE_TAB);
            } else {
                mMainActivity.selectTab(AppConstants.MAP_TAB);
            }
        }
        // A share-code result, with any resultCode and even without data, hides the tutorial
        // overlay. If the saved tutorial step is below 3 it resumes there; a saved value of 1, for
        // example, starts TutorialStep.values()[1].
        if (requestCode == AppConstants.SHARE_CODE_REQUEST_CODE) {
            mMainActivity.setTutorialVisibility(View.GONE);
            if (mSettings.getLastTutorialScreen() < 3) {
                mMainActivity.startTutorialStep(TutorialStep.values()[mSettings.getLastTutorialScreen()]);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The invite and share buttons stay disabled for 1500 ms after a tap, so repeated taps in
        // that time cannot start a second activity or subscription screen.
        switch (v.getId()) {
            case R.id.btn_input_invite:
                btnInvite.setEnabled(false);
                startInvitation();
                buttonHandler.postDelayed(() -> btnInvite.setEnabled(true), 1500);
                break;
            case R.id.btn_share:
                btnShare.setEnabled(false);
                startShareInvitation();
                buttonHandler.postDelayed(() -> {
                    if (btnShare != null) {
                        btnShare.setEnabled(true);
                    }
                }, 1500);
                break;
            case R.id.img_search_toolbar:
                toggleSearch();
                break;
            // Clearing the text also runs searchTextWatcher.
            case R.id.iv_btn_search_clear:
                edtSearch.setText("");
                break;
            default:
                break;
        }

    }


    /**
     * Removes pending work on mMainHandler, then disposes the stream subscriptions and the network
     * subscription before the fragment is destroyed, so those streams stop delivering to its
     * views.
     */
    @Override
    public void onDestroy() {
        if (mMainHandler != null)
            mMainHandler.removeCallbacksAndMessages(null);
        if (!mDisposables.isDisposed())
            mDisposables.dispose();
        if (mSubscribe != null && !mSubscribe.isDisposed())
            mSubscribe.dispose();
        super.onDestroy();
    }

    /**
     * Also called from the receipt subscriber. It clears subscriptionSource and asks for the soft
     * keyboard to stay hidden in the activity window.
     */
    @Override
    public void onResume() {
        super.onResume();
        subscriptionSource = "";
        mMainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Re-reads the global location-sharing setting each time the page becomes visible. It is
     * skipped while the adapter does not exist yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (adapter != null && isVisibleToUser) {
            adapter.setEnabled(mSettings.getGlobalLocationSharing());
        }
    }

    /**
     * Any reload value triggers the same loadMembers(0, 100) request that pull to refresh uses.
     */
    private void reloadMembers(Integer integer) {
        mMainActivity.getLoadingController().loadMembers(0, 100);
    }

    /**
     * The message content is ignored; any emission ends the spinner.
     */
    private void stopRefreshing(String statusUpdate) {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Only stores the id. The highlight happens on the next members load, and only if the id is
     * above 0.
     */
    private void setPendingMemberId(Integer pendingMemberId) {
        mPendingMemberId = pendingMemberId;
    }


    /**
     * Sizes the invite and share buttons by member count. A null list gives large 158x62 dp
     * buttons with 14 sp text and a 70 dp bottom margin on their row. More than two members gives
     * compact 109x43 dp buttons with 10 sp text, a 78 dp row margin and the white gradient. Zero
     * to two members hides the buttons and the gradient, so 3 members get the compact layout and 2
     * get none.
     */
    private void updateButtonLayout(List<Member> responseList) {
        // Returns when detached, since every size is converted with the activity as context.
        if (getActivity() == null)
            return;
        if (responseList == null) {

            // This branch leaves viewGradientWhite in whatever state it was.
            peopleButtons_group.setVisibility(View.VISIBLE);

            // modify btn_share
            // set LayoutParams of btn_share
            ViewGroup.LayoutParams paramsShare = btnShare.getLayoutParams();
            paramsShare.height = (int) DimensionUtils.dpToPx(62f, getActivity());
            paramsShare.width = (int) DimensionUtils.dpToPx(158f, getActivity());
            btnShare.setLayoutParams(paramsShare);
            //  set TextSize of btn_share
            btnShare.setTextSize(14f);
            // set MarginLayoutParams of btn_share
            LinearLayout.LayoutParams btnShareParams = (LinearLayout.LayoutParams) btnShare.getLayoutParams();
            btnShareParams.setMargins((int) DimensionUtils.dpToPx(18, getActivity()), btnShareParams.topMargin, (int) DimensionUtils.dpToPx(10, getActivity()), (int) DimensionUtils.dpToPx(100, getActivity()));
            btnShare.setLayoutParams(btnShareParams);

            // modify btn_invite
            // set LayoutParams of btn_Invite
            ViewGroup.LayoutParams paramsBtnInvite = btnInvite.getLayoutParams();
            paramsBtnInvite.height = (int) DimensionUtils.dpToPx(62f, getActivity());
            paramsBtnInvite.width = (int) DimensionUtils.dpToPx(158f, getActivity());
            btnInvite.setLayoutParams(paramsBtnInvite);
            // set TextSize of btn_Invite
            btnInvite.setTextSize(14f);
            // set MarginLayoutParams of btn_invite
            LinearLayout.LayoutParams btnInviteParams = (LinearLayout.LayoutParams) btnInvite.getLayoutParams();
            btnInviteParams.setMargins((int) DimensionUtils.dpToPx(10, getActivity()), btnInviteParams.topMargin, (int) DimensionUtils.dpToPx(18, getActivity()), (int) DimensionUtils.dpToPx(100, getActivity()));
            btnInvite.setLayoutParams(btnInviteParams);

            // modify ll_people_buttons
            // set LayoutParams of  ll_people_buttons
            ViewGroup.LayoutParams paramsLLPeopleButtons = llPeopleButtons.getLayoutParams();
            paramsLLPeopleButtons.height = (int) DimensionUtils.dpToPx(62f, getActivity());
            llPeopleButtons.setLayoutParams(paramsLLPeopleButtons);
            // set MarginLayoutParams of ll_people_buttons
            ConstraintLayout.LayoutParams lLPeopleButtonsParams = (ConstraintLayout.LayoutParams) llPeopleButtons.getLayoutParams();
            lLPeopleButtonsParams.setMargins(lLPeopleButtonsParams.leftMargin, lLPeopleButtonsParams.topMargin, lLPeopleButtonsParams.rightMargin, (int) DimensionUtils.dpToPx(70, getActivity()));
            llPeopleButtons.setLayoutParams(lLPeopleButtonsParams);
        } else if (responseList.size() > 2) {
            peopleButtons_group.setVisibility(View.VISIBLE);
            viewGradientWhite.setVisibility(View.VISIBLE);

            // modify btn_share
            // set LayoutParams of  btn_share
            ViewGroup.LayoutParams paramsShare = btnShare.getLayoutParams();
            paramsShare.height = (int) DimensionUtils.dpToPx(43f, getActivity());
            paramsShare.width = (int) DimensionUtils.dpToPx(109f, getActivity());
            btnShare.setLayoutParams(paramsShare);
            // set TextSize of btn_share
            btnShare.setTextSize(10f);
            // set MarginLayoutParams of btn_share
            LinearLayout.LayoutParams btnShareParams = (LinearLayout.LayoutParams) btnShare.getLayoutParams();
            btnShareParams.setMargins((int) DimensionUtils.dpToPx(60, getActivity()), btnShareParams.topMargin, (int) DimensionUtils.dpToPx(6, getActivity()), (int) DimensionUtils.dpToPx(100, getActivity()));
            btnShare.setLayoutParams(btnShareParams);

            // modify btn_Invite
            // set LayoutParams of btn_Invite
            ViewGroup.LayoutParams paramsBtnInvite = btnInvite.getLayoutParams();
            paramsBtnInvite.height = (int) DimensionUtils.dpToPx(43f, getActivity());
            paramsBtnInvite.width = (int) DimensionUtils.dpToPx(109f, getActivity());
            btnInvite.setLayoutParams(paramsBtnInvite);
            // set TextSize of btn_Invite
            btnInvite.setTextSize(10f);
            // set MarginLayoutParams of btn_Invite
            LinearLayout.LayoutParams btnInviteParams = (LinearLayout.LayoutParams) btnInvite.getLayoutParams();
            btnInviteParams.setMargins((int) DimensionUtils.dpToPx(6, getActivity()), btnInviteParams.topMargin, (int) DimensionUtils.dpToPx(60, getActivity()), (int) DimensionUtils.dpToPx(100, getActivity()));
            btnInvite.setLayoutParams(btnInviteParams);

            // modify ll_people_buttons
            // set LayoutParams of ll_people_buttons
            ViewGroup.LayoutParams paramsLLPeopleButtons = llPeopleButtons.getLayoutParams();
            paramsLLPeopleButtons.height = (int) DimensionUtils.dpToPx(43f, getActivity());
            llPeopleButtons.setLayoutParams(paramsLLPeopleButtons);
            // set MarginLayoutParams of ll_people_buttons
            ConstraintLayout.LayoutParams lLPeopleButtonsParams = (ConstraintLayout.LayoutParams) llPeopleButtons.getLayoutParams();
            lLPeopleButtonsParams.setMargins(lLPeopleButtonsParams.leftMargin, lLPeopleButtonsParams.topMargin, lLPeopleButtonsParams.rightMargin, (int) DimensionUtils.dpToPx(78, getActivity()));
            llPeopleButtons.setLayoutParams(lLPeopleButtonsParams);


        } else {
            peopleButtons_group.setVisibility(View.GONE);
            viewGradientWhite.setVisibility(View.GONE);

        }

    }

    /**
     * Sends the member's new sharing state to the loading controller. LocShareListener calls this
     * after setting the flag on the member locally.
     */
    void updateLocationSharing(Integer memberId, Boolean locationShareStatus) {
        mMainActivity.getLoadingController().setLocationSharing(memberId, locationShareStatus);
    }

    /**
     * The name the swipe menu calls this by.
     */
    void setViewAddUsers(boolean empty, boolean searching) {
        updateEmptyState(empty, searching);
    }

    /**
     * Two battery events count as the same when they carry the same member, level and charging
     * state.
     */
    static boolean compareBatteryStatus(BatteryStatus previous, BatteryStatus current) {
        return Objects.equals(previous, current);
    }

    /**
     * When empty is true, the list, search icon and search field are shown and the empty-list
     * group hidden. When it is false, the list is hidden, the empty-list group shown and the icon
     * made invisible. The user-not-found group is always hidden here, and only the adapter's
     * enabled callback shows it again.
     */
    void updateEmptyState(Boolean empty, boolean searching) {
        recyclerView.setVisibility(empty ? View.VISIBLE : View.GONE);
        userNotFoundGroup.setVisibility(View.GONE);
        peopleEmptyListGroup.setVisibility(empty ? View.GONE : View.VISIBLE);
        imgSearchToolbar.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
        edtSearch.setVisibility(empty || searching ? View.VISIBLE : View.INVISIBLE);
        rlSearch.setVisibility(empty || searching ? View.VISIBLE : View.INVISIBLE);
        rlSearch.setVisibility(View.GONE);
    }

    /**
     * Handles a full members response on the main thread. It swaps the skeleton for the real list,
     * closes search if it is open, lays out the buttons, stops the spinner and replaces the
     * adapter's data.
     */
    private void onMembersLoaded(Members response) {
        shimmerLayout.showOriginal();
        if (mIsSearching) {
            toggleSearch();
        }
        updateButtonLayout(response.getModels());

        swipeRefreshLayout.setRefreshing(false);
        // The empty-list state is chosen only for a null model list on page 0. An empty but
        // non-null list, or null on a later page, still shows the list view. For example, models
        // null with currentPage 0 calls updateEmptyState(false, false).
        if (response.getModels() == null && response.getMeta().getCurrentPage() == 0) {
            updateEmptyState(false, false);
        } else {
            updateEmptyState(true, false);
        }

        // Re-reads the adapter's enabled flag from the global setting before the data swap.
        adapter.setEnabled(mSettings.getGlobalLocationSharing());
        members = response.getModels();
        refreshMemberList();

        // Only positive ids are looked up, since -1 means nothing is pending.
        if (mPendingMemberId > 0)
            highlightPendingMember();
        int[] buttonShareLoc = new int[2];
        btnShare.getLocationOnScreen(buttonShareLoc);
        int axisX = buttonShareLoc[0];
        int axisY = buttonShareLoc[1];
    }


}
