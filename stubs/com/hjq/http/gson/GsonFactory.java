// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: the shared Gson that parses
// replies.
package com.hjq.http.gson;

import com.google.gson.Gson;

public final class GsonFactory {
    private static final Gson GSON = new Gson();

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        return GSON;
    }
}
