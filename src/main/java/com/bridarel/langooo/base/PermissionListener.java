/*
 * Callback pair reporting each permission's grant or denial with its request code.
 */
package com.bridarel.langooo.base;

public interface PermissionListener {
  void onPermissionGranted(int requestCode, String permission);

  void onPermissionDenied(int requestCode, String permission);
}
