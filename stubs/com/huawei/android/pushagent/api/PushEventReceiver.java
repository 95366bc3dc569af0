// Stand-in for the Huawei push SDK: the receiver apps extend; dispatch is done by PushReceiver.
package com.huawei.android.pushagent.api;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends PushReceiver {
}
