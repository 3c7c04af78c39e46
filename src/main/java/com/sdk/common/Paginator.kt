package com.sdk.common

/**
 * Where a paged list stands: the page to request next and whether the server has more.
 * The callbacks read the page number, fetch it, then set what the answer's page block says.
 */
class Paginator<T>(private var pageNo: Int? = 1) {

    var hasNext: Boolean = true
        private set

    private var nextId: Int? = pageNo

    fun getNextId(): Int? = nextId

    fun getPageNo(): Int? = pageNo

    fun setPaginator(hasNext: Boolean, nextId: Int?) {
        this.hasNext = hasNext
        this.nextId = nextId
        this.pageNo = nextId
    }
}
