/*
 * request checks, on each subscription, which permissions are already held and reports those at
 * once. The rest are registered in a headless RequestFragment, one PublishSubject per permission,
 * and asked for in a single system request. The fragment's result callback then emits and
 * completes those subjects, and concat joins everything in the order the permissions were passed.
 * The fragment is found again by its tag and retained, so every requester on the same
 * FragmentManager shares it and its pending subjects.
 */
package permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Asks for runtime permissions from an activity or a fragment and reports each one as a
 * PermissionResult, in the order asked, then completes. Permissions already granted are reported
 * at once; the others are asked for together through a small headless fragment.
 */
public class PermissionRequester {

    static final String TAG = "PermissionRequester";

    private final Context context;
    private final FragmentManager fragmentManager;

    public PermissionRequester(@NonNull FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public PermissionRequester(@NonNull Fragment fragment) {
        // The fragment must already be attached, since requireContext throws otherwise; its child
        // manager scopes the headless fragment to it.
        this.context = fragment.requireContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    /** Permissions the user has granted through a request in this process. */
    private static final Set<String> GRANTED = Collections.synchronizedSet(new HashSet<>());

    /** Whether the user has granted the permission through a request made here. */
    public static boolean isGranted(String permission) {
        // Permissions that hasPermission finds already held are never added here, and nothing is
        // removed if one is later revoked, so this can disagree with the system's current state.
        return GRANTED.contains(permission);
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<PermissionResult> request(final String... permissions) {
        // defer makes every subscription check and ask again, and nothing happens until something
        // subscribes.
        return Observable.defer(() -> {
            List<Observable<PermissionResult>> results = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            RequestFragment fragment = null;
            for (String permission : permissions) {
                if (hasPermission(permission)) {
                    // Already held: reported as granted with no rationale, without touching the
                    // fragment.
                    results.add(Observable.just(new PermissionResult(permission, true, false)));
                    continue;
                }
                // The fragment is looked up or added only when some permission needs asking, so a
                // call where all are held never touches the FragmentManager.
                if (fragment == null) {
                    fragment = getRequestFragment();
                }
                PublishSubject<PermissionResult> subject = fragment.subjects.get(permission);
                // An existing subject means this permission is already being asked for. The new
                // result waits on that subject instead of asking twice, so toAsk gets only
                // permissions not yet pending.
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.subjects.put(permission, subject);
                    toAsk.add(permission);
                }
                results.add(subject);
            }
            if (!toAsk.isEmpty()) {
                // fragment is non-null whenever toAsk has entries, because it is set before the
                // first entry is added.
                fragment.ask(toAsk.toArray(new String[0]));
            }
            // concat subscribes to each result in turn, so answers come out in the order listed;
            // with no permissions it completes at once.
            return Observable.concat(results);
        });
    }

    private RequestFragment getRequestFragment() {
        Fragment existing = fragmentManager.findFragmentByTag(TAG);
        if (existing instanceof RequestFragment) {
            return (RequestFragment) existing;
        }
        RequestFragment fragment = new RequestFragment();
        // commitNow adds the fragment synchronously, so ask can be called on it in the same pass;
        // it throws if the manager has already saved its state.
        fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }

    /** Headless fragment that makes the system request and hands each answer to its subject. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        final Map<String, PublishSubject<PermissionResult>> subjects = new HashMap<>();

        public RequestFragment() {
            // Retained, so the subjects map survives the host's recreation and a later result
            // still reaches the waiting subscribers.
            setRetainInstance(true);
        }

        @SuppressWarnings("deprecation")
        void ask(String[] permissions) {
            requestPermissions(permissions, REQUEST_CODE);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results for other request codes are ignored.
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (permissions.length == 0) {
                // The request was interrupted: every pending permission counts as refused.
                for (Map.Entry<String, PublishSubject<PermissionResult>> entry : new HashMap<>(subjects).entrySet()) {
                    // Iterating a copy lets each entry be removed from subjects inside the loop.
                    subjects.remove(entry.getKey());
                    entry.getValue().onNext(new PermissionResult(entry.getKey(), false,
                            shouldShowRequestPermissionRationale(entry.getKey())));
                    entry.getValue().onComplete();
                }
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                // remove frees the slot, so a later request for this permission asks the system
                // again; permissions not waiting here are skipped.
                PublishSubject<PermissionResult> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                // A missing entry in grantResults counts as refused: two permissions with only one
                // result leave the second one refused.
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    GRANTED.add(permissions[i]);
                }
                subject.onNext(new PermissionResult(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
