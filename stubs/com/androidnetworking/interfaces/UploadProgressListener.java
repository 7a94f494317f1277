// Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: only what the app calls.
package com.androidnetworking.interfaces;

public interface UploadProgressListener {
    void onProgress(long bytesUploaded, long totalBytes);
}
