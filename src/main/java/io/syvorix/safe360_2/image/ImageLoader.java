/*
 * Callback contracts for asynchronous image loads. ImageTarget receives either the decoded bitmap
 * or an error message. The four typed callbacks hand back the member, place or user object, with
 * its image set on success and left as it was on failure.
 */
package io.syvorix.safe360_2.image;

import android.graphics.Bitmap;

import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;

public interface ImageLoader {

    interface MemberImageCallback {
        void onMemberImage(Member member);
    }

    interface MemberAffinityCallback {
        void onAffinityImage(Member member);
    }

    interface PlaceImageCallback {
        void onPlaceImage(PlaceDTO place);
    }

    interface ModelImageCallback {
        void onModelImage(UserDataJWT userDataJWT);
    }

    interface ImageTarget {
        void onResourceReady(Bitmap resource);

        void onImageError(String message);
    }

}
