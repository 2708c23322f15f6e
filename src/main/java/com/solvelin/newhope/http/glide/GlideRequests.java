/*
 * Extends Glide's RequestManager so that the builders it hands out are typed as GlideRequest and
 * the chained setters return GlideRequests instead of the base types. as() is where a GlideRequest
 * gets constructed, from this manager, the Glide instance and the context. The other builder
 * overrides call the parent and cast the result, so they depend on the parent producing its
 * builders through as(). Options pass through setRequestOptions, which turns a plain
 * RequestOptions into GlideOptions before the parent stores it.
 */
package com.solvelin.newhope.http.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 封装 Glide
 */
public class GlideRequests extends RequestManager {

    /**
     * Only forwards to RequestManager, whose lifecycle and tree node decide when the requests of
     * this manager start, pause and clear.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                  @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * 非 GlideOptions 的配置先转换为 GlideOptions
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Options that already have the GlideOptions type are stored unchanged; any other
        // RequestOptions is applied onto a fresh GlideOptions first, so the copy, not the caller's
        // object, is what gets stored.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }

    /*****************  重新父类方法，使返回值为自己  *****************/

    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Synchronized like the parent; merges the given options into the current defaults, and
        // the cast matches because the parent returns this same manager.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Replaces the defaults outright instead of merging them, e.g. a placeholder set earlier
        // through applyDefaultRequestOptions is lost unless the new options carry it too.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener joins the defaults for requests built by this manager; the parent returns
        // this manager, so the cast matches.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /*****************  重新父类方法，使返回值为 自己已经实现的加载封装 类型  *****************/

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        // The parent builds this through as(Bitmap.class), which here returns a GlideRequest; if
        // as() stopped doing so, this and every cast below would throw ClassCastException.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        // Same pattern for Drawable results, which every load overload below starts from.
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        // Same pattern for GifDrawable results.
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> asFile() {
        // Same pattern for File results.
        return (GlideRequest<File>) super.asFile();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> downloadOnly() {
        // Unlike download(model), this sets no model, so load must still be called on the returned
        // builder.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> download(@Nullable Object model) {
        // Sets the model in the same call, so the returned builder is ready to target.
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        // Each load overload starts from asDrawable() in the parent and then sets the model, so
        // every one returns GlideRequest<Drawable>.
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // The id may name either a raw or a drawable resource, as the two annotations allow.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all for models with no typed overload; Glide picks the loader from the model's
        // runtime class.
        return (GlideRequest<Drawable>) super.load(model);
    }

    /*****************  重新父类方法，使返回值为 自己已经实现的加载封装 类型  *****************/

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the request directly instead of calling super, passing the glide and context
        // fields inherited from RequestManager; this is what makes the casts above match.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }
}
