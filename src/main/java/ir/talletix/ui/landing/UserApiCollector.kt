package ir.talletix.ui.landing

import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.UserRegModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Resource

fun LandingViewModel.userApiCollector(): suspend (w: Resource<UserRegModel>) -> Unit {
    return { w ->
        when(w) {

            is Resource.Success -> {

                try {
                    // Runs the save on IO in viewModelScope, so cancelling this collector does not
                    // cancel the save. The try only covers starting it.
                    viewModelScope.launch(Dispatchers.IO) {

                        userRegSaver(w)

                    }
                } catch (exception: Exception){
                    exception.printStackTrace()
                }

            }

            else -> {}
        }
    }
}
