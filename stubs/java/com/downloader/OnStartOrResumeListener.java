// Stand-in for PRDownloader (not served here): a download listener.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
