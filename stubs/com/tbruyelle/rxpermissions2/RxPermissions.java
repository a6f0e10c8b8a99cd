// Stands in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2.RxPermissions; not on Maven
// Central): asks Android for runtime permissions through a headless fragment of the caller's
// activity and emits true once when every one of them is granted, false otherwise.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

@SuppressWarnings("deprecation")
public class RxPermissions {
  private static final String TAG = "RxPermissions";
  private final Activity activity;

  public RxPermissions(@NonNull Activity activity) {
    this.activity = activity;
  }

  public boolean isGranted(String permission) {
    return ContextCompat.checkSelfPermission(activity, permission)
        == PackageManager.PERMISSION_GRANTED;
  }

  public Observable<Boolean> request(final String... permissions) {
    return Observable.defer(() -> {
      boolean all = true;
      for (String permission : permissions) {
        all &= isGranted(permission);
      }
      if (all) {
        return Observable.just(true);
      }
      FragmentManager fragmentManager = activity.getFragmentManager();
      PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
      if (fragment == null) {
        fragment = new PermissionsFragment();
        fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
      }
      return fragment.request(permissions);
    }).subscribeOn(AndroidSchedulers.mainThread());
  }

  /** The headless fragment through which the permissions are asked for. */
  public static class PermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private PublishSubject<Boolean> result;

    Observable<Boolean> request(String[] permissions) {
      // While a request is still pending, a later call shares its single result and its own
      // permissions are never asked for. RxPermissions keeps a separate subject for each
      // permission instead.
      if (result == null) {
        result = PublishSubject.create();
        requestPermissions(permissions, REQUEST_CODE);
      }
      return result.take(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
      if (requestCode != REQUEST_CODE || result == null) {
        return;
      }
      boolean granted = grantResults.length > 0;
      for (int grant : grantResults) {
        granted &= grant == PackageManager.PERMISSION_GRANTED;
      }
      PublishSubject<Boolean> subject = result;
      result = null;
      subject.onNext(granted);
      subject.onComplete();
    }
  }
}
