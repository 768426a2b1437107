/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): the stand-in headless fragment that
 * asks Android for permissions and hands the combined answer to the waiting subject (an
 * AsyncSubject, so an answer that comes back at once still reaches the subscriber). */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    private AsyncSubject<Permission> pending;
    private String[] requested;

    void request(String[] permissions, AsyncSubject<Permission> subject) {
        pending = subject;
        requested = permissions;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        boolean granted = permissions.length > 0 && grantResults.length == permissions.length;
        boolean rationale = false;
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    rationale = true;
                }
            }
        }
        AsyncSubject<Permission> subject = pending;
        pending = null;
        // An interrupted request answers with no permissions at all: it counts as not granted.
        subject.onNext(new Permission(TextUtils.join(", ", requested), granted, rationale));
        subject.onComplete();
    }
}
