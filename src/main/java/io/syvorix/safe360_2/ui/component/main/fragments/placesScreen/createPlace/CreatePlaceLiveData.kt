@file:Suppress("UNCHECKED_CAST")

package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import androidx.lifecycle.MutableLiveData
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.Location
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

/*
 * CreatePlaceViewModel's LiveData under the field names CreatePlaceFragment observes them by; the
 * fields are private, so these reach them through the view model's getters. The observers take
 * the values as nullable in onChanged but name the non-null type, so the types are given as theirs.
 */
internal val CreatePlaceViewModel.placeLiveData: MutableLiveData<PlaceDTO>
    get() = getPlace() as MutableLiveData<PlaceDTO>

internal val CreatePlaceViewModel.membersLiveData: MutableLiveData<Any>
    get() = getMembersLiveData() as MutableLiveData<Any>

internal val CreatePlaceViewModel.radiusLiveData: MutableLiveData<Int>
    get() = getRadius() as MutableLiveData<Int>

internal val CreatePlaceViewModel.nameLiveData: MutableLiveData<String>
    get() = getName() as MutableLiveData<String>

internal val CreatePlaceViewModel.addressLiveData: MutableLiveData<String>
    get() = getAddress() as MutableLiveData<String>

internal val CreatePlaceViewModel.locationLiveData: MutableLiveData<Location>
    get() = getLocation() as MutableLiveData<Location>

internal val CreatePlaceViewModel.activeUrlLiveData: MutableLiveData<String>
    get() = getActiveUrl() as MutableLiveData<String>

internal val CreatePlaceViewModel.backgroundColorUrlLiveData: MutableLiveData<String>
    get() = getBackgroundColor() as MutableLiveData<String>

internal val CreatePlaceViewModel.normalUrlLiveData: MutableLiveData<String>
    get() = getNormalUrl() as MutableLiveData<String>

internal val CreatePlaceViewModel.refreshCreateStateLiveData: MutableLiveData<Int>
    get() = getRefreshCreateState()

internal val CreatePlaceViewModel.refreshMembersStateLiveData: MutableLiveData<Int>
    get() = getRefreshMembersState()

internal val CreatePlaceViewModel.showSubscriptionScreenLiveData: MutableLiveData<Boolean?>
    get() = isActiveSubscription()

internal val CreatePlaceViewModel.finishActivityLiveData: MutableLiveData<Boolean>
    get() = getFinishActivity() as MutableLiveData<Boolean>

internal val CreatePlaceViewModel.iconIdLiveData: MutableLiveData<Int>
    get() = getIconId()

internal val CreatePlaceViewModel.iconUrlLiveData: MutableLiveData<String>
    get() = getIconUrl() as MutableLiveData<String>
