package ir.talletix.network.datasource

import ir.talletix.database.dbhelper.PlayDatabaseHelper
import ir.talletix.network.ApiService
import ir.talletix.network.model.DetailModel

/** A media detail from the server by address, or from the play records by item id. */
class DetailDataSourceImpl(private val api: ApiService, private val playDatabase: PlayDatabaseHelper) {

    suspend fun getDetail(url: String): DetailModel = api.getDetail(url)

    fun getDetailById(itemId: String): DetailModel? = playDatabase.getDetailByItemId(itemId)
}
