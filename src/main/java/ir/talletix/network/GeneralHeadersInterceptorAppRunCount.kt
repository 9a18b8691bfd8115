/*
 * Returns the repository's app run count, or 0 when getOrNull yields null.
 */
package ir.talletix.network

import unnamed.CityRepository

suspend fun appRunCount(dataSource: CityRepository): Int = dataSource.getAppRunCount().getOrNull() ?: 0
