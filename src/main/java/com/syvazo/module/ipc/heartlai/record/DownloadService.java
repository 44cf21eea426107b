/*
 * Retrofit GET to any full URL; @Streaming returns the body unbuffered so large files can be read
 * incrementally.
 */
package com.syvazo.module.ipc.heartlai.record;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
