/*
 * Reacts to every broadcast it receives by checking connectivity and showing a toast when no
 * network is connected.
 */
package com.lordario.imgart.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWorkStateReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    NetworkUtils.openDg(context);
  }
}
