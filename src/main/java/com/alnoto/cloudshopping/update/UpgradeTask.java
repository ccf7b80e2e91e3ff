/*
 * Checks in the background whether a newer app version exists and, if so, offers it in an upgrade
 * dialog. checkVersion binds DownLoadService, fetches a CheckVersionObject and returns 1 only when
 * an update with a download URL can be stored. onPostExecute then shows the dialog, or unbinds the
 * service for any other result. The dialog's listeners share this task's context, connection,
 * binder, versionInfo, downloadUrl and forceUpdate. The binder arrives asynchronously, so it may
 * still be null when the dialog appears.
 */
package com.alnoto.cloudshopping.update;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.CheckVersionObject;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.SettingActivity;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.ui.base.TaskStatus;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.AppVersion;
import com.alnoto.cloudshopping.view.UpgradeDialog;

import java.io.Serializable;

public class UpgradeTask extends BackgroundTask<Void, Void, Integer> {

	Context context;
	
	/**
	 * Set when the installed version code is below the server's minimum; it makes the dialog
	 * mandatory.
	 */
	boolean forceUpdate;
	ServiceConnection connection;
	DownloadBinder binder;
	CheckVersionObject versionInfo;
    String TAG = DownLoadService.updateVersionTag;
	String downloadUrl;
	/**
	 * When true, the status toasts from checkVersion are suppressed, but the dialog can still
	 * appear.
	 */
	private boolean silent = false;
	
	public UpgradeTask(Context context, boolean silent, ServiceConnection connection, DownloadBinder binder) {
		this.context = context;
		this.silent = silent;
		this.connection = connection;
		this.binder = binder;
	}

    /**
     * True until the check has finished (SettingActivity starts a new check only then).
     */
    public boolean isRunning() {
        return getStatus() != TaskStatus.FINISHED;
    }

    private void showToast(int messageId){
        if(!silent){
            AppUtils.showToastResOnMainThread(context, messageId);
        }
    }

	private void showUpgradeDialog(){
        if(context != null){
            UpgradeDialog dialog = new UpgradeDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            boolean show = false;
            
            // The dialog appears only over MainTabActivity, or over SettingActivity when that
            // activity reports no update in progress.
            if(context instanceof MainTabActivity){
                AppLog.logInfo(TAG, "MainTabActivity");
                show = true;
            }else if(context instanceof SettingActivity){
                show = !((SettingActivity) context).isUpdateInProgress();
                AppLog.logInfo(TAG, "SettingActivity: " + show);
            }
            
            if(show){
                dialog.show();
                dialog.setTitleText(versionInfo.getVersionName()
                        + context.getString(R.string.update_dialog_title));
                dialog.setContentText(versionInfo.getDescription());

                // Mandatory update: the dialog cannot be cancelled, and its buttons are quit and
                // upgrade.
                if (1 == versionInfo.getFlag() || forceUpdate) {
                    dialog.setCancelable(false);
                    dialog.setConfirmButton(context.getString(R.string.quit),
                            new CancelUpgradeListener(this, dialog));
                    dialog.setOnCancelListener(new CancelDialogListener(this));
                } else {
                    dialog.setConfirmButton(context.getString(R.string.cancel),
                            new CloseDialogListener(this, dialog));
                }

                // The cancel-slot button carries the upgrade action in both cases.
                dialog.setCancelButton(context.getString(R.string.upgrade),
                        new UpgradeClickListener(this, dialog));
            }
        }
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return checkVersion();
	}

	@Override
	protected void onPostExecute(Integer result) {
        // Any result other than 1 releases the service binding, which only the dialog would need.
        if(result > 0){
            showUpgradeDialog();
        }else{
            try{
                context.unbindService(connection);
                connection = null;
            }catch(Exception e){}
        }

		cancel(true);
	}

	public int checkVersion() {
        Intent intent = new Intent(context, DownLoadService.class);

        // bind the download service
        connection = new UpgradeServiceConnection(this);
        try{
        	// Binding is asynchronous; UpgradeServiceConnection sets binder later.
        	context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }catch(Exception e){}

        // check version
        CheckVersionObject obj = versionInfo;
        try {
            Serializable data = HttpComm.checkUpdateWithRetry("update", false, 0);
            if (data != null) {
                obj = (CheckVersionObject) data;
                versionInfo = obj;
            }
            
            if (obj != null) {
                downloadUrl = obj.getUrl();

                // A non-zero code is reported as no new version.
                if (obj.getCode() == 0) {
                    int versionCode = AppVersion.getVersionCode();
                    // For example, installed version 10 with minimum 12 forces the update; with
                    // minimum 8 it does not.
                    forceUpdate = versionCode < obj.getMinVersion();

                    // For example, server version 15 against installed 10 goes on to offer an
                    // update, while 10 against 10 reports no new version unless forced.
                    if (obj.getVersion() <= versionCode && !forceUpdate) {
                        // has newest version
                        showToast(R.string.no_new_version);
                    } else if (!TextUtils.isEmpty(downloadUrl)) {
                        // has new version, open the dialog
                        if (!AppUtils.isExternalStorageMounted()) {
                            showToast(R.string.external_storage_unavailable);
                        } else {
                            // This is the only place 1 is returned: it needs a newer or forced
                            // version, a non-empty URL and mounted external storage.
                            return 1;
                        }
                    }
                } else {
                	showToast(R.string.no_new_version);
                }
            }
        } catch (Exception e) {
            // Network or parsing failures end in the fetch-failed toast and a result of 0.
            showToast(R.string.fetch_version_failed);
        }
        
        return 0;
	}
}
