/*
 * Service lifecycle runs onCreate, then createHostValidator and onCreateSession as the car host
 * connects. onCreate fills four repository fields from the shared app graph, and onCreateSession
 * hands all four to a new MainCarSession. The fields are the only state shared between these
 * steps.
 */
package ir.talletix.ui.car;

import androidx.car.app.CarAppService;
import androidx.car.app.Session;
import androidx.car.app.validation.HostValidator;
import ir.talletix.R;
import ir.talletix.network.repository.ApiRepository;
import ir.talletix.network.repository.ContentRepository;
import ir.talletix.network.repository.DatabaseRepositoryImpl;
import ir.talletix.network.repository.SettingsRepository;
import ir.talletix.ui.main.AppViewModelFactory;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MainCarSession;

/**
 * Car app entry point; gets its repositories from the app's graph and builds the host allowlist and
 * the car session.
 */
public final class MyCarAppService extends CarAppService {

    /**
     * Guards the graph lookup so a second onCreate call on the same instance does not replace
     * repositories that are already assigned.
     */
    public boolean injected = false;

    /**
     * Public and non-final, so they are null until onCreate assigns them; the field names differ
     * from the graph getters they come from.
     */
    public ContentRepository landingRepository;
    public SettingsRepository radioRepository;
    public ApiRepository detailRepository;
    public DatabaseRepositoryImpl databaseRepository;

    @Override
    public final void onCreate() {
        // The repositories are filled once and before super.onCreate(), so they are there before
        // the base class start-up runs.
        if (!this.injected) {
            this.injected = true;
            // Reads the graph built for this service context; the getters below pick out the
            // content, radio, api and database repositories.
            AppViewModelFactory.Graph graph = AppViewModelFactory.INSTANCE.graph(this);
            this.landingRepository = graph.getContent();
            this.radioRepository = graph.getRadio();
            this.detailRepository = graph.getApi();
            this.databaseRepository = graph.getDatabase();
        }
        super.onCreate();
    }

    @Override
    public final HostValidator createHostValidator() {
        // Each entry of the allowlist array is "<certificate digest>,<package name>".
        return new HostValidator.Builder(this).addAllowedHosts(R.array.car_hosts_allowlist).build();
    }

    @Override
    public final Session onCreateSession() {
        // Each null check throws an uninitialized-property exception naming the field, so
        // onCreateSession fails fast if it runs before onCreate has filled the repositories.
        if (this.landingRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("landingRepository");
            throw null;
        }
        if (this.radioRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioRepository");
            throw null;
        }
        if (this.detailRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailRepository");
            throw null;
        }
        if (this.databaseRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("databaseRepository");
            throw null;
        }
        // Arguments are passed positionally in this order: content, settings, api and database
        // repositories; reordering them would hand the session the wrong repository.
        return new MainCarSession(
                this.landingRepository,
                this.radioRepository,
                this.detailRepository,
                this.databaseRepository
        );
    }

}
