/*
 * Robolectric tests of PermissionUtils along two paths. The first is the builder chain
 * with(...).setRequestCode(...).permissions(...).request(), which checks what is already granted.
 * The second is the static onRequestPermissionsResult, which routes a platform answer to host
 * methods annotated with the matching request code. Each host adds the tag of every annotated
 * method it runs to its calls list, and each test compares that list, order included, with what it
 * expects. Robolectric shadows set the granted permissions and the rationale answer before the
 * call under test.
 */
package com.bridarel.langooo_lib.yx.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PermissionUtilsTest {

    private static final int CODE = 7;
    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
    /**
     * RECORD_AUDIO, the second entry of PERMS, is the refused one; results pair with permissions
     * by index.
     */
    private static final int[] ONE_DENIED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};

    public static class HostActivity extends Activity {
        final List<String> calls = new ArrayList<>();

        @OnMPermissionGranted(CODE)
        public void granted() {
            calls.add("granted");
        }

        @OnMPermissionDenied(CODE)
        public void denied() {
            calls.add("denied");
        }

        @OnMPermissionNeverAskAgain(CODE)
        public void neverAskAgain() {
            calls.add("never");
        }

        /**
         * Tied to a different code, so it must stay silent for CODE results and run only for CODE
         * + 1.
         */
        @OnMPermissionGranted(CODE + 1)
        public void otherGranted() {
            calls.add("other");
        }
    }

    /** A host without a NeverAskAgain method: such a refusal goes to its Denied method. */
    public static class PlainHostActivity extends Activity {
        final List<String> calls = new ArrayList<>();

        @OnMPermissionDenied(CODE)
        public void denied() {
            calls.add("denied");
        }
    }

    private HostActivity activity;

    @Before
    public void setUp() {
        // A new activity is built for each test and driven through setup() to resumed, so calls
        // starts empty each time.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void requestAsksThePlatformForTheMissingPermissionsOnly() {
        // Only CAMERA is granted, so RECORD_AUDIO is the one permission the platform should be
        // asked for, under CODE.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtils.with(activity).setRequestCode(CODE).permissions(PERMS).request();

        assertEquals(CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // No annotated method runs yet, because the platform has not answered.
        assertEquals(Arrays.asList(), activity.calls);
    }

    @Test
    public void requestWithEverythingGrantedCallsTheGrantedMethodAtOnce() {
        shadowOf(activity.getApplication()).grantPermissions(PERMS);
        PermissionUtils.with(activity).setRequestCode(CODE).permissions(PERMS).request();

        assertEquals(Arrays.asList("granted"), activity.calls);
    }

    @Test
    public void resultCallsTheMethodAnnotatedWithItsRequestCode() {
        PermissionUtils.onRequestPermissionsResult(activity, CODE, PERMS, GRANTED);
        PermissionUtils.onRequestPermissionsResult(activity, CODE + 1, PERMS, GRANTED);
        // No method carries CODE + 2, so this third call adds nothing and the list ends as
        // granted, other.
        PermissionUtils.onRequestPermissionsResult(activity, CODE + 2, PERMS, GRANTED);

        assertEquals(Arrays.asList("granted", "other"), activity.calls);
    }

    @Test
    public void refusalCallsDeniedWhileTheSystemWouldAskAgainElseNeverAskAgain() {
        // A true rationale means the system would still ask, which should give denied; with it set
        // to false for the second call, the same refusal should give never.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        PermissionUtils.onRequestPermissionsResult(activity, CODE, PERMS, ONE_DENIED);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        PermissionUtils.onRequestPermissionsResult(activity, CODE, PERMS, ONE_DENIED);

        assertEquals(Arrays.asList("denied", "never"), activity.calls);
    }

    @Test
    public void neverAskAgainFallsBackToDeniedWithoutSuchMethod() {
        // This host has only a Denied method for CODE.
        PlainHostActivity plain = Robolectric.buildActivity(PlainHostActivity.class).setup().get();
        PermissionUtils.onRequestPermissionsResult(plain, CODE, PERMS, ONE_DENIED);

        assertEquals(Arrays.asList("denied"), plain.calls);
    }
}
