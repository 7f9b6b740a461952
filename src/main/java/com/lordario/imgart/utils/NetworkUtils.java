/*
 * Checks whether the active network is connected. openDg uses that check to show a long toast with
 * an error message when it is not.
 */
package com.lordario.imgart.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.lordario.imgart.R;

public class NetworkUtils {
  public static boolean getNetworkState(Context context) {
    ConnectivityManager connectivity =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
    // When there is no active network the result is null, which counts as disconnected.
    return activeNetwork != null && activeNetwork.isConnected();
  }

  public static void openDg(final Context context) {
    boolean hasNetwork = NetworkUtils.getNetworkState(context);//判断网络连接情况
    if (!hasNetwork) {
      Toast.makeText(context, R.string.main_network_error_tips, Toast.LENGTH_LONG).show();
    }
  }
}
