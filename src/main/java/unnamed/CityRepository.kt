package unnamed

/** The app's preferences repository, under the name most callers use. */
typealias CityRepository = ir.talletix.storage.data.repo.MyMainPreferencesRepository
