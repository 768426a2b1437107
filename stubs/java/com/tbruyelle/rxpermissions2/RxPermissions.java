/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): a stand-in over Android's own
 * permission request. requestEachCombined emits one Permission: granted at once when every
 * permission is held already, otherwise after the system's answer, through a headless
 * fragment. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.AsyncSubject;

/**
 * The permissions are checked only on subscription, through defer, and one combined Permission is
 * emitted. Unlike RxPermissions, which throws IllegalArgumentException when no permission is
 * given, this stub emits a granted Permission with an empty name for an empty list.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                boolean allGranted = true;
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    return Observable.just(new Permission(TextUtils.join(", ", permissions), true, false));
                }
                AsyncSubject<Permission> subject = AsyncSubject.create();
                requestFragment().request(permissions, subject);
                return subject;
            }
        });
    }

    private RxPermissionsFragment requestFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment requestFragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (requestFragment == null) {
            requestFragment = new RxPermissionsFragment();
            manager.beginTransaction().add(requestFragment, TAG).commitNow();
        }
        return requestFragment;
    }
}
