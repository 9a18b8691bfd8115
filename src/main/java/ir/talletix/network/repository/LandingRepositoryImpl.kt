/*
 * Implements ContentRepository by forwarding to getLandingPage, getBaseDetail, getUserReg and
 * getUserData, and builds getContent from request.
 */
package ir.talletix.network.repository

import unnamed.Resource
import android.content.Context
import unnamed.CityRepository
import unnamed.ErrorLogger

/**
 * The constructor values are internal so that the forwarding functions can reach the API, the
 * database, the city settings and the context.
 */
class LandingRepositoryImpl(
    internal val context: Context,
    internal val apiRepo: ApiRepository,
    internal val db: DatabaseRepositoryImpl,
    internal val cityRepo: CityRepository,
) : ContentRepository {
    /**
     * Holds the ErrorLogger object itself, so this property and direct ErrorLogger calls share the
     * same logger.
     */
    internal val crashlytics = ErrorLogger

    /**
     * Each override is an expression body, so every call builds a new Flow.
     */
    override fun getInitApi() = getLandingPage()
    override fun getBaseDetails(url: String, filter: String?, page: Int) = getBaseDetail(url, filter, page)
    override fun getUserApi() = getUserReg()
    override fun getUserConfig() = getUserData()
    /** One row (widget) of a page: the first container of the row's page. */
    override fun getContent(rowUrl: String, page: Int, rowPath: String) =
        request { apiRepo.api.getPage(rowUrl + rowPath, page).containers.first() }
}
