/*
 * Returns the repository's stored city name, or an empty string when the read fails.
 */
package ir.talletix.ui.calendar

class OghatCityLoader(private val viewModel: CalendarViewModel) {

    suspend operator fun invoke(): String {
        return viewModel.cityRepository.getCityName().getOrDefault("")
    }
}
