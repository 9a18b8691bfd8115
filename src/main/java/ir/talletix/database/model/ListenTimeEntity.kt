/*
 * Holds one listen-time record as a data class, so equality and copy() cover all fields; every
 * property except totalCount is reassignable.
 */
package ir.talletix.database.model

data class ListenTimeEntity(
	var id: Int,
	var title: String,
	var desc: String,
	var image: String,
	var fileItemId: String,
	var fileId: String,
	var pageId: String,
	var pageType: String,
	var date: Long,
	var count: Long,
	var isLive: Boolean,
	var day: Int,
	var month: Int,
	var year: Int,
	val totalCount: Int,
)
