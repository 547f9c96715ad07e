package com.ixlavio.kinesisdriver.communications

import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.subscription.SubscriptionConnectionParams
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import com.ixlavio.kinesisdriver.R

class KOKHTTPGQL {

    /**
     * The GraphQL address; the subscriptions use the same address over ws:// (or wss://).
     */
    var server: String = ""
    private var token: String = ""
    /**
     * The cached client. Null means the next apolloClient() builds one from the current server and
     * token.
     */
    private var client: ApolloClient? = null

    /**
     * Call this before the first apolloClient(), as URLConstructor.setServer is called.
     */
    fun setServer(context: Context) {
        server = context.getString(R.string.server_graphql)
        client = null
    }

    /**
     * Later calls carry this customer's token; the next apolloClient() builds a new client for it,
     * and calls already made keep the client they started on.
     */
    fun updateCustomer(token: String) {
        this.token = token
        client = null
    }

    /**
     * Built on KOKHTTP's client; the token goes in the Authorization header of the HTTP calls and
     * in the connection params of the WebSocket.
     */
    fun apolloClient(): ApolloClient {
        client?.let { return it }
        // Captured once per client, which is why setServer and updateCustomer both drop the cached
        // client.
        val auth = "Bearer $token"
        // header() replaces any Authorization already on the request instead of adding a second
        // one.
        val okHttp = KOKHTTP.instance.client.newBuilder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", auth).build())
            }
            .build()
        val built = ApolloClient.builder()
            .serverUrl(server)
            .okHttpClient(okHttp)
            .subscriptionTransportFactory(WebSocketSubscriptionTransport.Factory(server.replaceFirst("http", "ws"), okHttp))
            .subscriptionConnectionParams(SubscriptionConnectionParams(mapOf("Authorization" to auth)))
            .build()
        client = built
        return built
    }

    companion object {
        @JvmField
        val instance = KOKHTTPGQL()

        fun getInstance(): KOKHTTPGQL {
            return instance
        }
    }

}
