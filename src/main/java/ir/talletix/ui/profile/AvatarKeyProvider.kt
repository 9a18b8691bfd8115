package ir.talletix.ui.profile

import ir.talletix.network.model.AvatarModel

// Content type of an avatar item: every item shares the same (null) type.
class AvatarKeyProvider(
    private val avatarList: List<AvatarModel>
) : Function1<Int, Any?> {
    /**
     * Reading the item throws for an index outside avatarList; the result is always null.
     */
    override fun invoke(index: Int): Any? {
        avatarList[index]
        return null
    }
}
