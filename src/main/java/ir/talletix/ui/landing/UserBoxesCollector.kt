/*
 * Collector that stores the boxes from a successful UserDataModel result in userBoxes; other
 * states leave it untouched.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.UserDataModel
import kotlinx.coroutines.flow.update
import unnamed.Resource

fun LandingViewModel.userBoxesCollector(): suspend (resource: Resource<UserDataModel>) -> Unit {
    return { resource ->
        when(resource) {

            is Resource.Success -> {

                try {

                    // Null data or null boxes publish an empty list rather than null.
                    userBoxes.update {
                        resource.data?.boxes.orEmpty()
                    }

                } catch (exception: Exception){
                    exception.printStackTrace()
                }

            }

            else -> {}
        }
    }
}
