package ui;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.lmalearnmalaylanguage.android.utils.AppLogger;

/**
 * Callback for Play Core update info. Kind 0 decides what to do after a fresh check. Any other
 * kind only resumes an update that is already running.
 */
public final class AppUpdateResultHandler implements Function1 {
    public final int kind;
    public final AppUpdateManager updateManager;
    public final AppUpdateHost host;

    public AppUpdateResultHandler(AppUpdateManager appUpdateManager, AppUpdateHost appUpdateHost, int kind) {
        this.kind = kind;
        this.updateManager = appUpdateManager;
        this.host = appUpdateHost;
    }

    @Override
    public final Object invoke(Object value) {
        AppUpdateManager appUpdateManager = this.updateManager;
        AppUpdateHost appUpdateHost = this.host;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) value;
        switch (this.kind) {
            case 0:
                AppLogger.log("Update " + appUpdateInfo.updateAvailability());
                AppLogger.log("Update code " + appUpdateInfo.availableVersionCode());
                AppLogger.log("Update Allowed " + appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));
                // Only an available update that may be installed immediately starts the flow.
                // Every other combination lets the host continue without updating.
                if (!appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) || appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                    AppLogger.log("No Update available");
                    appUpdateHost.proceedWithoutUpdate();
                } else {
                    AppLogger.log("Update available");
                    // Asset pack deletion is allowed so the update can free storage.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateHost.updateLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(true).build());
                }
                return Unit.INSTANCE;
            default:
                // Resume an update that is already in progress
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // Every other state does nothing, and the host is not called.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateHost.updateLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
                }
                return Unit.INSTANCE;
        }
    }
}
