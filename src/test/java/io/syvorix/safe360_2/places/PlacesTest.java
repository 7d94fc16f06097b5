package io.syvorix.safe360_2.places;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.LiveData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.location.place.SaveMode;
import io.syvorix.safe360_2.places.write.PlaceCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceViewModel;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName.PlaceNameViewModel;
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesViewModel;

/**
 * The places job: a signed-in user saves a place as the create-place screen does, and the places
 * list loads it; a renamed place is listed under its new name. Against the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIn.await();
    }

    @Test
    public void aSavedPlaceIsListed() throws Exception {
        StandIn.signUp("places-create-" + System.nanoTime() + "@test.example");

        CreatePlaceViewModel create = new CreatePlaceViewModel(app);
        create.setName("Grandma's house");
        create.setAddress("1 Elm Street");
        create.setRadius(250);
        create.createPlace();
        LiveData<Boolean> finish = create.getFinishActivity();
        StandIn.until("the create-place screen to finish", () -> finish.getValue() != null);
        assertEquals(Boolean.TRUE, finish.getValue());

        PlacesViewModel list = new PlacesViewModel(app);
        LiveData<PagePlacesAndPredefinedDTO> places = list.getPlaces();
        StandIn.until("the places list", () -> places.getValue() != null);
        List<PlaceDTO> models = places.getValue().getModels();
        assertEquals(1, models.size());
        assertEquals("Grandma's house", models.get(0).getName());
        assertEquals("1 Elm Street", models.get(0).getAddress());
    }

    @Test
    public void aRenamedPlaceIsListedUnderItsNewName() throws Exception {
        StandIn.signUp("places-rename-" + System.nanoTime() + "@test.example");
        CreatePlaceViewModel create = new CreatePlaceViewModel(app);
        PlaceDTO draft = new PlaceDTO();
        draft.setName("Office");
        draft.setAddress("2 Oak Avenue");
        AtomicReference<PlaceDTO> saved = new AtomicReference<>();
        create.getPlacesUseCase().createPlace(draft, new PlaceCallbacks.CreatePlaceCallback() {
            @Override public void onSuccess(PlaceDTO place) { saved.set(place); }
            @Override public void onError(String err) { throw new AssertionError(err); }
        });
        StandIn.until("the created place", () -> saved.get() != null);
        PlaceDTO place = saved.get();

        PlaceNameViewModel rename = new PlaceNameViewModel(app);
        rename.setTypePlaceScreen(SaveMode.UPDATE);
        rename.bindPlace(new PlaceName(place.getId(), place.getName(), place.getPlaceIconId(),
                place.getPlaceIconBackground(), place.getNormalUrl()));
        rename.setPlaceName("Work");
        rename.save();
        LiveData<Boolean> saveResult = rename.getSaveResult();
        StandIn.until("the rename's save result", () -> saveResult.getValue() != null);
        assertEquals(Boolean.TRUE, saveResult.getValue());

        LiveData<PagePlacesAndPredefinedDTO> places = new PlacesViewModel(app).getPlaces();
        StandIn.until("the places list", () -> places.getValue() != null);
        List<PlaceDTO> models = places.getValue().getModels();
        assertEquals(models.toString(), 1, models.size());
        assertEquals(place.getId(), models.get(0).getId());
        assertEquals("Work", models.get(0).getName());
    }
}
