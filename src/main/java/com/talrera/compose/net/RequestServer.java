package com.talrera.compose.net;

import com.hjq.http.config.IRequestServer;

/**
 * Default server of EasyHttp requests. The app's requests name their own host (UploadApi is an
 * IRequestHost whose getApi is the whole URL), so the default host is empty and an api without a
 * host of its own has to give its whole URL as well.
 */
public class RequestServer implements IRequestServer {

    @Override
    public String getHost() {
        return "";
    }
}
