/*
 * Delivers intents inside the process: receivers register with a filter on one shared instance
 * bound to the application context, and sendBroadcast calls each matching receiver's onReceive
 * synchronously on the sender's thread, in registration order.
 */
package mobi.zendanix.sdk.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 进程内广播：sendBroadcast直接交给过滤条件匹配的receiver
 */
public class LocalBroadcastManager {

	private static LocalBroadcastManager instance;

	private final Context context;
	/**
	 * Insertion order fixes delivery order, and registering the same receiver again replaces its
	 * filter instead of adding a second entry.
	 */
	private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<BroadcastReceiver, IntentFilter>();

	private LocalBroadcastManager(Context context) {
		this.context = context;
	}

	public static synchronized LocalBroadcastManager getInstance(Context context) {
		if (instance == null) {
			instance = new LocalBroadcastManager(context.getApplicationContext());
		}
		return instance;
	}

	public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		receivers.put(receiver, filter);
	}

	public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
		receivers.remove(receiver);
	}

	public void sendBroadcast(Intent intent) {
		List<BroadcastReceiver> matched = new ArrayList<BroadcastReceiver>();
		synchronized (this) {
			for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
				// A negative result means no match; resolve is false, so the intent's own type is
				// used without any content resolver lookup.
				if (entry.getValue().match(null, intent, false, "LocalBroadcastManager") >= 0) {
					matched.add(entry.getKey());
				}
			}
		}
		// 在锁外分发，receiver可以在onReceive中注销自己
		for (BroadcastReceiver receiver : matched) {
			receiver.onReceive(context, intent);
		}
	}

}
