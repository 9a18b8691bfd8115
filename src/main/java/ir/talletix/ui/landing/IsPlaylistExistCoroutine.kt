package ir.talletix.ui.landing

/**
 * Delegates to the media helper and looks the playlist up by name.
 */
suspend fun isPlaylistExist(viewModel: LandingViewModel, name: String) =
    viewModel.databaseRepository.mediaFileHelper.isPlaylistExist(name)
