/*
 * Holds one download record with its source, stored paths, progress and state flags.
 */
package ir.talletix.database.model

/**
 * canceled is the only nullable field and defaults to true when omitted.
 */
data class DownloadEntity(
	var id: String,
	var title: String,
	var image: String,
	var pageType: String,
	var pageId: String,
	var name: String,
	var downloadUrl: String,
	var downloadExt: String,
	var downloadSize: String,
	var addedTime: Long,
	var progress: Int,
	var count: Int,
	var isInDownloadProgress: Boolean,
	var isDownloaded: Boolean,
	var downloadPath: String,
	var downloadImagePath: String,
	var canceled: Boolean? = true
)
