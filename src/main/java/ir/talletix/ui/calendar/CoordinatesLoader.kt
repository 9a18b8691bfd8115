/*
 * Rebuilds Coordinates from the stored latitude and longitude, widening each Float to Double; any
 * failed read becomes 0.
 */
package ir.talletix.ui.calendar

import unnamed.Coordinates

class CoordinatesLoader(private val viewModel: CalendarViewModel) {

    suspend operator fun invoke(): Coordinates {
        val lat = viewModel.cityRepository.getLatitude().getOrDefault(0f)
        val lng = viewModel.cityRepository.getLongitude().getOrDefault(0f)
        return Coordinates(lat.toDouble(), lng.toDouble())
    }
}
