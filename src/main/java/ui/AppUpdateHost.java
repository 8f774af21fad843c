/*
 * Base for activities that check for an app update each time they are created or resumed. The
 * manager is static, so every host shares one, and the first one set is kept. Each check passes
 * the update info, once it arrives, to a new AppUpdateResultHandler along with the check's kind;
 * subclasses supply proceedWithoutUpdate.
 */
package ui;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

/** Asks the Play Store for an update at create, and resumes one in progress at resume. */
public abstract class AppUpdateHost extends FragmentActivity {
    /** Launch and the tests put Play Core's fake here. */
    public static AppUpdateManager appUpdateManager;

    public ActivityResultLauncher<IntentSenderRequest> updateLauncher;

    public abstract void proceedWithoutUpdate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the activity starts, as the result API requires; results
        // are not acted on.
        updateLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                result -> { });
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
        }
        checkUpdate(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUpdate(1);
    }

    private void checkUpdate(int kind) {
        AppUpdateResultHandler handler = new AppUpdateResultHandler(appUpdateManager, this, kind);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(handler::invoke);
    }
}
