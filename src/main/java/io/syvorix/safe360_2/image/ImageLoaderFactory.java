/*
 * Builds a new ImageLoaderImpl on every call, which callers outside this package need because that
 * constructor is package-private.
 */
package io.syvorix.safe360_2.image;

import android.content.Context;

import dagger.internal.Factory;

public final class ImageLoaderFactory {
    public static ImageLoaderImpl create(Context context) {
        return new ImageLoaderImpl(context);
    }
}
