// Stand-in for the NetEase IM SDK's NosService (com.netease.nimlib.sdk.nos): file upload, here into a local store.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;

import java.io.File;

public interface NosService {
    AbortableFuture<String> upload(File file, String mimeType);
}
