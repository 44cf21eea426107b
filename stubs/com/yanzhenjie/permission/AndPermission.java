package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AndPermission (not the real library, which no registry here serves): asks for
 * runtime permissions with the platform's own request and reports which were granted or denied.
 */
public class AndPermission {

    public static Options with(Context context) {
        return new Options(context instanceof Activity ? (Activity) context : null, context);
    }

    public static Options with(Fragment fragment) {
        return new Options(fragment.getActivity(), fragment.getContext());
    }

    /** True when a permission is refused and the system will no longer ask for it. */
    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        return hasAlwaysDeniedPermission(context, Arrays.asList(permissions));
    }

    public static boolean hasAlwaysDeniedPermission(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    && !(context instanceof Activity && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, String... permissions) {
        return hasAlwaysDeniedPermission(fragment.requireContext(), permissions);
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> permissions) {
        return hasAlwaysDeniedPermission(fragment.requireContext(), permissions);
    }

    public static class Options {
        private final Activity activity;
        private final Context context;

        Options(Activity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        public Request runtime() {
            return new Request(this);
        }
    }

    public static class Request {
        private final Options options;
        private String[] permissions = new String[0];
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(Options options) {
            this.options = options;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        /** Reports at once what is already decided; what is not yet granted is asked for, then reported denied. */
        public void start() {
            List<String> refused = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(options.context, permission) != PackageManager.PERMISSION_GRANTED) {
                    refused.add(permission);
                }
            }
            if (refused.isEmpty()) {
                if (granted != null) {
                    granted.onAction(Arrays.asList(permissions));
                }
                return;
            }
            // Only an Activity context can show the system prompt in this stub, so with any other
            // Context nothing is asked, whereas the real library asks through an activity of its
            // own.
            if (options.activity != null) {
                ActivityCompat.requestPermissions(options.activity, refused.toArray(new String[0]), 0);
            }
            // This stub reports denial as soon as the request is sent, before the user answers,
            // unlike the real library, which waits for the answer and may then report the
            // permissions granted.
            if (denied != null) {
                denied.onAction(refused);
            }
        }
    }
}
