/*
 * Builds one GlideRequests for the whole app on first use and returns it to every caller, whatever
 * context they pass. Network images of that Glide instance are loaded through an OkHttp client.
 * The request manager gets a lifecycle that is always started, so loads are not paused or cleared
 * along with a screen.
 */
package com.solvelin.newhope.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestManager;

import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Entry to the app's image loads: one {@link GlideRequests} for the application, with network
 * images fetched through OkHttp.
 */
public final class GlideHelper {

    private static GlideRequests requests;

    private GlideHelper() {
    }

    /**
     * Synchronized so that two threads calling at once build only one instance; using the
     * application context keeps no activity alive.
     */
    public static synchronized GlideRequests with(Context context) {
        if (requests == null) {
            Context app = context.getApplicationContext();
            Glide glide = Glide.get(app);
            glide.getRegistry().replace(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.OkHttpLoaderFactory(new OkHttpClient()));
            requests = new GlideRequests(glide, new StartedLifecycle(), new NoDescendants(), app);
        }
        return requests;
    }

    public static GlideRequests with(Fragment fragment) {
        return with(fragment.requireContext());
    }

    /** The application's lifecycle: started for as long as the app runs. */
    private static final class StartedLifecycle implements Lifecycle {
        @Override
        public void addListener(@NonNull LifecycleListener listener) {
            // Starting each listener at once means requests run as soon as they are made;
            // removeListener does nothing because nothing ever stops.
            listener.onStart();
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
        }
    }

    private static final class NoDescendants implements RequestManagerTreeNode {
        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    }
}
