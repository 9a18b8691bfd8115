package unnamed

/** What the settings screen navigates with: the app's navigation controller. */
typealias SettingNavigator = androidx.navigation.NavController
