/*
 * Holds one staff member's id, image, name, job and link as nullable strings; Gson fills jobTitle
 * from the key job.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class ProgramStaffDetailModel(
		@SerializedName("id")
		var id: String? = null,
		@SerializedName("image")
		var image: String? = null,
		@SerializedName("name")
		var name: String? = null,
		@SerializedName("job")
		var jobTitle: String? =null,
		@SerializedName("url")
		var url: String? = null
)
