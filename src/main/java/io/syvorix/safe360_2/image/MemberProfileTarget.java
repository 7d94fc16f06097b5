/*
 * Puts a loaded bitmap on the member as its profile image and then calls the member callback with
 * that member.
 */
package io.syvorix.safe360_2.image;

import android.graphics.Bitmap;

import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.analytics.Logger;

class MemberProfileTarget implements ImageLoader.ImageTarget {

    final Member member;
    final ImageLoader.MemberImageCallback callback;
    final ImageLoaderImpl imageLoader;

    MemberProfileTarget(ImageLoaderImpl imageLoader, Member member,
                        ImageLoader.MemberImageCallback callback) {
        this.imageLoader = imageLoader;
        this.member = member;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource) {
        member.setProfileImage(resource);
        callback.onMemberImage(member);
    }

    @Override
    public void onImageError(String msg) {
        Logger.logInfo(MemberProfileTarget.class.getSimpleName(), msg);
        // An error leaves the profile image as it was but still calls back, so the caller is not
        // left waiting for a result.
        callback.onMemberImage(member);
    }

}
