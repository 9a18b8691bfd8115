/*
 * View model holding a program's staff list in a state flow, with a nested repository that narrows
 * the API's staff response to its items.
 */
package unnamed

import androidx.lifecycle.ViewModel
import ir.talletix.network.model.ProgramStaffDetailModel
import ir.talletix.network.repository.ApiRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/** A program's staff, as ProgramStaff loads and lists them. */
class ProgramStaffViewModel(api: ApiRepository) : ViewModel() {
    val programApiRepo = ProgramApiRepository(api)
    /**
     * Starts null, before any list is set; screens read it through the read-only staffList.
     */
    val mutableStaffList = MutableStateFlow<List<ProgramStaffDetailModel>?>(null)
    val staffList = mutableStaffList.asStateFlow()

    /** The program requests of the staff list. */
    class ProgramApiRepository(private val api: ApiRepository) {
        // Success is rebuilt around data.items, while Error and Loading pass through unchanged, so
        // callers see the same loading and failure states as the API flow.
        fun getStaff(programId: String): Flow<Resource<List<ProgramStaffDetailModel>>> =
            api.getStaff(programId).map {
                when (it) {
                    is Resource.Success -> Resource.Success(it.data.items)
                    is Resource.Error -> it
                    Resource.Loading -> Resource.Loading
                }
            }
    }
}
