/*
 * Collector that, on a successful registration result, launches userRegSaver on the IO dispatcher
 * inside viewModelScope; other states are ignored.
 */
package ir.talletix.ui.landing

import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.UserRegModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Resource

fun LandingViewModel.userApiCollector(): suspend (resource: Resource<UserRegModel>) -> Unit {
    return { resource ->
        when(resource) {

            is Resource.Success -> {

                try {
                    // Saving runs in its own coroutine, so the collector returns without waiting
                    // for it.
                    viewModelScope.launch(Dispatchers.IO) {

                        userRegSaver(resource)

                    }
                } catch (exception: Exception){
                    exception.printStackTrace()
                }

            }

            else -> {}
        }
    }
}
