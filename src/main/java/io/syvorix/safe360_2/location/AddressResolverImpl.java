package io.syvorix.safe360_2.location;

import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Location;

import e.b.j_2;

import io.syvorix.safe360_2.analytics.Logger;
import io.syvorix.safe360_2.util2.ValueChecks;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;

import m.a.a.a.a_2;

import java.util.List;
import java.util.Locale;

public class AddressResolverImpl implements AddressResolver {

    private final a_2 geocoder;
    private final e.b.b.b_2 disposables;

    AddressResolverImpl(a_2 geocoder, e.b.b.b_2 disposables) {
        this.geocoder = geocoder;
        this.disposables = disposables;
    }

    public void resolveLocation(SocketLocation location, SocketLocationCallback callback) {
        // Coordinates are narrowed to float. Near 50 degrees a float step is about 3.8e-6 degrees,
        // so any finer digits are lost.
        j_2<List<Address>> single = geocoder.a(Locale.ENGLISH, location.getLatitude().floatValue(), location.getLongitude().floatValue(), 1);
        if (!disposables.e()) {
            e.b.b.c_2 disposable = single
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .a(addresses -> {
                                // Only the first address is used. With none, the location is still
                                // passed on without an address being set.
                                if (!ValueChecks.isEmptyList(addresses)) {
                                    location.setAddress(addresses.get(0));
                                }
                                callback.onSocketLocationAddress(location);
                            },
                            throwable -> {
                                Logger.logException(throwable);
                                // Throwable.toString() puts the exception class name in front of
                                // its message.
                                callback.onError(throwable.toString());
                            });
            disposables.b(disposable);
        }
    }

    public void resolveMember(Member member, MemberCallback callback) {
        // With no last location there is no lookup and no callback of either kind.
        if (member.getLastLocation() == null) {
            return;
        }
        j_2<List<Address>> single = geocoder.a(Locale.ENGLISH, member.getLastLocation().getLatitude().floatValue(), member.getLastLocation().getLongitude().floatValue(), 1);
        if (!disposables.e()) {
            e.b.b.c_2 disposable = single
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .a(addresses -> {
                                if(!ValueChecks.isEmptyList(addresses)) {
                                    member.setAddress(addresses.get(0));
                                }
                                callback.onMemberAddress(member);
                            },
                            throwable -> {
                                Logger.logException(throwable);
                                // On failure, a member at exactly 0,0 gets onError. Any other
                                // position gets a placeholder address line "Updating" and the
                                // normal success callback.
                                if (member.getLastLocation().getLongitude().floatValue() == 0.0F && member.getLastLocation().getLatitude().floatValue() == 0.0F) {
                                    callback.onError(throwable.toString());
                                } else {
                                    Address address = new Address(Locale.ENGLISH);
                                    address.setAddressLine(0, "Updating");
                                    member.setAddress(address);
                                    callback.onMemberAddress(member);
                                }
                            });
            disposables.b(disposable);
        }
    }

    /**
     * Lint's permission check is silenced here, so the caller must already hold location
     * permission.
     */
    @SuppressLint("MissingPermission")
    public void fetchCurrentLocation(LocationCallback2 callback) {
        j_2<Location> single = geocoder.a();
        if (!disposables.e()) {
            e.b.b.c_2 disposable = single
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .a(callback::onLocation,
                            throwable -> {
                                Logger.logException(throwable);
                                callback.onError(throwable.toString());
                            });
            disposables.b(disposable);
        }
    }

    public void cancel() {
        if (disposables != null && !disposables.e()) {
            disposables.d();
        }
    }
}
