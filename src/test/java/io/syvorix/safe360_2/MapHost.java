package io.syvorix.safe360_2;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of a Google map (../shared/hosts.md): Play services would hand the app's
 * OnMapReadyCallback a GoogleMap; here its delegate is a proxy that keeps what the app sets (camera,
 * listeners, markers and circles with their properties) and answers what the app reads. The test
 * reads the markers and circles on the map, zooms the map and answers a snapshot request.
 */
public final class MapHost {

    /** The markers and circles on the map, each as its properties ("Position", "Title", "Tag", "Center", "Radius", ...). */
    public final List<Map<String, Object>> markers = new ArrayList<>();
    public final List<Map<String, Object>> circles = new ArrayList<>();
    /** What the app set on the map: listeners by name ("OnMapClickListener", ...), "CameraPosition", "Snapshot". */
    public final Map<String, Object> state = new HashMap<>();
    public final GoogleMap map;

    /** Gives the map factories their delegates, as MapsInitializer does on a device when a map view is created. */
    public MapHost() {
        state.put("CameraPosition", new CameraPosition(new LatLng(0, 0), 15f, 0f, 0f));
        state.put("MaxZoomLevel", 21f);
        state.put("MinZoomLevel", 2f);
        map = new GoogleMap(fake(IGoogleMapDelegate.class, state));
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate.class, new HashMap<>()));
        BitmapDescriptorFactory.zza(fake(com.google.android.gms.internal.maps.zze.class, new HashMap<>()));
    }

    /** Hands the app's callback the map, as Play services does once the map is loaded. */
    public MapHost handTo(OnMapReadyCallback app) {
        app.onMapReady(map);
        return this;
    }

    /**
     * The map view's side (with {@code @Config(shadows = MapHost.MapViewReady.class, instrumentedPackages =
     * "com.google.android.gms.maps")}): a map view hands the app's callback the map of {@link #next}
     * when it is asked for it, as one whose map is loaded at once.
     */
    @Implements(MapView.class)
    public static class MapViewReady extends org.robolectric.shadows.ShadowViewGroup {
        public static MapHost next;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            next.handTo(callback);
        }
    }

    /** The user zooms the map: the camera's zoom changes and the map reports the camera idle. */
    public void userZoom(float zoom) {
        CameraPosition now = (CameraPosition) state.get("CameraPosition");
        state.put("CameraPosition", new CameraPosition(now.target, zoom, now.tilt, now.bearing));
        cameraIdle();
    }

    /** Answers the app's last snapshot request with this bitmap. */
    public void snapshot(Bitmap bitmap) throws Exception {
        ((com.google.android.gms.maps.internal.zzbs) state.get("Snapshot")).onSnapshotReady(bitmap);
    }

    private LatLng target() {
        return ((CameraPosition) state.get("CameraPosition")).target;
    }

    /** 1e-4 degrees a pixel around the camera's target. */
    private Point toScreen(LatLng point) {
        return new Point((int) ((point.longitude - target().longitude) * 1e4) + 540, (int) ((target().latitude - point.latitude) * 1e4) + 960);
    }

    private Object answer(Object proxy, Map<String, Object> own, Method method, Object[] args) {
        String name = method.getName();
        int count = args == null ? 0 : args.length;
        Class<?> type = method.getReturnType();
        switch (name) {
            case "asBinder":
                return null;
            case "addMarker": {
                MarkerOptions options = (MarkerOptions) args[0];
                Map<String, Object> marker = new HashMap<>();
                marker.put("Position", options.getPosition());
                marker.put("Title", options.getTitle());
                marker.put("Snippet", options.getSnippet());
                marker.put("Visible", options.isVisible());
                marker.put("ZIndex", options.getZIndex());
                marker.put("Alpha", options.getAlpha());
                markers.add(marker);
                return fake(type, marker);
            }
            case "addCircle": {
                CircleOptions options = (CircleOptions) args[0];
                Map<String, Object> circle = new HashMap<>();
                circle.put("Center", options.getCenter());
                circle.put("Radius", options.getRadius());
                circle.put("Visible", options.isVisible());
                circles.add(circle);
                return fake(type, circle);
            }
            case "remove":
                markers.remove(own);
                circles.remove(own);
                return null;
            case "clear":
                markers.clear();
                circles.clear();
                return null;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                move((Object[]) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                return null;
            case "snapshot":
            case "snapshotForTest":
                own.put("Snapshot", args[0]);
                return null;
            case "toScreenLocation":
                return ObjectWrapper.wrap(toScreen((LatLng) args[0]));
            case "fromScreenLocation": {
                Point p = (Point) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                return new LatLng(target().latitude - (p.y - 960) / 1e4, target().longitude + (p.x - 540) / 1e4);
            }
            case "getVisibleRegion": {
                // The whole world is in view, so every marker the app places is drawn.
                LatLng sw = new LatLng(-85, -180);
                LatLng ne = new LatLng(85, 180);
                return new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne, new LatLngBounds(sw, ne));
            }
            case "zze": // a marker's or circle's setTag
                own.put("Tag", ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                return null;
            case "zzk": // its getTag
                return ObjectWrapper.wrap(own.get("Tag"));
            default:
        }
        if (type == IObjectWrapper.class) {
            // a camera update or a bitmap descriptor: what it was made of
            return ObjectWrapper.wrap(new Object[]{name, args});
        }
        if (name.startsWith("zz") && count == 1 && method.getParameterTypes()[0].isInstance(proxy)) {
            return proxy == args[0]; // equals
        }
        if (name.startsWith("zz") && count == 0 && type == int.class) {
            return System.identityHashCode(proxy); // hashCode
        }
        if (name.startsWith("set") && count >= 1) {
            own.put(name.substring(3), count == 1 ? args[0] : args);
            return type == boolean.class ? true : null;
        }
        String key = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : name;
        if (own.containsKey(key)) return own.get(key);
        if (IInterface.class.isAssignableFrom(type)) {
            Object part = fake(type, new HashMap<>());
            own.put(key, part);
            return part;
        }
        if (type == boolean.class) return name.startsWith("is") && key.endsWith("Enabled") || key.equals("Visible");
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == String.class) return key + "@" + System.identityHashCode(proxy);
        return null;
    }

    private void move(Object[] update) {
        CameraPosition now = (CameraPosition) state.get("CameraPosition");
        Object[] args = (Object[]) update[1];
        LatLng target = now.target;
        float zoom = now.zoom;
        switch ((String) update[0]) {
            case "newCameraPosition": target = ((CameraPosition) args[0]).target; zoom = ((CameraPosition) args[0]).zoom; break;
            case "newLatLngZoom": zoom = (Float) args[1]; // and its target
            case "newLatLng": target = (LatLng) args[0]; break;
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize": target = ((LatLngBounds) args[0]).getCenter(); break;
            case "zoomTo": zoom = (Float) args[0]; break;
            case "zoomBy":
            case "zoomByWithFocus": zoom += (Float) args[0]; break;
            case "zoomIn": zoom++; break;
            case "zoomOut": zoom--; break;
            default:
        }
        state.put("CameraPosition", new CameraPosition(target, zoom, now.tilt, now.bearing));
        cameraIdle();
    }

    /** The map tells the app's idle listener when the camera stops, after the app or the user moved it. */
    private void cameraIdle() {
        Object listener = state.get("OnCameraIdleListener");
        if (listener == null) return;
        try {
            ((com.google.android.gms.maps.internal.zzn) listener).onCameraIdle();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> T fake(Class<T> type, Map<String, Object> own) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return type.getSimpleName() + own;
                }
            }
            return answer(proxy, own, method, args);
        }));
    }
}
