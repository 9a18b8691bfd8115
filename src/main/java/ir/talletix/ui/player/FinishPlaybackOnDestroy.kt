/*
 * Saves player progress and releases the audio effects when the service shuts down. Counters are
 * copied into the current item and the detail model, then written to the database and to
 * preferences, and any effects that were created are released.
 */
package ir.talletix.ui.player

internal suspend fun finishPlaybackOnDestroy(service: MediaService) {
  // getOrNull skips this copy when the position is out of range, for example position 5 with only
  // 3 items.
  service.detailModel?.items?.getOrNull(service.currentPosition)?.apply {
    playPosition = service.playPosition
    playPercent = service.playPercent
    diffListenSecond = service.diffListenSecond
  }
  service.detailModel?.apply {
    chooseItemPos = service.currentPosition
    playTrack = service.currentPosition.toString()
    addedTime = System.currentTimeMillis()
    currentPosition = service.currentPosition
  }
  // Only audio that is not live gets a play record, while the listen time below is stored for any
  // model that is not null.
  if (service.detailModel?.isAudio == true && service.detailModel?.type != "live") {
    service.detailModel?.apply {
      service.databaseRepository.insertPlayRecords(this)
    }
  }
  service.detailModel?.let { service.databaseRepository.insertListenTime(it, service.currentSecond.toLong()) }
  service.prefRepository.saveSecond("savePlaySecond", service.listenSecond)
  // Each page has its own counter because pageId is added to the key. If pageId is null, the key
  // ends in "null".
  service.prefRepository.saveSecond(
    "savePlaySecond" + service.detailModel?.pageId,
    service.pageListenSecond,
  )
  service.playTimerJob?.cancel()
  // The audio effects are lateinit; only those that were created are released.
  val enhancer = try { service.loudnessEnhancer } catch (e: UninitializedPropertyAccessException) { null }
  enhancer?.let {
    it.setTargetGain(0)
    it.release()
  }
  val bassBoost = try { service.bassBoost } catch (e: UninitializedPropertyAccessException) { null }
  bassBoost?.let {
    it.enabled = false
    it.release()
  }
  val equalizer = try { service.equalizer } catch (e: UninitializedPropertyAccessException) { null }
  equalizer?.let {
    it.usePreset(0)
    it.enabled = false
    it.release()
  }
}
