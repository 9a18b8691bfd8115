package unnamed

/** What the screens navigate with: the app's navigation controller. */
typealias Navigator = androidx.navigation.NavController
