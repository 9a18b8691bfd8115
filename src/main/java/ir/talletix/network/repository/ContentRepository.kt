/*
 * Declares the content calls used by the landing and car screens. Each method returns a Flow of
 * Resource, so callers see Loading and then a result or an error. LandingRepositoryImpl implements
 * it.
 */
package ir.talletix.network.repository

import ir.talletix.network.model.BasePageModel
import ir.talletix.network.model.ContainerModel
import ir.talletix.network.model.LandingPageModel
import ir.talletix.network.model.UserDataModel
import ir.talletix.network.model.UserRegModel
import kotlinx.coroutines.flow.Flow
import unnamed.Resource

/** The landing page, the pages it links to and the user's registration. */
interface ContentRepository {
    fun getInitApi(): Flow<Resource<LandingPageModel>>
    fun getBaseDetails(url: String, filter: String?, page: Int): Flow<Resource<BasePageModel>>
    fun getUserApi(): Flow<Resource<UserRegModel>>
    fun getUserConfig(): Flow<Resource<UserDataModel>>
    /**
     * rowPath is appended to rowUrl to form the address that gets fetched, and page selects the
     * page of that row.
     */
    fun getContent(rowUrl: String, page: Int, rowPath: String): Flow<Resource<ContainerModel>>
}
