/*
 * Stores a loaded bitmap on the member's first place affinity and then notifies the caller. On
 * error it logs the message and notifies with the member unchanged, so the callback fires once
 * either way.
 */
package io.syvorix.safe360_2.image;

import android.graphics.Bitmap;

import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.analytics.Logger;

class MemberAffinityTarget implements ImageLoader.ImageTarget {

    final Member member;
    final ImageLoader.MemberAffinityCallback callback;
    final ImageLoaderImpl imageLoader;

    MemberAffinityTarget(ImageLoaderImpl imageLoader, Member member,
                         ImageLoader.MemberAffinityCallback callback) {
        this.imageLoader = imageLoader;
        this.member = member;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource) {
        // Index 0 is the entry whose URL loadAffinityImage requested, and that method checked the
        // entry was non-null before loading.
        member.getPlaceAffinity().get(0).setPlaceImage(resource);
        callback.onAffinityImage(member);
    }

    @Override
    public void onImageError(String msg) {
        Logger.logInfo(MemberAffinityTarget.class.getSimpleName(), msg);
        callback.onAffinityImage(member);
    }

}
