/*
 * Holds one shared OkHttp client with 40-second connect and write timeouts and a 120-second read
 * timeout.
 */
package com.ixlavio.kinesisdriver.communications

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class KOKHTTP {

  val client: OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(40, TimeUnit.SECONDS)
    .writeTimeout(40, TimeUnit.SECONDS)
    .readTimeout(120, TimeUnit.SECONDS).build()

  companion object {
    val instance = KOKHTTP()
  }

}
