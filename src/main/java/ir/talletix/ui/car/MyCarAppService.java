package ir.talletix.ui.car;

import androidx.car.app.CarAppService;

import ir.talletix.network.repository.ApiRepository;
import ir.talletix.network.repository.ContentRepository;
import ir.talletix.network.repository.DatabaseRepositoryImpl;
import ir.talletix.network.repository.SettingsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AllowedHostsValidator;
import unnamed.CarAppServiceInjector;
import unnamed.CarSession;
import unnamed.ComponentManagerHolder;
import unnamed.Intrinsics;
import unnamed.MainCarSession;
import unnamed.RegexBuilder;
import unnamed.ServiceComponentHolder;
import unnamed.StringBuilderAppender;
import unnamed.ValidationErrors;

/**
 * Car app entry point; gets its repositories by injection and builds the host allowlist and the
 * car session.
 */
public final class MyCarAppService extends CarAppService implements ComponentManagerHolder {

    public volatile ServiceComponentHolder componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ContentRepository landingRepository;
    public SettingsRepository radioRepository;
    public ApiRepository detailRepository;
    public DatabaseRepositoryImpl databaseRepository;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field and the lock make concurrent callers share
        // one holder.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentHolder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Injection runs once and before super.onCreate(), so the repositories are filled before
        // the base class start-up runs.
        if (!this.injected) {
            this.injected = true;
            CarAppServiceInjector entry = (CarAppServiceInjector)this.generatedComponent();
            entry.injectMyCarAppService(this);
        }
        super.onCreate();
    }

    @Override
    public final AllowedHostsValidator b() {
        HashMap<String, List<String>> allowedApps = new HashMap<>();

        String[] allowedHostValues = this.getResources().getStringArray(2130903041);
        // A missing array is reported through illegalArgument, with the resource id in the
        // message.
        if (allowedHostValues == null) {
            ValidationErrors.illegalArgument(StringBuilderAppender.appendNumber(2130903041, "Invalid allowlist res id: "));
            return null;
        }
        for (String allowedHostValue : allowedHostValues) {
            // Each entry is "<certificate digest>,<package name>"
            String[] tokenizerHost = allowedHostValue.split(",", -1);
            // Anything other than exactly one comma is rejected, and no validator is returned.
            if (tokenizerHost.length != 2) {
                ValidationErrors.illegalArgument(RegexBuilder.concat("Invalid allowed host entry: '", allowedHostValue, "'"));
                return null;
            }

            // Both parts are lowercased with Locale.US and stripped of spaces, so "AB CD" and
            // "abcd" count as the same value.
            String allowedHost = tokenizerHost[1].toLowerCase(Locale.US).replace(" ", "");
            String certificateSignature = tokenizerHost[0].toLowerCase(Locale.US).replace(" ", "");

            // One package may appear in several entries; its digests accumulate in a single list.
            List<String> certificates = allowedApps.get(allowedHost);
            if (certificates == null) {
                certificates = new ArrayList<>();
                allowedApps.put(allowedHost, certificates);
            }

            certificates.add(certificateSignature);
        }

        return new AllowedHostsValidator(getPackageManager(), allowedApps, false);
    }

    @Override
    public final CarSession c() {
        // Each repository must have been injected; a missing one fails, naming the field.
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
        return new MainCarSession(
                this.landingRepository,
                this.radioRepository,
                this.detailRepository,
                this.databaseRepository
        );
    }

}
