/*
 * Shows a modal exit prompt with confirm and cancel buttons and passes the user's choice to an
 * ExitListener. The message, host activity and listener are stored at construction and only read
 * when show is called, so one instance can be shown again with the same settings.
 */
package mobi.zendanix.sdk.billing.exit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

public class DefaultExitDialog implements ExitDialog {

	private String message;
	private Activity activity;
	private ExitListener listener;

	public DefaultExitDialog(String message, Activity activity,
			ExitListener listener) {
		this.message = message;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void show() {
		// Both buttons call the listener and the builder needs the activity, so without either one
		// no dialog is shown and no callback ever fires.
		if (activity == null || listener == null) {
			return;
		}

		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("退出")
				.setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancelExit();
					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {
					// Only logs each key code and action. Returning false leaves the key
					// unconsumed, so the dialog still handles back and navigation keys itself.
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						Log.d("Ali", "------------阿里电视摇杆事件-------------");
						String message = "KeyCode:"+keyCode+",Event action:"+event.getAction();
						Log.d("Ali",message);
						return false;
					}
				}).create();
				
		dialog.show();
	}

}
