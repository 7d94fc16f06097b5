/*
 * Declares the results a main screen receives: loading state, messages, members and places, socket
 * location, status and battery, receipts, and device registration outcomes. Because it extends
 * MarkerDataProvider, every implementation, MainPresenter included, must also supply that
 * interface's methods.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.Members;
import io.syvorix.safe360_2.repository.remote.api.models.response.MembersWithPlaces;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery.BatteryStatus;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.status.StatusOnline;
import io.syvorix.safe360_2.ui.base.marker.MarkerDataProvider;

public interface MainView extends MarkerDataProvider {
        void setLoading(boolean isLoading);

        void showSuccess(String message);

        void showReceipt(BaseReceiptResponse data);

        /**
         * The count is a boxed Integer. MainPresenter forwards it to countSubject, where a null is
         * rejected.
         */
        void showCount(Integer count);

        void showMembersWithPlaces(MembersWithPlaces token);

        void showMembers(Members token);

        void showLocation(SocketLocation locationResponse);

        void showStatus(StatusOnline statusResponse);

        void showBattery(BatteryStatus batteryResponse);

        void showMember(Member member);

        void onDeviceRegistered();

        /**
         * MainPresenter reacts to this by emitting true on its loading relay, while
         * onDeviceRegistered only logs.
         */
        void onDeviceUnregistered();

        void showMessage(String message);
}
