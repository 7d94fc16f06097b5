/*
 * Starts Glide bitmap loads for members, places and the user model. Each load is paired with a
 * target that stores the bitmap on the object and then calls the caller's callback. Every public
 * load method goes through loadImage, where an ImageRequestListener forwards Glide's outcome to
 * that target.
 */
package io.syvorix.safe360_2.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;

public class ImageLoaderImpl implements ImageLoader {

    /**
     * Passed to Glide.with, so this context decides which lifecycle the image requests follow.
     */
    private Context context;

    ImageLoaderImpl(Context context) {
        this.context = context;
    }

    public void loadMemberImage(Member member,
                                MemberImageCallback callback) {
        loadImage(member.getImage(), new MemberProfileTarget(this, member, callback));
    }

    public void loadImage(String url,
                          ImageTarget target) {
        // Loads the image as a 250x250 bitmap and reports it to the target
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(url);
        // The listener reports both success and failure to the target, so the typed callback runs
        // in either case.
        requestBuilder.listener(new ImageRequestListener(this, target));
        requestBuilder.into(250, 250);
    }

    public void loadAffinityImage(Member member,
                                  MemberAffinityCallback callback) {
        // Only the first place affinity is loaded; a member with no affinities gets no request and
        // no callback.
        if (member.getPlaceAffinity() != null && member.getPlaceAffinity().size() > 0 && member.getPlaceAffinity().get(0) != null && member.getPlaceAffinity() != null && member
                .getPlaceAffinity().get(0) != null) {
            loadImage(member.getPlaceAffinity().get(0).getActiveUrl(),
                    new MemberAffinityTarget(this, member, callback));
        }
    }

    public void loadPlaceImage(PlaceDTO place,
                               PlaceImageCallback callback) {
        // A null URL skips the request entirely, so no callback fires for that place.
        if (place.getNormalUrl() != null) {
            loadImage(place.getNormalUrl(), new PlaceImageTarget(this, place, callback));
        }
    }

    public void loadModelImage(UserDataJWT model,
                               ModelImageCallback callback) {
        loadImage(model.getPhoto(), new ModelImageTarget(this, model, callback));
    }

}
