/*
 * Checks the permissions first and answers true at once when every one is held. Otherwise a popup
 * explains them. Its OK button adds a headless RequestFragment, which makes the system request and
 * reports the combined result, while cancelling the popup reports false. Every outcome goes to the
 * same listener.
 */
package com.viterbi.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks for runtime permissions: at once when all are held, else after a confirm popup that tells
 * why they are needed, then through the system request.
 */
public final class XXPermissionManager {
    private XXPermissionManager() {
    }

    public interface PermissionListener {
        void requestResult(boolean isGranted);
    }

    /**
     * @param cancelable        the popup closes on back, and cancelling it answers false
     * @param cancelableOutside the popup closes on a touch outside it
     * @param showPrompt        the prompt text follows the message
     */
    public static void requestPersmissionsOnConfirmPopupPrompt(Activity activity, boolean cancelable, boolean cancelableOutside,
                                                               String title, String message, boolean showPrompt, String prompt,
                                                               PermissionListener listener, String... permissions) {
        // An empty permission list counts as granted.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.requestResult(true);
            return;
        }
        // The negative button calls cancel(), which runs the cancel listener, so it answers false
        // just as back does. The positive button only dismisses, so in that case the answer comes
        // from the fragment alone.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(showPrompt ? message + "\n\n" + prompt : message)
                .setCancelable(cancelable)
                .setOnCancelListener(d -> listener.requestResult(false))
                .setNegativeButton("取消", (d, which) -> d.cancel())
                .setPositiveButton("确定", (d, which) -> {
                    RequestFragment fragment = new RequestFragment();
                    fragment.listener = listener;
                    fragment.permissions = permissions;
                    // commitAllowingStateLoss lets the add go through even after the activity's
                    // state has been saved.
                    activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
                })
                .create();
        // When this is true, a touch outside cancels the popup and so also answers false.
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        dialog.show();
    }

    /** Makes the system request and hands its answer on, then removes itself. */
    public static class RequestFragment extends Fragment {
        PermissionListener listener;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps listener and permissions across configuration changes;
            // they are plain fields and are not saved in the arguments.
            setRetainInstance(true);
            // The request code is fixed at 1; the answer comes back to this fragment.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before it hands the answer on.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            listener.requestResult(granted);
        }
    }
}
