/*
 * A dialog that callers can only show; the interface exposes nothing else.
 */
package mobi.zendanix.sdk.billing.exit;

/**
 * 退出对话框
 */
public interface ExitDialog {

	void show();

}
