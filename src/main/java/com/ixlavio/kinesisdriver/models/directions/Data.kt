/*
 * Directions payload of a status and a route list, kept private behind explicit accessors.
 * getRoutes hands out the same ArrayList typed as a read-only List, and toString appends both
 * fields.
 */
package com.ixlavio.kinesisdriver.models.directions

data class Data(
    private var status: String = "",
    private var routes: ArrayList<Route> = arrayListOf()
) {
    fun getStatus(): String {
        return status
    }

    fun setStatus(status: String) {
        this.status = status
    }

    fun getRoutes(): List<Route> {
        return routes
    }

    fun setRoutes(routes: ArrayList<Route>) {
        this.routes = routes
    }

    override fun toString(): String {
        return super.toString() +
            ", status: " +
            status +
            ", routes: " +
            routes
    }
}
