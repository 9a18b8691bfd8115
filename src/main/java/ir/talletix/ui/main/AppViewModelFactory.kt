/*
 * Builds every view model from one Graph of repositories tied to the application context. create
 * reads the Application from the creation extras and gets or builds the Graph under a lock. It
 * then matches the requested class against a fixed list, giving a SavedStateHandle to the models
 * that read navigation arguments. Inside Graph, the properties are built in dependency order:
 * preferences, then the API client that reads them, then the helpers over one database, then the
 * repositories combining them.
 */
package ir.talletix.ui.main

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import ir.talletix.database.dbhelper.DownloadHelper
import ir.talletix.database.dbhelper.ListenHelper
import ir.talletix.database.dbhelper.ListenTimeHelper
import ir.talletix.database.dbhelper.MediaFileHelper
import ir.talletix.database.dbhelper.PlayDatabaseHelper
import ir.talletix.database.dbhelper.PlayRecordHelper
import ir.talletix.database.dbhelper.PlaylistHelperImpl
import ir.talletix.database.dbhelper.ReminderHelperImpl
import ir.talletix.network.ApiClient
import ir.talletix.network.datasource.DetailDataSourceImpl
import ir.talletix.network.repository.ApiRepository
import ir.talletix.network.repository.DatabaseRepositoryImpl
import ir.talletix.network.repository.LandingRepositoryImpl
import ir.talletix.network.repository.RadioRepositoryImpl
import ir.talletix.ui.center.DynamicViewModel
import ir.talletix.ui.detail.MediaDetailViewModel
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.listenTime.ListenTimeViewModel
import ir.talletix.ui.playlist.PlaylistViewModel
import ir.talletix.ui.program.ProgramDetailViewModel
import ir.talletix.ui.radio.comment.CommentRepository
import ir.talletix.ui.radio.comment.CommentViewModel
import ir.talletix.ui.radio.schedule.TimeScheduleViewModel
import java.io.File
import unnamed.CityRepository
import unnamed.PreferencesStore
import unnamed.ProgramStaffViewModel

/**
 * Creates the app's view models with their repositories, in place of the Hilt graph the code was
 * written for: `by viewModels { AppViewModelFactory }` in activities, `viewModel(factory =
 * AppViewModelFactory)` in composables (a navigation entry's arguments reach the SavedStateHandle).
 */
object AppViewModelFactory : ViewModelProvider.Factory {

    /** The repositories, built once per application on its context. */
    class Graph(val context: Context) {
        /**
         * DataStore allows only one active instance per file in a process. Reusing the Graph keeps
         * it to that single instance.
         */
        val preferences = CityRepository(PreferenceDataStoreFactory.create {
            File(context.filesDir, "datastore/settings.preferences_pb")
        })
        /**
         * Property initializers run top to bottom, so preferences is ready before the client
         * receives it.
         */
        val api = ApiRepository(ApiClient.create(preferences))
        /**
         * The database is private, so view models reach it only through the repositories below.
         */
        private val db = PlayDatabaseHelper(context)
        /**
         * MediaFileHelper and the database repository share this one playlist helper instance.
         */
        private val playlists = PlaylistHelperImpl(db.playlistTable)
        val database = DatabaseRepositoryImpl(
            db, PlayRecordHelper(db.serialTable), DownloadHelper(db.downloadTable), ListenHelper(db.programTable),
            PreferencesStore(db.downloadTable), MediaFileHelper(db.playDao, playlists),
            ListenTimeHelper(ListenTimeHelper.Dao(db.listenTimeTable)), ReminderHelperImpl(db.reminderTable), playlists,
            DetailDataSourceImpl(api.api, db)
        )
        /**
         * graph() always builds Graph with the application context, so this repository does not
         * hold an activity.
         */
        val content = LandingRepositoryImpl(context, api, database, preferences)
        val radio = RadioRepositoryImpl(preferences, api)
    }

    /**
     * This holds the cached graph, which is null until the first call to graph() or create.
     */
    private var graph: Graph? = null

    @Synchronized
    fun graph(context: Context): Graph =
        graph?.takeIf { it.context === context.applicationContext } ?: Graph(context.applicationContext).also { graph = it }

    /**
     * The cast to T is unchecked, but each branch builds exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The application is present when the owner supplies default creation extras, as
        // activities and navigation back stack entries do. Otherwise checkNotNull throws
        // IllegalStateException.
        val app = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
        val g = graph(app)
        // Matching uses the exact class, so a subclass of a listed model falls to else and throws.
        return when (modelClass) {
            LandingViewModel::class.java -> LandingViewModel(g.content, g.radio, g.api, g.preferences, g.database, app)
            MainViewModel::class.java -> MainViewModel(g.preferences, g.api, g.database)
            // createSavedStateHandle needs the owner entries in the extras. Each call builds a
            // handle for this one creation, carrying the navigation entry's arguments.
            MediaDetailViewModel::class.java -> MediaDetailViewModel(g.api, g.database, extras.createSavedStateHandle())
            // The serial and download pages
            ir.talletix.ui.serial.SerialDetailViewModel::class.java ->
                ir.talletix.ui.serial.SerialDetailViewModel(g.api, g.database, app, extras.createSavedStateHandle())
            ir.talletix.ui.download.DownloadViewModel::class.java ->
                ir.talletix.ui.download.DownloadViewModel(g.database, extras.createSavedStateHandle())
            // This model gets the same content and radio repository instances that
            // LandingViewModel uses, so they share one graph's data sources.
            DynamicViewModel::class.java -> DynamicViewModel(g.content, g.radio)
            PlaylistViewModel::class.java -> PlaylistViewModel(g.database)
            ListenTimeViewModel::class.java -> ListenTimeViewModel(g.database)
            CommentViewModel::class.java -> CommentViewModel(CommentRepository(g.api), extras.createSavedStateHandle())
            ProgramDetailViewModel::class.java -> ProgramDetailViewModel(g.api, g.database, app, extras.createSavedStateHandle())
            TimeScheduleViewModel::class.java -> TimeScheduleViewModel(g.radio, g.api)
            ProgramStaffViewModel::class.java -> ProgramStaffViewModel(g.api)
            ir.talletix.ui.audioCommand.AudioCommandViewModel::class.java -> ir.talletix.ui.audioCommand.AudioCommandViewModel(g.preferences)
            // The program page's episodes and wall
            ir.talletix.ui.program.episode.ProgramEpisodeViewModel::class.java ->
                ir.talletix.ui.program.episode.ProgramEpisodeViewModel(g.api, g.database)
            ir.talletix.ui.program.wall.ProgramWallViewModel::class.java -> ir.talletix.ui.program.wall.ProgramWallViewModel(g.api, g.database)
            // Any class not listed here reaches else and throws an IllegalArgumentException naming
            // it.
            ir.talletix.ui.radio.program.ProgramListViewModel::class.java -> ir.talletix.ui.radio.program.ProgramListViewModel(g.radio)
            else -> throw IllegalArgumentException("No factory for ${modelClass.name}")
        } as T
    }
}
