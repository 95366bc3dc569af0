/*
 * Singleton for plain GET downloads. Any HTTP status, 404 included, is emitted as a Response; only
 * I/O failures arrive as errors, and each subscription sends a new request.
 */
package me.belrora.yoc.support.util

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import rx.Observable
import rx.schedulers.Schedulers

object DownloadUtil {
    /**
     * Shared by every download; Kotlin's lazy builds it on first use and synchronises that by
     * default.
     */
    private val client by lazy { OkHttpClient() }

    /** Fetches [url] on the io scheduler; emits the response, whose body the caller reads. */
    fun download(url: String): Observable<Response> =
        Observable.fromCallable { client.newCall(Request.Builder().url(url).build()).execute() }
            .subscribeOn(Schedulers.io())
}
