/*
 * A FileProvider subclass that adds no behaviour; all its file-sharing logic is inherited.
 */
package com.bridarel.langooo.utils.dygames;

import android.support.v4.content.FileProvider;

public class DownloadFileProvider extends FileProvider {
}
