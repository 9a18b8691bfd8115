/*
 * Holds a program's schedule, artwork, texts and episode list, each filled by Gson from the JSON
 * key in its SerializedName annotation.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON keep them: an empty programName, an
 * empty episode list, null elsewhere.
 */
data class ProgramEpisodeModel(
	@SerializedName("programName")
	var programName: String? = "",
	@SerializedName("publishDay")
	var publishDay: String? = null,
	@SerializedName("HourofPublish")
	var hourOfPublish: String? = null,
	@SerializedName("imageurl")
	var imageUrl: String? = null,
	@SerializedName("duration")
	var duration: String? = null,
	@SerializedName("abstract")
	var abst: String? = null,
	@SerializedName("description")
	var description: String? = null,
	@SerializedName("episodes")
	var episodes: MutableList<ProgramEpisodeDetailModel> = ArrayList()
)
