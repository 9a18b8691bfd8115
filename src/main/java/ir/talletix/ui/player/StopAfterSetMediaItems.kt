package ir.talletix.ui.player

/**
 * All the work is passed to the service's stopPlayback.
 */
internal fun stopAfterSetMediaItems(service: MediaService) {
  service.stopPlayback()
}
