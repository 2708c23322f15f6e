package com.solvelin.newhope.http.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options that {@link GlideRequests} keeps for its loads.
 */
public final class GlideOptions extends RequestOptions {
}
