// Stand-in for android-maps-utils' ClusterManager: clusters nothing. Each item added gets its own
// marker at once, rendered through the renderer's two hooks. The map listeners it offers do
// nothing (a marker click is left unhandled).
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ClusterManager<T extends ClusterItem>
        implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    /** The renderer's hooks are protected in another package, so they are reached by reflection. */
    private static final Method BEFORE_RENDERED = hook("onBeforeClusterItemRendered", MarkerOptions.class);
    private static final Method RENDERED = hook("onClusterItemRendered", Marker.class);

    private final GoogleMap map;
    private DefaultClusterRenderer<T> renderer;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void addItem(T item) {
        MarkerOptions options = new MarkerOptions().position(item.getPosition());
        call(BEFORE_RENDERED, item, options);
        call(RENDERED, item, map.addMarker(options));
    }

    @Override
    public void onCameraIdle() {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    private static Method hook(String name, Class<?> second) {
        try {
            Method method = DefaultClusterRenderer.class.getDeclaredMethod(name, ClusterItem.class, second);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private void call(Method hook, T item, Object second) {
        try {
            hook.invoke(renderer, item, second);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
