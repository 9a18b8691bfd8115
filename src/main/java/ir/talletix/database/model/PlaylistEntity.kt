/*
 * Carries playlist fields next to per-file fields in one mutable data class; equals and copy()
 * cover all thirteen properties.
 */
package ir.talletix.database.model

data class PlaylistEntity(
	var id: Int,
	var title: String,
	var image: String,
	var date: Long,
	var count: Int,
	var fileTitle: String,
	var fileDesc: String,
	var fileImage: String,
	var fileImageSave: String,
	var fileDuration: String,
	var fileId: String,
	var centerName: String,
	var isTitle: Boolean,
)
