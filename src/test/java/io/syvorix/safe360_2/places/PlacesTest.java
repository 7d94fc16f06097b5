package io.syvorix.safe360_2.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import androidx.lifecycle.LiveData;

import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import io.syvorix.safe360_2.location.place.SaveMode;
import io.syvorix.safe360_2.login.LoginCallbacks;
import io.syvorix.safe360_2.places.write.PlaceCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthEmail;
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;
import io.syvorix.safe360_2.ui.component.authorization.email.EmailFlowViewModel;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceViewModel;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName.PlaceNameViewModel;
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesViewModel;

/**
 * The places job: a signed-in user saves a place as the create-place screen does, and the places
 * list loads it; a renamed place is listed under its new name. Against the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The view models inject from FacebookSdk.getApplicationContext(), which keeps the first
        // app of this JVM (sdkInitialize runs once a process); point it at this test's app.
        Field context = FacebookSdk.class.getDeclaredField("applicationContext");
        context.setAccessible(true);
        context.set(null, app);
        awaitStandIn();
    }

    @After
    public void tearDown() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        com.google.firebase.FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void aSavedPlaceIsListed() throws Exception {
        signUp("places-create-" + System.nanoTime() + "@test.example");

        CreatePlaceViewModel create = new CreatePlaceViewModel(app);
        create.setName("Grandma's house");
        create.setAddress("1 Elm Street");
        create.setRadius(250);
        create.createPlace();
        assertEquals(Boolean.TRUE, await(create.getFinishActivity()));

        PlacesViewModel list = new PlacesViewModel(app);
        List<PlaceDTO> models = await(list.getPlaces()).getModels();
        assertEquals(1, models.size());
        assertEquals("Grandma's house", models.get(0).getName());
        assertEquals("1 Elm Street", models.get(0).getAddress());
    }

    @Test
    public void aRenamedPlaceIsListedUnderItsNewName() throws Exception {
        signUp("places-rename-" + System.nanoTime() + "@test.example");
        CreatePlaceViewModel create = new CreatePlaceViewModel(app);
        PlaceDTO draft = new PlaceDTO();
        draft.setName("Office");
        draft.setAddress("2 Oak Avenue");
        AtomicReference<PlaceDTO> saved = new AtomicReference<>();
        create.getPlacesUseCase().createPlace(draft, new PlaceCallbacks.CreatePlaceCallback() {
            @Override public void onSuccess(PlaceDTO place) { saved.set(place); }
            @Override public void onError(String err) { throw new AssertionError(err); }
        });
        PlaceDTO place = await(saved::get);

        PlaceNameViewModel rename = new PlaceNameViewModel(app);
        rename.setTypePlaceScreen(SaveMode.UPDATE);
        rename.bindPlace(new PlaceName(place.getId(), place.getName(), place.getPlaceIconId(),
                place.getPlaceIconBackground(), place.getNormalUrl()));
        rename.setPlaceName("Work");
        rename.save();
        assertEquals(Boolean.TRUE, await(rename.getSaveResult()));

        List<PlaceDTO> models = await(new PlacesViewModel(app).getPlaces()).getModels();
        assertEquals(models.toString(), 1, models.size());
        assertEquals(place.getId(), models.get(0).getId());
        assertEquals("Work", models.get(0).getName());
    }

    /** The e-mail sign-up as the e-mail screens call it: signup/email, then signup/code with the mailed code. */
    private void signUp(String email) throws Exception {
        EmailFlowViewModel flow = new EmailFlowViewModel(app);
        AtomicReference<String> session = new AtomicReference<>();
        flow.getSignUpApi().login(new AuthEmail(email), new LoginCallbacks.EmailCallback() {
            @Override public void onSuccess(EmailResponse r) { session.set(r.getSession()); }
            @Override public void onError(String error) { throw new AssertionError(error); }
            @Override public void onFailure() { throw new AssertionError("signup/email failed"); }
        });
        await(session::get);
        AtomicReference<String> jwt = new AtomicReference<>();
        flow.getSignUpApi().refreshSession(new AuthCode(await(() -> mailCode(email)), session.get()), new LoginCallbacks.SessionCallback() {
            @Override public void onSuccess(JWToken token) { jwt.set(token.getJwt()); }
            @Override public void onError(String error) { throw new AssertionError(error); }
            @Override public void onFailure() { throw new AssertionError("signup/code failed"); }
        });
        assertTrue(flow.getSession().saveJwt(await(jwt::get)));
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        return await(data::getValue);
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer within 15 s");
    }

    // StandIn's helpers are package-private in io.syvorix.safe360_2; called through reflection.
    private static void awaitStandIn() throws Exception {
        Method m = Class.forName("io.syvorix.safe360_2.StandIn").getDeclaredMethod("await");
        m.setAccessible(true);
        m.invoke(null);
    }

    private static String mailCode(String email) {
        try {
            Method m = Class.forName("io.syvorix.safe360_2.StandIn").getDeclaredMethod("mailCode", String.class);
            m.setAccessible(true);
            return (String) m.invoke(null, email);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
