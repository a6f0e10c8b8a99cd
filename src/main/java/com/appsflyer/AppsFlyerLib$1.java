/*
 * Merges incoming data into the shared map ॱ, saves it through the weakly held context, and passes
 * it to AppsFlyerLib.access$5000. On error it saves the map and calls onAttributionFailure, but
 * only while AppsFlyerLib.ͺ is non-null.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$1
  implements p.a_2
{
  private AppsFlyerLib ˏ;
  private Map ॱ;
  private WeakReference ˊ;
  
  AppsFlyerLib$1(AppsFlyerLib lib, Map map, WeakReference reference)
  {
    this.ˏ = lib;
    this.ॱ = map;
    this.ˊ = reference;
  }
  
  @Override
  public final void ˋ(String error)
  {
    if (AppsFlyerLib.ͺ != null) {
      ˋ(this.ॱ);
      AppsFlyerLib.ͺ.onAttributionFailure(error);
    }
  }
  
  @Override
  public final void ˎ(Map<String, String> data)
  {
    // Incoming values overwrite keys already present in ॱ.
    for (String key : data.keySet()) {
      this.ॱ.put(key, data.get(key));
    }
    ˋ(this.ॱ);
    AppsFlyerLib.access$5000(this.ॱ);
  }
  
  // Stores the attribution data as JSON while the context is still alive
  private void ˋ(Map<String, String> data)
  {
    if (this.ˊ.get() != null) {
      String json = new JSONObject(data).toString();
      AppsFlyerLib.access$3300((Context)this.ˊ.get(), "deeplinkAttribution", json);
    }
  }
}
