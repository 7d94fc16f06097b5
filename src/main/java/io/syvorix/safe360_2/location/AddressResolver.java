/*
 * Declares three callback types for location work. One receives a device Location, one a Member
 * with its address filled in, and one a SocketLocation with its address. Each also has onError
 * taking a message string.
 */
package io.syvorix.safe360_2.location;

import android.location.Location;

import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;

public interface AddressResolver {

    interface LocationCallback2 {

        void onLocation(Location location);

        void onError(String message);
    }

    interface MemberCallback {

        void onMemberAddress(Member member);

        void onError(String message);
    }

    interface SocketLocationCallback {

        void onSocketLocationAddress(SocketLocation socketLocation);

        void onError(String message);
    }
}
