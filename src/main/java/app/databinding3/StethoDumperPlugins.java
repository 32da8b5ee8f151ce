/*
 * Supplies Stetho's dumpapp plugins: the default set plus commands wrapped in DumpPluginAdapter,
 * taken from the DebugConfig given at construction and reread on each get call.
 */
package app.databinding3;

import android.content.Context;

import com.facebook.stetho.DumperPluginsProvider;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.dumpapp.DumperPlugin;

import java.util.List;

import app.galdevan.GaldeVanCommand;
import app.galdevan.Command;
import app.galdevan.DumpPluginAdapter;

public final class StethoDumperPlugins implements DumperPluginsProvider {

  public final Context context;
  public final DebugConfig pluginConfig;

  public StethoDumperPlugins(final Context context, final DebugConfig pluginConfig) {
    this.context = context;
    this.pluginConfig = pluginConfig;
  }

  // Default Stetho plugins, the built-in command, then every configured command.
  @Override
  public final Iterable<DumperPlugin> get() {
    final Stetho.DefaultDumperPluginsBuilder builder = new Stetho.DefaultDumperPluginsBuilder(context);
    builder.provide(new DumpPluginAdapter(new GaldeVanCommand()));
    // The raw getPlugins result is cast to List<Command> unchecked, so an element that is not a
    // Command fails with ClassCastException only while looping.
    for (final Command command : (List<Command>) this.pluginConfig.getPlugins()) builder.provide(new DumpPluginAdapter(command));
    return builder.finish();
  }
}
