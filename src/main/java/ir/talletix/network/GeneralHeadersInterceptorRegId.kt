/*
 * Returns the repository's regId value, or an empty string when getOrNull yields null.
 */
package ir.talletix.network

import unnamed.CityRepository

suspend fun regId(dataSource: CityRepository): String = dataSource.getRegId().getOrNull() ?: ""
