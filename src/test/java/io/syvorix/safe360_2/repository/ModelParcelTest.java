package io.syvorix.safe360_2.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName;
import io.syvorix.safe360_2.repository.remote.api.models.response.LastLocation;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceAffinity;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceLocation;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * The models that travel in intents and arguments come back from a Parcel as they went in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelParcelTest {

    /** Writes the values one after another, as a Bundle does, and reads them back in order. */
    private static Parcelable[] roundTrip(Parcelable... values) {
        Parcel parcel = Parcel.obtain();
        try {
            for (Parcelable value : values) {
                parcel.writeParcelable(value, 0);
            }
            parcel.setDataPosition(0);
            Parcelable[] read = new Parcelable[values.length];
            for (int i = 0; i < values.length; i++) {
                read[i] = parcel.readParcelable(ModelParcelTest.class.getClassLoader());
            }
            return read;
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void placeWithLocationAndMembersSurvivesParcel() {
        PlaceDTO place = new PlaceDTO();
        place.setId(7);
        place.setName("Home");
        place.setLocation(new PlaceLocation(52.1, 21.0));
        place.setNotifyRadius(300);
        place.setPlaceIconBackground("#ED7A7A");
        place.set_hidden(true);
        place.setPlaceType(2);
        place.setMembers(Arrays.asList(new PlaceMember(3, "Ann", null, true, null),
                new PlaceMember(4, null, null, false, true)));

        Parcelable[] read = roundTrip(place, new PlaceName(7, "Work", 1, "#000000", null));

        PlaceDTO copy = (PlaceDTO) read[0];
        assertEquals(place, copy);
        assertEquals(52.1, copy.getLatLng().latitude, 0.0);
        assertNull(copy.getEventType());
        assertEquals(new PlaceName(7, "Work", 1, "#000000", null), read[1]);
    }

    @Test
    public void memberSurvivesParcelAndLeavesTheNextValueIntact() {
        Member member = new Member(1, null, 11, "img.png", "Bob", new LastLocation(21.0f, 52.1f),
                true, "2020-01-01", 80, false, true, "2020-01-02", null, true);
        member.setIsArriving(false);
        member.setIsLeaving(null);
        member.setPlaceAffinity(Collections.singletonList(
                new PlaceAffinity(5, "School", true, "#FFFFFF", null, "active.png")));
        member.setPosition(3);
        Member next = new Member(2);

        Parcelable[] read = roundTrip(member, next);

        assertEquals(member, read[0]);
        assertEquals(member.getPlaceAffinity(), ((Member) read[0]).getPlaceAffinity());
        assertEquals(next, read[1]);
    }
}
