/*
 * Wires the app's dependency graph as a tree of Dagger components for Hilt. The application
 * component owns the database, network, DataStore and repository singletons, and every narrower
 * component keeps references to all its ancestors so it can pass their providers on. Control runs
 * downward through builders: SingletonC makes retained and service builders, the retained
 * component makes activity builders, activities make fragment, view and view-model builders, and
 * fragments make view-with-fragment builders. Each builder rejects a missing required input at
 * build(). View models and workers are found through class-name-keyed maps that
 * HiltViewModelFactory and HiltWorkerFactory consult.
 */
package tellera.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import tellera.app.data.api.TelleraApi;
import tellera.app.data.api.TokenManager;
import tellera.app.data.gamification.RankNoticeRepository;
import tellera.app.data.integrity.IntegrityTracker;
import tellera.app.data.local.AttemptDao;
import tellera.app.data.local.ExerciseDao;
import tellera.app.data.local.ProgressDao;
import tellera.app.data.local.TelleraDatabase;
import tellera.app.data.repo.AttemptRepository;
import tellera.app.data.repo.AuthRepository;
import tellera.app.data.repo.ContentRepository;
import tellera.app.data.repo.EditorRepository;
import tellera.app.data.repo.GamificationRepository;
import tellera.app.data.repo.SyncManager;
import tellera.app.data.repo.SyncManager_Factory;
import tellera.app.di.LocalModule_ProvideAttemptDaoFactory;
import tellera.app.di.LocalModule_ProvideDataStoreFactory;
import tellera.app.di.LocalModule_ProvideDatabaseFactory;
import tellera.app.di.LocalModule_ProvideExerciseDaoFactory;
import tellera.app.di.LocalModule_ProvideProgressDaoFactory;
import tellera.app.di.LocalModule_ProvideRankNoticeRepositoryFactory;
import tellera.app.di.LocalModule_ProvideThemeRepositoryFactory;
import tellera.app.di.LocalModule_ProvideTokenManagerFactory;
import tellera.app.di.NetworkModule_ProvideOkHttpClientFactory;
import tellera.app.di.NetworkModule_ProvideTelleraApiFactory;
import tellera.app.di.RepoModule_ProvideAttemptRepositoryFactory;
import tellera.app.di.RepoModule_ProvideAuthRepositoryFactory;
import tellera.app.di.RepoModule_ProvideContentRepositoryFactory;
import tellera.app.di.RepoModule_ProvideEditorRepositoryFactory;
import tellera.app.di.RepoModule_ProvideGamificationRepositoryFactory;
import tellera.app.di.RepoModule_ProvideIntegrityTrackerFactory;
import tellera.app.di.RunnerModule_ProvideExerciseRunnerFactory;
import tellera.app.exec.ExerciseRunner;
import tellera.app.ui.auth.AuthViewModel;
import tellera.app.ui.auth.AuthViewModel_Factory;
import tellera.app.ui.auth.AuthViewModel_HiltModules;
import tellera.app.ui.auth.AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import tellera.app.ui.auth.AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import tellera.app.ui.campaigns.ContentViewModel;
import tellera.app.ui.campaigns.ContentViewModel_Factory;
import tellera.app.ui.campaigns.ContentViewModel_HiltModules;
import tellera.app.ui.campaigns.ContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import tellera.app.ui.campaigns.ContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import tellera.app.ui.editor.EditorViewModel;
import tellera.app.ui.editor.EditorViewModel_Factory;
import tellera.app.ui.editor.EditorViewModel_HiltModules;
import tellera.app.ui.editor.EditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import tellera.app.ui.editor.EditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import tellera.app.ui.exercise.ExerciseViewModel;
import tellera.app.ui.exercise.ExerciseViewModel_Factory;
import tellera.app.ui.exercise.ExerciseViewModel_HiltModules;
import tellera.app.ui.exercise.ExerciseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import tellera.app.ui.exercise.ExerciseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import tellera.app.ui.leaderboard.LeaderboardViewModel;
import tellera.app.ui.leaderboard.LeaderboardViewModel_Factory;
import tellera.app.ui.leaderboard.LeaderboardViewModel_HiltModules;
import tellera.app.ui.leaderboard.LeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import tellera.app.ui.leaderboard.LeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import tellera.app.ui.profile.ProfileViewModel;
import tellera.app.ui.profile.ProfileViewModel_Factory;
import tellera.app.ui.profile.ProfileViewModel_HiltModules;
import tellera.app.ui.profile.ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import tellera.app.ui.profile.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import tellera.app.ui.settings.SettingsViewModel;
import tellera.app.ui.settings.SettingsViewModel_Factory;
import tellera.app.ui.settings.SettingsViewModel_HiltModules;
import tellera.app.ui.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import tellera.app.ui.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import tellera.app.ui.theme.ThemeRepository;
import tellera.app.work.DailyReminderWorker_AssistedFactory;
import tellera.app.work.DailyReminderWorker_AssistedFactory_Impl;
import tellera.app.work.DailyReminderWorker_Factory;
import tellera.app.work.SyncAttemptsWorker_AssistedFactory;
import tellera.app.work.SyncAttemptsWorker_AssistedFactory_Impl;
import tellera.app.work.SyncAttemptsWorker_Factory;

/**
 * The component tree that TelleraApp_HiltComponents declares, written out as Dagger would: one Impl
 * and one Builder per component. Scoped bindings (@Singleton, @ActivityRetainedScoped) are
 * DoubleCheck providers held by their component; the rest call their factory on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerTelleraApp_HiltComponents_SingletonC {
  // Private so that the graph can only be started through builder().
  private DaggerTelleraApp_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Entry builder for the application component; the ApplicationContextModule it takes is where
  // every Context binding in this graph comes from.
  public static final class Builder {
    /**
     * Stays null until the setter is called, and build() refuses that state.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected here with a NullPointerException, so build() can fail only for a module
      // that was never set.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public TelleraApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule if applicationContextModule()
      // was not called first.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builds the component that outlives configuration changes; it keeps the singleton component, so
  // every retained component made from one application shares one set of singletons.
  private static final class ActivityRetainedCBuilder implements TelleraApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public TelleraApp_HiltComponents.ActivityRetainedC build() {
      // The holder must be supplied or build() throws, even though the new component's constructor
      // receives only the singleton component.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Activity-level builder made by ActivityRetainedCImpl; the resulting component keeps both
  // ancestors so the fragment and view builders below it can reach them.
  private static final class ActivityCBuilder implements TelleraApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public TelleraApp_HiltComponents.ActivityC build() {
      // Fails with IllegalStateException when activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  // Fragment builder made by ActivityCImpl.fragmentComponentBuilder(); it carries all three
  // ancestors into the fragment component.
  private static final class FragmentCBuilder implements TelleraApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public TelleraApp_HiltComponents.FragmentC build() {
      // Fails with IllegalStateException when fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  // Builder for views attached inside a fragment; this is the deepest level and carries all four
  // ancestors.
  private static final class ViewWithFragmentCBuilder implements TelleraApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TelleraApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Builder for views attached directly to an activity, a sibling of FragmentCBuilder under
  // ActivityCImpl.
  private static final class ViewCBuilder implements TelleraApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TelleraApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  // Builds a view-model component. Both the handle and the lifecycle must be set before build().
  private static final class ViewModelCBuilder implements TelleraApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public TelleraApp_HiltComponents.ViewModelC build() {
      // The two checks run in this order, so a builder missing both reports SavedStateHandle
      // first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The component hangs off ActivityRetainedCImpl, not an activity, so its view models can
      // draw only on retained and singleton bindings.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  // Service builder attached directly to the application component, so services get no
  // activity-level bindings.
  private static final class ServiceCBuilder implements TelleraApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public TelleraApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl);
    }
  }

  // Deepest component: it exposes no bindings or builders of its own, only its ancestor
  // references.
  private static final class ViewWithFragmentCImpl extends TelleraApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;


    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // Fragment component; it reuses the activity's view-model factory instead of building its own.
  private static final class FragmentCImpl extends TelleraApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference passed to builders it creates as their fragment ancestor, in the same field
     * layout the other components use.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating means fragment view models are resolved from the same key map and the same
      // ActivityRetainedCImpl as the activity's view models.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Activity-attached view component; like ViewWithFragmentCImpl, it only holds its ancestors.
  private static final class ViewCImpl extends TelleraApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;


    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  // Per-activity component: it injects MainActivity and hands out the view-model factory and the
  // fragment and view builders.
  private static final class ActivityCImpl extends TelleraApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Routes through the private helper, which performs the field assignments.
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call pairs the current key map with a fresh ViewModelCBuilder, which Hilt uses to
      // build a ViewModelCImpl for a view model.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * The KeyModule entries of ActivityRetainedC: which classes HiltViewModelFactory builds. Keys
     * are class names, resolved only when looked up.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Seven entries, each mapping a class name to the Boolean its KeyModule provides; the
      // capacity passed to newMapBuilder equals that count.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(7)
          .put(AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AuthViewModel_HiltModules.KeyModule.provide())
          .put(ContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ContentViewModel_HiltModules.KeyModule.provide())
          .put(EditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditorViewModel_HiltModules.KeyModule.provide())
          .put(ExerciseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ExerciseViewModel_HiltModules.KeyModule.provide())
          .put(LeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LeaderboardViewModel_HiltModules.KeyModule.provide())
          .put(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileViewModel_HiltModules.KeyModule.provide())
          .put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide())
          .build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Same pair of ancestors as in getHiltInternalFactoryFactory, so a view-model component
      // reached by either path sees identical singleton and retained bindings.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passing activityCImpl, which is this, makes the new fragment component's activity ancestor
      // this very activity component.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // The view component gets the same three references, but no fragment, because these views
      // are attached directly to the activity.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets MainActivity's themeRepository from the DoubleCheck singleton provider, so every
     * activity instance receives the same ThemeRepository. It returns the instance for chaining.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectThemeRepository(instance, singletonCImpl.provideThemeRepositoryProvider.get());
      return instance;
    }
  }

  // View-model component: its providers wrap singleton providers, so each view model is new while
  // the repositories it receives are shared.
  private static final class ViewModelCImpl extends TelleraApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;


    /**
     * The seven providers are filled by initialize() in the constructor and are not reassigned
     * afterwards.
     */
    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<ContentViewModel> contentViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<ExerciseViewModel> exerciseViewModelProvider;

    private Provider<LeaderboardViewModel> leaderboardViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Must run before getHiltViewModelMap() is called, because that map reads the provider
      // fields.
      initialize();
    }

    private void initialize() {
      // View-model factories are unscoped: each get() constructs a new view model and pulls its
      // arguments from the singleton providers at that moment.
      this.authViewModelProvider = AuthViewModel_Factory.create(singletonCImpl.provideAuthRepositoryProvider);
      this.contentViewModelProvider = ContentViewModel_Factory.create(singletonCImpl.provideContentRepositoryProvider);
      this.editorViewModelProvider = EditorViewModel_Factory.create(singletonCImpl.provideEditorRepositoryProvider);
      // ExerciseViewModel mixes lifetimes. The ExerciseDao, IntegrityTracker and ExerciseRunner
      // providers are unscoped and run their module methods again for each view model, while
      // AttemptRepository is a DoubleCheck singleton shared by all of them.
      this.exerciseViewModelProvider = ExerciseViewModel_Factory.create(singletonCImpl.provideExerciseDaoProvider, singletonCImpl.provideIntegrityTrackerProvider, singletonCImpl.provideAttemptRepositoryProvider, singletonCImpl.provideExerciseRunnerProvider);
      this.leaderboardViewModelProvider = LeaderboardViewModel_Factory.create(singletonCImpl.provideGamificationRepositoryProvider);
      // ProfileViewModel and LeaderboardViewModel receive the same GamificationRepository instance
      // through one DoubleCheck provider.
      this.profileViewModelProvider = ProfileViewModel_Factory.create(singletonCImpl.provideGamificationRepositoryProvider, singletonCImpl.provideRankNoticeRepositoryProvider, singletonCImpl.provideTokenManagerProvider);
      this.settingsViewModelProvider = SettingsViewModel_Factory.create(singletonCImpl.provideThemeRepositoryProvider);
    }

    /**
     * The BindsModule entries: HiltViewModelFactory asks this map for a key it found in
     * getViewModelKeys, so both maps name the same seven classes.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider casts let Provider<AuthViewModel> and the others sit in a map typed
      // Provider<ViewModel>, which invariant Java generics would otherwise reject; the class-wide
      // unchecked suppression covers these casts.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(7)
          .put(AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) authViewModelProvider))
          .put(ContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) contentViewModelProvider))
          .put(EditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) editorViewModelProvider))
          .put(ExerciseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) exerciseViewModelProvider))
          .put(LeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) leaderboardViewModelProvider))
          .put(ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileViewModelProvider))
          .put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider))
          .build());
    }

    /**
     * No view model here takes assisted arguments.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Because the map is empty, every lookup in it returns null.
      return Collections.<Class<?>, Object>emptyMap();
    }
  }

  // Retained component: it survives configuration changes of its activity and is the parent of
  // both the activity and view-model components.
  private static final class ActivityRetainedCImpl extends TelleraApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self reference handed to child builders as their retained ancestor.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();
    }

    private void initialize() {
      // @ActivityRetainedScoped: one lifecycle per retained component, cleared with it.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new ActivityCBuilder per request; all activity components built from this retained
      // component share its lifecycle provider.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same lifecycle on every call because the provider is wrapped in DoubleCheck.
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ServiceCImpl extends TelleraApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;


    private ServiceCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  // Application component: it owns every singleton provider and the two worker factories.
  private static final class SingletonCImpl extends TelleraApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Scoped: one database for the app, which all three DAO providers draw from.
     */
    private Provider<TelleraDatabase> provideDatabaseProvider;

    private Provider<AttemptDao> provideAttemptDaoProvider;

    private Provider<ProgressDao> provideProgressDaoProvider;

    private Provider<ExerciseDao> provideExerciseDaoProvider;

    /**
     * Worker factories are entered into the worker map below; each wraps a worker Factory that
     * captures DAO or repository providers.
     */
    private Provider<DailyReminderWorker_AssistedFactory> dailyReminderWorker_AssistedFactoryProvider;

    /**
     * Singleton token store, shared by the HTTP client, AuthRepository and ProfileViewModel.
     */
    private Provider<TokenManager> provideTokenManagerProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<TelleraApi> provideTelleraApiProvider;

    private Provider<AttemptRepository> provideAttemptRepositoryProvider;

    private Provider<SyncAttemptsWorker_AssistedFactory> syncAttemptsWorker_AssistedFactoryProvider;

    private Provider<ContentRepository> provideContentRepositoryProvider;

    private Provider<SyncManager> syncManagerProvider;

    /**
     * One DataStore, shared by ThemeRepository and RankNoticeRepository.
     */
    private Provider<DataStore<Preferences>> provideDataStoreProvider;

    private Provider<ThemeRepository> provideThemeRepositoryProvider;

    private Provider<RankNoticeRepository> provideRankNoticeRepositoryProvider;

    private Provider<AuthRepository> provideAuthRepositoryProvider;

    private Provider<EditorRepository> provideEditorRepositoryProvider;

    private Provider<GamificationRepository> provideGamificationRepositoryProvider;

    private Provider<IntegrityTracker> provideIntegrityTrackerProvider;

    private Provider<ExerciseRunner> provideExerciseRunnerProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // initialize() runs inside the constructor so every provider field is set before any
      // accessor or child component reads it.
      initialize(applicationContextModuleParam);
    }

    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Nothing is built here; DoubleCheck builds each singleton on its first get().
      this.provideDatabaseProvider = DoubleCheck.provider(LocalModule_ProvideDatabaseFactory.create(ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam)));
      // Each factory captures the provider object it is given, so the statements are ordered by
      // dependency; moving a line above the field it reads would capture null. DAO providers are
      // unscoped, so each get() asks the single database for its DAO again.
      this.provideAttemptDaoProvider = LocalModule_ProvideAttemptDaoFactory.create(provideDatabaseProvider);
      this.provideProgressDaoProvider = LocalModule_ProvideProgressDaoFactory.create(provideDatabaseProvider);
      this.provideExerciseDaoProvider = LocalModule_ProvideExerciseDaoFactory.create(provideDatabaseProvider);
      // The daily reminder worker receives the attempt and progress DAO providers, so its DAOs are
      // fetched only when the worker is built.
      this.dailyReminderWorker_AssistedFactoryProvider = DailyReminderWorker_AssistedFactory_Impl.createFactoryProvider(DailyReminderWorker_Factory.create(provideAttemptDaoProvider, provideProgressDaoProvider));
      // Each ApplicationContextModule_ProvideContextFactory.create call wraps the same module, so
      // every consumer sees the same application Context.
      this.provideTokenManagerProvider = DoubleCheck.provider(LocalModule_ProvideTokenManagerFactory.create(ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam)));
      // The chain is built lazily. The first get() of any API-backed repository constructs
      // TokenManager, then OkHttpClient, then TelleraApi, and each is built once.
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(provideTokenManagerProvider));
      this.provideTelleraApiProvider = DoubleCheck.provider(NetworkModule_ProvideTelleraApiFactory.create(provideOkHttpClientProvider));
      // AttemptRepository takes the API, the database itself rather than a DAO, and the Context.
      this.provideAttemptRepositoryProvider = DoubleCheck.provider(RepoModule_ProvideAttemptRepositoryFactory.create(provideTelleraApiProvider, provideDatabaseProvider, ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam)));
      // SyncAttemptsWorker depends only on the singleton AttemptRepository, so it receives the
      // same instance that ExerciseViewModel gets.
      this.syncAttemptsWorker_AssistedFactoryProvider = SyncAttemptsWorker_AssistedFactory_Impl.createFactoryProvider(SyncAttemptsWorker_Factory.create(provideAttemptRepositoryProvider));
      this.provideContentRepositoryProvider = DoubleCheck.provider(RepoModule_ProvideContentRepositoryFactory.create(provideTelleraApiProvider, provideDatabaseProvider));
      // SyncManager is exposed through syncManager() below; its first get() also builds
      // ContentRepository and the API chain.
      this.syncManagerProvider = DoubleCheck.provider(SyncManager_Factory.create(provideContentRepositoryProvider));
      this.provideDataStoreProvider = DoubleCheck.provider(LocalModule_ProvideDataStoreFactory.create(ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam)));
      this.provideThemeRepositoryProvider = DoubleCheck.provider(LocalModule_ProvideThemeRepositoryFactory.create(provideDataStoreProvider));
      this.provideRankNoticeRepositoryProvider = DoubleCheck.provider(LocalModule_ProvideRankNoticeRepositoryFactory.create(provideDataStoreProvider));
      this.provideAuthRepositoryProvider = DoubleCheck.provider(RepoModule_ProvideAuthRepositoryFactory.create(provideTelleraApiProvider, provideTokenManagerProvider));
      this.provideEditorRepositoryProvider = DoubleCheck.provider(RepoModule_ProvideEditorRepositoryFactory.create(provideTelleraApiProvider));
      this.provideGamificationRepositoryProvider = DoubleCheck.provider(RepoModule_ProvideGamificationRepositoryFactory.create(provideTelleraApiProvider, provideProgressDaoProvider, provideAttemptDaoProvider));
      // No dependencies and no DoubleCheck: every get() runs the module method again.
      this.provideIntegrityTrackerProvider = RepoModule_ProvideIntegrityTrackerFactory.create();
      // ExerciseRunner is unscoped as well and receives the application Context on each creation.
      this.provideExerciseRunnerProvider = RunnerModule_ProvideExerciseRunnerFactory.create(ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam));
    }

    /**
     * The multibound map HiltWorkerFactory looks workers up in, keyed by worker class name.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      // The string keys must equal the workers' fully qualified class names, because
      // HiltWorkerFactory looks a worker up by the class name WorkManager passes it. A mismatched
      // key means no assisted factory is found for that worker.
      return MapBuilder.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(2)
          .put("tellera.app.work.DailyReminderWorker", ((Provider) dailyReminderWorker_AssistedFactoryProvider))
          .put("tellera.app.work.SyncAttemptsWorker", ((Provider) syncAttemptsWorker_AssistedFactoryProvider))
          .build();
    }

    @Override
    public void injectTelleraApp(TelleraApp telleraApp) {
    }

    @Override
    public SyncManager syncManager() {
      // Returns the same SyncManager on every call; it is built on the first call.
      return syncManagerProvider.get();
    }

    @Override
    public HiltWorkerFactory workerFactory() {
      // A fresh map and HiltWorkerFactory are assembled on each call. The assisted-factory
      // providers inside them are the same fields, so workers created through any of them get the
      // same singleton dependencies.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * FragmentGetContextFixModule declares the set and nothing contributes to it.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call makes a new retained builder sharing this component, so separate retained
      // components still see one set of singletons.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Service components are built directly from the application component and see only its
      // bindings.
      return new ServiceCBuilder(singletonCImpl);
    }
  }
}
