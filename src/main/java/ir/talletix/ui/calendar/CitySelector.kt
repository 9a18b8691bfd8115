/*
 * Saves a chosen city's name and coordinates to the repository, then pushes them into the view
 * model's city-name and coordinates flows so observers see the new selection.
 */
package ir.talletix.ui.calendar

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import unnamed.Coordinates

class CitySelector(
    private val viewModel: CalendarViewModel,
    private val cityName: String,
    private val latitude: Double,
    private val longitude: Double,
) {

    suspend operator fun invoke() {
        viewModel.cityRepository.setCityName(cityName)
        // Coordinates are stored as Float, so values read back later are less precise than the
        // Doubles published here.
        viewModel.cityRepository.setLatitude(latitude.toFloat())
        viewModel.cityRepository.setLongitude(longitude.toFloat())
        viewModel.cityNameFlow.update { cityName }
        viewModel.coordinatesFlow.update {
            runBlocking(EmptyCoroutineContext) { Coordinates(latitude, longitude) }
        }
    }
}
