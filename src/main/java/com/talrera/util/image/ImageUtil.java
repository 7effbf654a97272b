package com.talrera.util.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image loading through Glide (its OkHttp loader is set up in MyGlideModule). Loads that are asked
 * for a screen that is gone (null context, detached fragment, destroyed activity) are dropped.
 */
public class ImageUtil {

    /** Image types of EasyDialog.setUrlImage. */
    public static final int ROUND_IMAGE = 1;
    public static final int SQUARE_IMAGE = 2;

    /** Options shared by the plain loads: the source and the resized result are both cached. */
    public static RequestOptions glideOption = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    /** The result of a load without a view. */
    public interface DownOnlyListener {
        void success(Bitmap bitmap);

        void failed();
    }

    private ImageUtil() {
    }

    public static void loadInto(Context context, String url, ImageView view) {
        RequestManager glide = with(context);
        if (glide != null) glide.load(url).apply(glideOption).into(view);
    }

    public static void loadInto(Fragment fragment, String url, ImageView view) {
        RequestManager glide = with(fragment);
        if (glide != null) glide.load(url).apply(glideOption).into(view);
    }

    /** Loads url as a BitmapDrawable and tells listener, e.g. to size the view to the image. */
    public static void loadInto(Context context, String url, ImageView view, RequestListener<BitmapDrawable> listener) {
        RequestManager glide = with(context);
        if (glide != null) glide.as(BitmapDrawable.class).load(url).apply(glideOption).listener(listener).into(view);
    }

    public static void loadImg(ImageView view, String url) {
        if (view == null || !usable(view.getContext())) return;
        Glide.with(view).load(url).apply(glideOption).into(view);
    }

    /** Shows a drawable resource. */
    public static void loadImg(Context context, ImageView view, int resId) {
        RequestManager glide = with(context);
        if (glide != null) glide.load(resId).into(view);
    }

    /** Loads an image that may be an animated GIF; the original data is cached, as GIFs need. */
    public static void loadGifInto(Context context, String url, ImageView view) {
        RequestManager glide = with(context);
        if (glide != null) glide.load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(view);
    }

    /** Shows a grey placeholder while loading and when the image can't be had. */
    public static void loadIntoWithPlace(Context context, String url, ImageView view) {
        RequestManager glide = with(context);
        if (glide == null) return;
        glide.load(url).apply(glideOption)
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR))
                .into(view);
    }

    /** A live room's snapshot: its URL stays while the picture changes, so nothing is cached. */
    public static void loadLivePic(Context context, String url, ImageView view) {
        RequestManager glide = with(context);
        if (glide == null) return;
        glide.load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
    }

    /** For RecyclerView rows: a recycled row shows the placeholder, not the old item's image. */
    public static void loadRVInto(Context context, String url, ImageView view) {
        RequestManager glide = with(context);
        if (glide != null) glide.load(url).apply(glideOption).placeholder(new ColorDrawable(PLACEHOLDER_COLOR)).into(view);
    }

    /** The image cut to a circle. */
    public static void loadRoundImg(ImageView view, String url) {
        if (view == null || !usable(view.getContext())) return;
        Glide.with(view).load(url).apply(glideOption).circleCrop().into(view);
    }

    /** Loads url as a bitmap and tells listener on the main thread. */
    public static void loadOnly(Context context, String url, DownOnlyListener listener) {
        RequestManager glide = with(context);
        if (glide != null) glide.asBitmap().load(url).into(new ListenerTarget(listener));
    }

    public static void loadOnly(Fragment fragment, String url, DownOnlyListener listener) {
        RequestManager glide = with(fragment);
        if (glide != null) glide.asBitmap().load(url).into(new ListenerTarget(listener));
    }

    /**
     * An image of an HTML text (Html.ImageGetter): scaled down to the screen width when wider, so
     * it fits the text view; smaller images keep their size.
     */
    public static void loadOnlyForHtmlSupport(Context context, String url, DownOnlyListener listener) {
        RequestManager glide = with(context);
        if (glide == null) return;
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        glide.asBitmap().load(url)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .override(maxWidth, Target.SIZE_ORIGINAL)
                .into(new ListenerTarget(listener));
    }

    /**
     * Loads url as a bitmap on the calling thread, which must not be the main thread. Null when
     * the URL is empty or the load fails.
     */
    public static Bitmap loadOnlySync(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) return null;
        try {
            return Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            Log.w("ImageUtil", "loadOnlySync " + url + ": " + e);
            return null;
        }
    }

    /** Decodes a drawable resource as is, without the density scaling decodeResource applies. */
    public static Bitmap readBitMap(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Glide for context, or null when there is no context or its activity is destroyed. */
    @Nullable
    private static RequestManager with(Context context) {
        return usable(context) ? Glide.with(context) : null;
    }

    private static boolean usable(Context context) {
        if (context == null) return false;
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) break;
            c = base;
        }
        return !(c instanceof Activity && ((Activity) c).isDestroyed());
    }

    @Nullable
    private static RequestManager with(Fragment fragment) {
        if (fragment == null || fragment.getContext() == null || fragment.getActivity() == null
                || fragment.getActivity().isDestroyed()) {
            return null;
        }
        return Glide.with(fragment);
    }

    private static final class ListenerTarget extends CustomTarget<Bitmap> {
        private final DownOnlyListener listener;

        ListenerTarget(DownOnlyListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            listener.success(resource);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            listener.failed();
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
}
