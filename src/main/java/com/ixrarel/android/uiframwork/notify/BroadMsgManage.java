/*
 * Process-wide first-in, first-out hand-off for BroadMsg objects: a lazily created singleton wraps
 * an unbounded queue that PActivityData fills before each broadcast.
 */
package com.ixrarel.android.uiframwork.notify;

import java.util.concurrent.LinkedBlockingQueue;

public class BroadMsgManage {
	private LinkedBlockingQueue<BroadMsg> broadMsgQueue = null;

	private static volatile BroadMsgManage sMsgManage;

	private BroadMsgManage() {
		broadMsgQueue = new LinkedBlockingQueue<BroadMsg>();
	}

	public static BroadMsgManage getInstance() {
		if (sMsgManage == null) {
			synchronized (BroadMsgManage.class) {
				if (sMsgManage == null) {
					sMsgManage = new BroadMsgManage();
				}
			}
		}

		return sMsgManage;
	}

	public BroadMsg getMbroadMsg() {
		return broadMsgQueue.poll();
	}

	public void setMbroadMsg(BroadMsg msg) {
		try {
			// offer throws NullPointerException for null, and the catch drops such a message
			// silently.
			broadMsgQueue.offer(msg);
		} catch (Exception e) {
		}

	}
}
