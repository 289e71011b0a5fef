/*
 * With DefaultExitDialog, the positive button leads to onConfirmExit and the negative button to
 * onCancelExit.
 */
package mobi.zendanix.sdk.billing.exit;

/**
 * 退出对话框的选择
 */
public interface ExitListener {

	void onConfirmExit();

	void onCancelExit();

}
