/*
 * Declares the app's dependency-injection component tree as Dagger components. SingletonC is the
 * root, and each nested builder module names one child subcomponent and binds that child's Builder
 * to the matching Hilt builder interface. Following the module lists, SingletonC parents
 * ActivityRetainedC and ServiceC, ActivityRetainedC parents ActivityC and ViewModelC, ActivityC
 * parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. The entry-point interfaces
 * each component implements are how Hilt's managers reach builders and injectors, and the module
 * lists decide which bindings exist at each level, with children seeing everything their ancestors
 * provide.
 */
package tellera.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

import tellera.app.di.LocalModule;
import tellera.app.di.NetworkModule;
import tellera.app.di.RepoModule;
import tellera.app.di.RunnerModule;
import tellera.app.ui.auth.AuthViewModel_HiltModules;
import tellera.app.ui.campaigns.ContentViewModel_HiltModules;
import tellera.app.ui.editor.EditorViewModel_HiltModules;
import tellera.app.ui.exercise.ExerciseViewModel_HiltModules;
import tellera.app.ui.leaderboard.LeaderboardViewModel_HiltModules;
import tellera.app.ui.profile.ProfileViewModel_HiltModules;
import tellera.app.ui.settings.SettingsViewModel_HiltModules;
import tellera.app.work.DailyReminderWorker_HiltModule;
import tellera.app.work.SyncAttemptsWorker_HiltModule;

/**
 * Generated compiler artifact.
 */
public final class TelleraApp_HiltComponents {
  /**
   * Never instantiated; the class only groups the nested component types and builder modules.
   */
  private TelleraApp_HiltComponents() {
  }

  /**
   * Leaf of the tree, attached under FragmentC through ViewWithFragmentCBuilderModule; it lists no
   * modules, so it adds no bindings and sees only what its ancestors provide.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through FragmentCBuilderModule. Its one module makes ViewWithFragmentC its
   * child, and ViewWithFragmentComponentBuilderEntryPoint lets the view manager fetch that child's
   * builder from a fragment's component.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule; like ViewWithFragmentC it installs no modules
   * of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds the binding module of each of the seven view models plus the view-model factory module.
   * Each of the same seven also has its KeyModule listed in ActivityRetainedC, one level up, so
   * adding or removing a view model means touching both lists.
   */
  @Subcomponent(modules = {
      AuthViewModel_HiltModules.BindsModule.class,
      ContentViewModel_HiltModules.BindsModule.class,
      EditorViewModel_HiltModules.BindsModule.class,
      ExerciseViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      LeaderboardViewModel_HiltModules.BindsModule.class,
      ProfileViewModel_HiltModules.BindsModule.class,
      SettingsViewModel_HiltModules.BindsModule.class
  })
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC. Besides the activity-level modules, it includes the builder
   * modules for FragmentC and ViewC, which makes those two its children. Implementing
   * MainActivity_GeneratedInjector gives this component injectMainActivity, so MainActivity is
   * injected here with access to every binding of ActivityRetainedC and SingletonC.
   */
  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class
  })
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      MainActivity_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ActivityRetainedCBuilderModule. It carries the view-model key
   * modules, the retained-lifecycle and SavedStateHandle modules, and the builder modules that
   * make ActivityC and ViewModelC its children, so both of those share its bindings.
   */
  @Subcomponent(modules = {
      AuthViewModel_HiltModules.KeyModule.class,
      ContentViewModel_HiltModules.KeyModule.class,
      EditorViewModel_HiltModules.KeyModule.class,
      ExerciseViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_ActivitySavedStateHandleModule.class,
      LeaderboardViewModel_HiltModules.KeyModule.class,
      ProfileViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      SettingsViewModel_HiltModules.KeyModule.class
  })
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule, with no modules of its own.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component. The app's own modules (LocalModule, NetworkModule, RepoModule, RunnerModule)
   * and both worker modules are installed here, so their bindings reach every subcomponent below.
   * It carries both the jakarta and javax Singleton scopes, so bindings scoped with either
   * annotation can live here. Implementing TelleraApp_GeneratedInjector, SyncEntryPoint and
   * WorkEntryPoint exposes the application injector and those entry points on the root.
   */
  @Component(modules = {
      ApplicationContextModule.class,
      DailyReminderWorker_HiltModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      HiltWrapper_WorkerFactoryModule.class,
      LocalModule.class,
      NetworkModule.class,
      RepoModule.class,
      RunnerModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      SyncAttemptsWorker_HiltModule.class
  })
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent, TelleraApp_GeneratedInjector, SyncEntryPoint, WorkEntryPoint {
  }

  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
