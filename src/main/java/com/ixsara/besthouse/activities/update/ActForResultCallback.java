/*
 * Callback receiving an activity result's request code and returned Intent.
 */
package com.ixsara.besthouse.activities.update;

import android.content.Intent;

public interface ActForResultCallback{
  void onActivityResult(int requestCode,Intent data);
}
