package ir.talletix.ui.general.playerpanel

/** Which reader setting the player panel's settings sheet shows. */
enum class ReaderSettingType {
    SIZE,
    SPACE,
    SPEED,
}
