package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Plain stand-in for the Maps SDK's map fragment, not the real library. Its view is GoogleMap's
 * plain view; getMapAsync hands the one map of this fragment to the callback on the main thread.
 */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map().createView(inflater.getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map().detachView();
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        final GoogleMap ready = map();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(ready);
            }
        });
    }

    private GoogleMap map() {
        if (map == null) {
            map = new GoogleMap(requireContext().getApplicationContext());
        }
        return map;
    }
}
