/*
 * Inserts one cloud playlist entry with the given title through the API repository, returning
 * whatever that insert returns.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.PlaylistModel
import unnamed.SingletonLists

suspend fun addNewPlaylistId(viewModel: LandingViewModel, name: String) =
    viewModel.databaseRepository.mediaFileHelper.apiRepository.insertPlaylist(
        SingletonLists.of(PlaylistModel(title = name, isCloud = true))
    )
