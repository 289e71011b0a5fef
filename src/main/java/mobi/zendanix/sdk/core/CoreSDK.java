/*
 * Reads a named file from the application's assets into a string; BillingSDK builds this class on
 * the application context.
 */
package mobi.zendanix.sdk.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import mobi.zendanix.sdk.android.log.Logger;

/**
 * 读取应用assets中的配置
 */
public class CoreSDK {

	private Context context;

	public CoreSDK(Context context) {
		this.context = context;
	}

	/**
	 * 返回asset的文本，文件不存在时返回null。配置以明文保存，按原样读取
	 */
	public String decryptAssetString(String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies 4096 bytes at a time until read reports none. Any failure, including a
			// missing file, is logged and yields null.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Logger.e(e);
			return null;
		}
	}

}
